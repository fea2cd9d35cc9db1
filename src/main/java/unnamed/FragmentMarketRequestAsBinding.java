/*
 * Abstract base of the after-sale type page's binding: it stores the views handed in by the
 * concrete binding and the fragment variable that handles clicks. The goods section is an included
 * layout whose binding is kept as layoutGoods and registered as contained. The fragment is read
 * through getFragment and set only through the subclass's setFragment. inflate and bind obtain the
 * concrete binding through DataBindingUtil from the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderRequestAsFragment;

/**
 * Data binding of fragment_market_request_as, the after-sale type choice: the order's goods
 * (include_layout_order) and the refund-only and return-and-refund choices, whose clicks go to the
 * fragment.
 */
public abstract class FragmentMarketRequestAsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clFirst;

    @NonNull
    public final ConstraintLayout clSecond;

    /**
     * Binding of the included goods layout; its views are reached through its own fields.
     */
    @NonNull
    public final IncludeLayoutOrderBinding layoutGoods;

    @NonNull
    public final ImageView ivExchange;

    @NonNull
    public final ImageView ivRefund;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final DrawableTextView tvFirst;

    @NonNull
    public final DrawableTextView tvSecond;

    @Bindable
    protected MarketOrderRequestAsFragment mFragment;

    /**
     * Parameters arrive in field order; two views of the same type swapped here would still
     * compile.
     */
    protected FragmentMarketRequestAsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clFirst,
            ConstraintLayout clSecond,
            IncludeLayoutOrderBinding layoutGoods,
            ImageView ivExchange,
            ImageView ivRefund,
            View line,
            LinearLayout layoutContent,
            RelativeLayout rlContainer,
            DrawableTextView tvFirst,
            DrawableTextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFirst = clFirst;
        this.clSecond = clSecond;
        this.layoutGoods = layoutGoods;
        // Makes this binding the container of layoutGoods, so the included layout's rebind
        // requests go through this binding.
        setContainedBinding(this.layoutGoods);
        this.ivExchange = ivExchange;
        this.ivRefund = ivRefund;
        this.line = line;
        this.layoutContent = layoutContent;
        this.rlContainer = rlContainer;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    public abstract void setFragment(@Nullable MarketOrderRequestAsFragment fragment);

    @Nullable
    public MarketOrderRequestAsFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMarketRequestAsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false leaves adding the view to the caller; root then only provides layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_request_as, root, attachToRoot);
    }

    @NonNull
    public static FragmentMarketRequestAsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Expects a view already inflated from fragment_market_request_as, and binds it with the
     * default binding component.
     */
    public static FragmentMarketRequestAsBinding bind(@NonNull View view) {
        return (FragmentMarketRequestAsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_request_as);
    }
}
