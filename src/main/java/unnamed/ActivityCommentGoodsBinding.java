/*
 * Abstract binding of the goods review layout. The generated subclass supplies the views and
 * implements setHandler. This class holds the shared view fields, the bindable activity reference,
 * and the inflate and bind entry points built on DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity;

/**
 * Data binding of activity_comment_goods, the goods review form: title bar, the list of goods to
 * review, and the submit text, whose click goes to the activity.
 */
public abstract class ActivityCommentGoodsBinding extends ViewDataBinding {
    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView submitView;

    /**
     * The reference the layout's click expression reads; it stays null until something assigns it.
     */
    @Bindable
    protected MarketCommentGoodsEditActivity mActivity;

    protected ActivityCommentGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeMarketTitlebarBinding titleBar,
            RecyclerView recyclerView,
            TextView submitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Linked right after assignment, so rebind requests from the title bar go through this
        // binding.
        setContainedBinding(this.titleBar);
        this.recyclerView = recyclerView;
        this.submitView = submitView;
    }

    public abstract void setHandler(@Nullable MarketCommentGoodsEditActivity activity);

    /**
     * Reads mActivity directly, so it returns null until a value has been stored.
     */
    @Nullable
    public MarketCommentGoodsEditActivity getHandler() {
        return mActivity;
    }

    @NonNull
    public static ActivityCommentGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_comment_goods, root, attachToRoot);
    }

    @NonNull
    public static ActivityCommentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent ViewGroup.
        return inflate(inflater, null, false);
    }

    public static ActivityCommentGoodsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_comment_goods, using the default binding
        // component.
        return (ActivityCommentGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_comment_goods);
    }
}
