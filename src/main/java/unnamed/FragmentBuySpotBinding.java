/*
 * Holds the coin purchase dialog's views and the fragment variable that its buttons' clicks call.
 * The fragment inflates the layout, then calls setFragment; before that, getFragment returns null
 * and the buttons have no target.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.sopt.BuySpotShowFragment;

/**
 * Data binding of fragment_buy_spot, the dialog that unlocks a fishing spot with coins: cost,
 * balance and hint texts, and the close, buy, buy-with-ticket, bought-nearby, recharge and
 * not-enough-coins buttons, whose clicks go to the fragment.
 */
public abstract class FragmentBuySpotBinding extends ViewDataBinding {
    @NonNull
    public final TextView balanceTv;

    @NonNull
    public final SuperTextView hasBuyNear;

    @NonNull
    public final SuperTextView notEnoughLayout;

    @NonNull
    public final SuperTextView costTv;

    @NonNull
    public final SuperTextView ensureBuy;

    @NonNull
    public final SuperTextView buyByTicket;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final SuperTextView charge;

    @NonNull
    public final TextView warmHint;

    /**
     * This is the target of the buttons' click expressions, replaced as a whole by setFragment.
     */
    @Bindable
    protected BuySpotShowFragment mFragment;

    /**
     * There are six SuperTextView parameters and two TextView ones, so a swapped pair such as
     * costTv and charge compiles and leaves each field pointing at the other's view.
     */
    protected FragmentBuySpotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView balanceTv,
            SuperTextView hasBuyNear,
            SuperTextView notEnoughLayout,
            SuperTextView costTv,
            SuperTextView ensureBuy,
            SuperTextView buyByTicket,
            ImageView ivClose,
            ImageView ivTitle,
            SuperTextView charge,
            TextView warmHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceTv = balanceTv;
        this.hasBuyNear = hasBuyNear;
        this.notEnoughLayout = notEnoughLayout;
        this.costTv = costTv;
        this.ensureBuy = ensureBuy;
        this.buyByTicket = buyByTicket;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.charge = charge;
        this.warmHint = warmHint;
    }

    public abstract void setFragment(@Nullable BuySpotShowFragment fragment);

    @Nullable
    public BuySpotShowFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentBuySpotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // From a fragment's onCreateView, pass false for attachToRoot; the fragment attaches the
        // view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_buy_spot, root, attachToRoot);
    }

    @NonNull
    public static FragmentBuySpotBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view whose root layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static FragmentBuySpotBinding bind(@NonNull View view) {
        // The cast fails for a view of another binding layout.
        return (FragmentBuySpotBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_buy_spot);
    }
}
