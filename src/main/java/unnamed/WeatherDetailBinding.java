/*
 * Concrete binding for fragment_weather_detail. The public constructor maps the layout's views
 * into a six-slot array, with index 0 the root LinearLayout and 1 to 5 the views listed in
 * sViewsWithIds, and hands slots 1 to 5 to BaseWeatherDetailBinding. With no variables and no
 * observed fields, the only state is mDirtyFlags: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fifteendayweather.ZzWeatherView;
import com.lanvaria.udiao685216.twentyfourweather.IndexHorizontalScrollView;
import com.lanvaria.udiao685216.twentyfourweather.MyScrollView;
import com.lanvaria.udiao685216.twentyfourweather.Today24HourView;
import com.lanvaria.udiao685216.twentyfourweather.Today24HourViewF;

/**
 * Binds fragment_weather_detail; it has no variables.
 */
public class WeatherDetailBinding extends BaseWeatherDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array; the casts in the private constructor
        // rely on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_scrollView, 1);
        sViewsWithIds.put(R.id.indexHorizontalScrollView, 2);
        sViewsWithIds.put(R.id.today24HourView, 3);
        sViewsWithIds.put(R.id.today24HourViewF, 4);
        sViewsWithIds.put(R.id.weather_view, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WeatherDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WeatherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyScrollView) bindings[1]
                , (IndexHorizontalScrollView) bindings[2]
                , (Today24HourView) bindings[3]
                , (Today24HourViewF) bindings[4]
                , (ZzWeatherView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first bind, which only clears the flags since nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller that this binding has no variable with
        // that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
