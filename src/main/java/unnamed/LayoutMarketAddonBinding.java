/*
 * Abstract base for the layout_market_addon binding: it stores the nineteen views the layout
 * exposes, passed in by a subclass constructor, and the MarketAddOnView kept in mView. A concrete
 * subclass, chosen by the data binding runtime when inflate or bind resolves the layout, supplies
 * the views and implements setClickHandler. getClickHandler here reads mView back. Callers get
 * instances only through the static inflate and bind methods, which return the base type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elreria.baselib.widget.seach.SearchView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.view.MarketAddOnView;

/**
 * Data binding of layout_market_addon, the add-on goods panel (MarketAddOnView): back, search and
 * clear, the cart and recommend tabs, the price and coupon filters, the refreshable goods list and
 * the total bar; the clickable views call the view.
 */
public abstract class LayoutMarketAddonBinding extends ViewDataBinding {
    @NonNull
    public final DrawableTextView recommendTab;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ImageView couponSelect;

    @NonNull
    public final ImageView clearSearchButton;

    @NonNull
    public final ImageView priceArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout listFilter;

    @NonNull
    public final DrawableTextView price;

    @NonNull
    public final RelativeLayout priceLayout;

    @NonNull
    public final RelativeLayout quanLayout;

    @NonNull
    public final DrawableTextView cartTab;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView tvDecide;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final ImageView priceIcon;

    @NonNull
    public final TextView youhuiquan;

    @Bindable
    protected MarketAddOnView mView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
     * fields from it. The views are assigned in parameter order with no checks, so a subclass must
     * pass them in exactly this order, and a swapped pair of the same type would go unnoticed.
     */
    protected LayoutMarketAddonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawableTextView recommendTab,
            ConstraintLayout clBottom,
            ConstraintLayout clTop,
            ImageView couponSelect,
            ImageView clearSearchButton,
            ImageView priceArrow,
            ImageView ivBack,
            LinearLayout listFilter,
            DrawableTextView price,
            RelativeLayout priceLayout,
            RelativeLayout quanLayout,
            DrawableTextView cartTab,
            SwipeRefreshLayout swipeRefreshLayout,
            RecyclerView recyclerView,
            SearchView searchView,
            TextView tvDecide,
            TextView totalText,
            ImageView priceIcon,
            TextView youhuiquan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendTab = recommendTab;
        this.clBottom = clBottom;
        this.clTop = clTop;
        this.couponSelect = couponSelect;
        this.clearSearchButton = clearSearchButton;
        this.priceArrow = priceArrow;
        this.ivBack = ivBack;
        this.listFilter = listFilter;
        this.price = price;
        this.priceLayout = priceLayout;
        this.quanLayout = quanLayout;
        this.cartTab = cartTab;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.tvDecide = tvDecide;
        this.totalText = totalText;
        this.priceIcon = priceIcon;
        this.youhuiquan = youhuiquan;
    }

    /**
     * Implementations must store the view in mView, because getClickHandler reads only that field.
     */
    public abstract void setClickHandler(@Nullable MarketAddOnView view);

    @Nullable
    public MarketAddOnView getClickHandler() {
        // Returns null until a handler has been set.
        return mView;
    }

    @NonNull
    public static LayoutMarketAddonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete subclass the runtime registered for this layout, typed as the
        // abstract base.
        return DataBindingUtil.inflate(inflater, R.layout.layout_market_addon, root, attachToRoot);
    }

    @NonNull
    public static LayoutMarketAddonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, which leaves layout params unset until
        // the caller adds the view.
        return inflate(inflater, null, false);
    }

    public static LayoutMarketAddonBinding bind(@NonNull View view) {
        // Casts to the abstract base so callers need not know the concrete subclass; the view
        // should be the root of layout_market_addon.
        return (LayoutMarketAddonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_market_addon);
    }
}
