/*
 * Base class of the data binding for R.layout.include_shop_filter. It exposes each view of the
 * bar: the sort labels, the price label with its two arrows, the jiageLayout and quanLayout rows,
 * the coupon icon and clearSortLayout. It also holds one bindable variable, a BackHandler, that
 * the layout's expressions can use as the target of those clicks. The concrete subclass that
 * DataBindingUtil supplies implements setClickListener, and getClickListener returns the stored
 * value. Callers get an instance through the static inflate or bind helpers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of include_shop_filter, the sort bar of the market goods lists: default, popular,
 * sales and price (with its up and down arrows) sorts and the coupon-only switch, whose clicks go
 * to the handler.
 */
public abstract class TabBinding extends ViewDataBinding {
    @NonNull
    public final TextView defaultText;

    @NonNull
    public final TextView popularText;

    @NonNull
    public final TextView salesText;

    @NonNull
    public final LinearLayout jiageLayout;

    @NonNull
    public final LinearLayout quanLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView priceUpArrow;

    @NonNull
    public final ImageView priceDownArrow;

    @NonNull
    public final ImageView couponIcon;

    @NonNull
    public final LinearLayout clearSortLayout;

    /**
     * Starts as null; getClickListener returns whatever is stored here.
     */
    @Bindable
    protected BackHandler mClickListener;

    protected TabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView defaultText,
            TextView popularText,
            TextView salesText,
            LinearLayout jiageLayout,
            LinearLayout quanLayout,
            TextView priceText,
            ImageView priceUpArrow,
            ImageView priceDownArrow,
            ImageView couponIcon,
            LinearLayout clearSortLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultText = defaultText;
        this.popularText = popularText;
        this.salesText = salesText;
        this.jiageLayout = jiageLayout;
        this.quanLayout = quanLayout;
        this.priceText = priceText;
        this.priceUpArrow = priceUpArrow;
        this.priceDownArrow = priceDownArrow;
        this.couponIcon = couponIcon;
        this.clearSortLayout = clearSortLayout;
    }

    /**
     * Implemented by the concrete subclass that DataBindingUtil supplies for include_shop_filter.
     */
    public abstract void setClickListener(@Nullable BackHandler clickListener);

    @Nullable
    public BackHandler getClickListener() {
        return mClickListener;
    }

    /**
     * With attachToRoot true, the bar is added to root at once; with false, root is used only to
     * supply its layout params.
     */
    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_shop_filter, root, attachToRoot);
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * view must be the root inflated from include_shop_filter for the cast to hold.
     */
    public static TabBinding bind(@NonNull View view) {
        return (TabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_shop_filter);
    }
}
