/*
 * Abstract base of the weather card binding: it keeps the card's views, handed in once by the
 * concrete binding, and the fragment that receives the card's click. The variable sits in the
 * protected field fragment; getClickListener reads it, and the subclass's setClickListener is the
 * only way to change it. inflate and bind get the concrete binding from DataBindingUtil by layout
 * id, so the view must come from fragment_simple_weather.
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

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.SimpleWeatherKtFragment;

/**
 * Data binding of fragment_simple_weather, the weather card: temperature, condition and icon,
 * pressure with its hand, wind and humidity, forecast, fishing index and sun times; the card's
 * click goes to the fragment.
 */
public abstract class FragmentSimpleWeatherBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clickableLayout;

    @NonNull
    public final TextView temperatureUnit;

    @NonNull
    public final LinearLayout first;

    @NonNull
    public final TextView fishingDetail;

    @NonNull
    public final TextView fishingText;

    @NonNull
    public final TextView forecast;

    @NonNull
    public final LinearLayout fishingLayout;

    @NonNull
    public final ImageView pressureHand;

    @NonNull
    public final TextView pressure;

    @NonNull
    public final LinearLayout second;

    @NonNull
    public final ImageView sunDown;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final LinearLayout forecastLayout;

    @NonNull
    public final TextView temperature;

    @NonNull
    public final TextView condition;

    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final TextView windHumidity;

    @Bindable
    protected SimpleWeatherKtFragment fragment;

    /**
     * Arguments arrive in field order; with so many TextViews and LinearLayouts of one type, a
     * swapped pair here would compile and put values on the wrong views.
     */
    protected FragmentSimpleWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout clickableLayout,
            TextView temperatureUnit,
            LinearLayout first,
            TextView fishingDetail,
            TextView fishingText,
            TextView forecast,
            LinearLayout fishingLayout,
            ImageView pressureHand,
            TextView pressure,
            LinearLayout second,
            ImageView sunDown,
            TextView primaryText,
            TextView secondaryText,
            LinearLayout forecastLayout,
            TextView temperature,
            TextView condition,
            ImageView weatherIcon,
            TextView windHumidity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickableLayout = clickableLayout;
        this.temperatureUnit = temperatureUnit;
        this.first = first;
        this.fishingDetail = fishingDetail;
        this.fishingText = fishingText;
        this.forecast = forecast;
        this.fishingLayout = fishingLayout;
        this.pressureHand = pressureHand;
        this.pressure = pressure;
        this.second = second;
        this.sunDown = sunDown;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.forecastLayout = forecastLayout;
        this.temperature = temperature;
        this.condition = condition;
        this.weatherIcon = weatherIcon;
        this.windHumidity = windHumidity;
    }

    /**
     * Abstract; the concrete binding implements it, and the annotation allows null.
     */
    public abstract void setClickListener(@Nullable SimpleWeatherKtFragment fragment);

    /**
     * Returns the stored fragment, or null before one is set.
     */
    @Nullable
    public SimpleWeatherKtFragment getClickListener() {
        return fragment;
    }

    @NonNull
    public static FragmentSimpleWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_simple_weather, root, attachToRoot);
    }

    @NonNull
    public static FragmentSimpleWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view gets no layout parameters from one.
        return inflate(inflater, null, false);
    }

    public static FragmentSimpleWeatherBinding bind(@NonNull View view) {
        // The cast holds only for a view inflated from fragment_simple_weather, bound with the
        // default component.
        return (FragmentSimpleWeatherBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_simple_weather);
    }
}
