/*
 * Binding for the layout_market_sec_head layout, exposing its indicator, view pager and title text
 * as final fields, with no bound variables. Overloads without a component pass DataBindingUtil's
 * default one, and every path ends in inflateInternal or ViewDataBinding.bind with this layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.elreria.baselib.widget.WrapContentHeightViewPager;

public abstract class MarketSecHeadBinding extends ViewDataBinding {

    @NonNull
    public final FixedIndicatorView indicatorView;
    @NonNull
    public final WrapContentHeightViewPager viewPager;
    @NonNull
    public final TextView titleView;

    /**
     * The three views are stored as given; no variables are declared, so _localFieldCount is
     * passed straight to the base class.
     */
    public MarketSecHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, FixedIndicatorView indicatorView, WrapContentHeightViewPager viewPager, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        this.titleView = titleView;
    }

    @NonNull
    public static MarketSecHeadBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Delegates to the component overload with the app-wide default component.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static MarketSecHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static MarketSecHeadBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root supplies only layout parameters and the view stays
        // unattached.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_market_sec_head, root, attachToRoot, component);
    }

    @NonNull
    public static MarketSecHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MarketSecHeadBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Inflates with no parent, so the layout's root parameters are dropped and the caller sets
        // them when adding the view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_market_sec_head, null, false, component);
    }

    @Deprecated
    public static MarketSecHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding created for the view, which is then cast to this class.
        return (MarketSecHeadBinding) ViewDataBinding.bind(component,
                view, R.layout.layout_market_sec_head);
    }
}
