/*
 * Abstract data-binding class for the weather screen layout. It keeps final references to the
 * layout's date text, icons, pager and containers, plus a bindable activity variable. Static
 * helpers inflate or bind activity_weather and cast the result to this type; overloads without a
 * component use DataBindingUtil's default one. A concrete subclass implements setActivity, while
 * getActivity only returns the stored field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity;

public abstract class WeatherActivityBinding extends ViewDataBinding {

    /**
     * Variable the layout's binding expressions can read. It stays null until a subclass's
     * setActivity assigns it, because this class never writes it.
     */
    @Bindable
    public WeatherKtActivity mActivity;

    @NonNull
    public final TextView dateText;
 
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final LinearLayout linerLayout;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ViewPager2 forecastPager;

    @NonNull
    public final ImageView weatherBg;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ImageView refreshIcon;

    
    /**
     * Views are assigned in parameter order. _localFieldCount tells the base class how many
     * observable local variables to track.
     */
    public WeatherActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, RelativeLayout headerLayout, ImageView weatherIcon, LinearLayout linerLayout, ImageView shareIcon, ViewPager2 forecastPager, ImageView weatherBg, RelativeLayout footerLayout, ImageView refreshIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.headerLayout = headerLayout;
        this.weatherIcon = weatherIcon;
        this.linerLayout = linerLayout;
        this.shareIcon = shareIcon;
        this.forecastPager = forecastPager;
        this.weatherBg = weatherBg;
        this.footerLayout = footerLayout;
        this.refreshIcon = refreshIcon;
    }

    public abstract void setActivity(@Nullable WeatherKtActivity activity);

    @Nullable
    public WeatherKtActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static WeatherActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WeatherActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeatherActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WeatherActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_weather, null, false, component);
    }
    @NonNull
    @Deprecated
    public static WeatherActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_weather under root, attaching it only when attachToRoot is true. The
        // cast relies on that layout producing this binding type.
        return (WeatherActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_weather, root, attachToRoot, component);
    }
    public static WeatherActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of creating a new one. The view must come
        // from activity_weather for the cast to hold.
        return (WeatherActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_weather);
    }
}
