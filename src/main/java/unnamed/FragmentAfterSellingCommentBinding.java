/*
 * Holds the after-sale review views and the fragment variable that the submit click is bound to.
 * The fragment inflates this layout and then calls setFragment; until then getFragment returns
 * null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.RatingBar;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketASCommentFragment;

/**
 * Data binding of fragment_after_selling_comment, the after-sale review: title, star rating,
 * comment text and the submit text, whose click goes to the fragment.
 */
public abstract class FragmentAfterSellingCommentBinding extends ViewDataBinding {
    @NonNull
    public final EditText etComment;

    /**
     * This is the base library's RatingBar, not android.widget.RatingBar.
     */
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected MarketASCommentFragment mFragment;

    /**
     * tvSubmit and tvTitle share a type, so swapping those two arguments would compile and point
     * each field at the other's view.
     */
    protected FragmentAfterSellingCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etComment,
            RatingBar ratingBar,
            View topLine,
            TextView tvSubmit,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etComment = etComment;
        this.ratingBar = ratingBar;
        this.topLine = topLine;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    public abstract void setFragment(@Nullable MarketASCommentFragment fragment);

    @Nullable
    public MarketASCommentFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentAfterSellingCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // From a fragment's onCreateView, pass false for attachToRoot; the fragment attaches its
        // own view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_after_selling_comment, root, attachToRoot);
    }

    @NonNull
    public static FragmentAfterSellingCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view whose root layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static FragmentAfterSellingCommentBinding bind(@NonNull View view) {
        // The cast fails if the view belongs to another binding layout.
        return (FragmentAfterSellingCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_after_selling_comment);
    }
}
