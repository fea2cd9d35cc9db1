/*
 * Binds the market home header layout to its banner and its navigation view. It has no variables,
 * so the header view inflates this binding and fills the two views directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.view.ShopListRecommendView;
import com.youth.banner.Banner;

/**
 * Data binding of layout_market_home_head, the market home header (MarketHomeHeadView): the banner
 * and the four-entry navigation.
 */
public abstract class MarketHomeHeadBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    @NonNull
    public final ShopListRecommendView navView;

    /**
     * Both views are handed in by the generated subclass after it has found them in the layout.
     */
    protected MarketHomeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Banner banner,
            ShopListRecommendView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.navView = navView;
    }

    @NonNull
    public static MarketHomeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is attached to root only when attachToRoot is true; otherwise root only
        // supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.layout_market_home_head, root, attachToRoot);
    }

    @NonNull
    public static MarketHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // The header is created detached, so the caller adds the root, for example as a list
        // header.
        return inflate(inflater, null, false);
    }

    public static MarketHomeHeadBinding bind(@NonNull View view) {
        // Expects the root of a layout_market_home_head inflation, since the result is cast to
        // this class.
        return (MarketHomeHeadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_market_home_head);
    }
}
