/*
 * Abstract data binding holder for the cart layout, keeping typed references to its views, the
 * included title bar binding and one bindable activity variable. inflate or bind returns the
 * generated subclass, which looks up the views and passes them to the constructor. setHandler in
 * that subclass stores the activity so the layout's click expressions reach it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketCartActivity;

/**
 * Data binding of activity_market_cart, the shopping cart: title bar, refreshable list, empty
 * state, and the bottom bar with select-all, total and settle, whose clicks go to the activity.
 */
public abstract class ActivityMarketCartBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final TextView tvDecide;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final DrawableTextView tvSelectAll;

    /**
     * Null until setHandler runs; getHandler returns the stored value unchanged.
     */
    @Bindable
    protected MarketCartActivity mActivity;

    /**
     * Views arrive in the order the generated subclass passes them; _localFieldCount tells the
     * base class how many observable fields to track.
     */
    protected ActivityMarketCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bottomLayout,
            ImageView ivEmpty,
            ConstraintLayout emptyLayout,
            SwipeRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            IncludeMarketTitlebarBinding titleBar,
            TextView tvDecide,
            TextView tvTotal,
            DrawableTextView tvSelectAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.ivEmpty = ivEmpty;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        // The title bar is an included binding; registering it makes this binding its container,
        // so its rebind requests go through this one.
        setContainedBinding(this.titleBar);
        this.tvDecide = tvDecide;
        this.tvTotal = tvTotal;
        this.tvSelectAll = tvSelectAll;
    }

    public abstract void setHandler(@Nullable MarketCartActivity activity);

    @Nullable
    public MarketCartActivity getHandler() {
        return mActivity;
    }

    @NonNull
    public static ActivityMarketCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_market_cart through DataBindingUtil; when attachToRoot is false, root
        // only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_market_cart, root, attachToRoot);
    }

    @NonNull
    public static ActivityMarketCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityMarketCartBinding bind(@NonNull View view) {
        // Binds a view that was inflated from activity_market_cart, using the default binding
        // component.
        return (ActivityMarketCartBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_market_cart);
    }
}
