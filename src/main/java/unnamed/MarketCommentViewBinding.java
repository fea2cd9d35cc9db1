/*
 * Binds the goods comment layout: a SwipeRefreshLayout around a RecyclerView, plus one
 * click-handler variable of type MarketCommentView. The owning view inflates this binding, fills
 * recyclerView and drives refreshLayout itself. It hands itself in through setClick so the layout
 * can reach it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketCommentView;

/**
 * Data binding of layout_market_goods_comment, the comment list of a goods (MarketCommentView): a
 * refreshable list.
 */
public abstract class MarketCommentViewBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected MarketCommentView mClick;

    /**
     * Both views come from the generated subclass, which has already found them in the inflated
     * layout; nothing is created here.
     */
    protected MarketCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * The generated subclass implements this; getClick returns the click field and is null until
     * the setter has run.
     */
    public abstract void setClick(@Nullable MarketCommentView click);

    @Nullable
    public MarketCommentView getClick() {
        return mClick;
    }

    @NonNull
    public static MarketCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is used for layout params; the view is attached to it only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_market_goods_comment, root, attachToRoot);
    }

    @NonNull
    public static MarketCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container.
        return inflate(inflater, null, false);
    }

    public static MarketCommentViewBinding bind(@NonNull View view) {
        // Valid only on the root view of a layout_market_goods_comment inflation, because the
        // result is cast to this type.
        return (MarketCommentViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_market_goods_comment);
    }
}
