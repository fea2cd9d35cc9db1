/*
 * Holds typed references to the views of the weather detail layout, so a fragment can use them
 * without findViewById. Instances come only from the static inflate and bind factories, which hand
 * the layout id to DataBindingUtil. DataBindingUtil then creates the concrete subclass and passes
 * the found views to this constructor.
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
import com.lanvaria.udiao685216.fifteendayweather.ZzWeatherView;
import com.lanvaria.udiao685216.twentyfourweather.IndexHorizontalScrollView;
import com.lanvaria.udiao685216.twentyfourweather.MyScrollView;
import com.lanvaria.udiao685216.twentyfourweather.Today24HourView;
import com.lanvaria.udiao685216.twentyfourweather.Today24HourViewF;

/**
 * Data binding of fragment_weather_detail, the 24-hour and 15-day weather: the scroll view, the
 * hourly charts with their synchronised scroller, and the day/night chart.
 */
public abstract class BaseWeatherDetailBinding extends ViewDataBinding {
    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final IndexHorizontalScrollView chartSync;

    @NonNull
    public final Today24HourView primaryChart;

    @NonNull
    public final Today24HourViewF secondaryChart;

    @NonNull
    public final ZzWeatherView dayNightChart;

    /**
     * Each view is assigned once here and never changed, so the references stay valid for the
     * whole life of the binding; _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected BaseWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyScrollView scrollView,
            IndexHorizontalScrollView chartSync,
            Today24HourView primaryChart,
            Today24HourViewF secondaryChart,
            ZzWeatherView dayNightChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.chartSync = chartSync;
        this.primaryChart = primaryChart;
        this.secondaryChart = secondaryChart;
        this.dayNightChart = dayNightChart;
    }

    @NonNull
    public static BaseWeatherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_weather_detail, root, attachToRoot);
    }

    @NonNull
    public static BaseWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container layout params apply to the inflated root view.
        return inflate(inflater, null, false);
    }

    public static BaseWeatherDetailBinding bind(@NonNull View view) {
        // Works only on a view that was inflated from fragment_weather_detail. DataBindingUtil
        // looks the binding up by that layout id, and the cast expects this type.
        return (BaseWeatherDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_weather_detail);
    }
}
