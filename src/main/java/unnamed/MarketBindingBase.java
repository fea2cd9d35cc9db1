/*
 * Binds the my-orders screen layout to three views and one screen variable, and hands out that
 * binding. The activity inflates it or binds an existing root, reads titleBar, indicator and
 * viewPager, and passes itself in through setActivity. The generated subclass holds the real
 * layout work.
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
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketMyActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Data binding of activity_market_my, the my-orders screen: the market title bar, the order state
 * tabs and their pager.
 */
public abstract class MarketBindingBase extends ViewDataBinding {
    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final ScrollIndicatorView indicator;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected MarketMyActivity mActivity;

    /**
     * The views arrive already looked up by the generated subclass; this constructor only stores
     * them.
     */
    protected MarketBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeMarketTitlebarBinding titleBar,
            ScrollIndicatorView indicator,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Registers the included title bar binding as a child of this one, so pending bindings run
        // here also run inside the title bar.
        setContainedBinding(this.titleBar);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by the generated subclass; getActivity returns the activity field and is null
     * until a value has been set.
     */
    public abstract void setActivity(@Nullable MarketMyActivity activity);

    @Nullable
    public MarketMyActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static MarketBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_market_my, root, attachToRoot);
    }

    @NonNull
    public static MarketBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller must add the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static MarketBindingBase bind(@NonNull View view) {
        // The view must be the root of an inflated activity_market_my layout, since the result is
        // cast to this binding type.
        return (MarketBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_market_my);
    }
}
