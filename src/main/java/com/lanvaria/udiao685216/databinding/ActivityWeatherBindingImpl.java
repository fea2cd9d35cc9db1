/*
 * Connects activity_weather to its binding. Slots 1 to 3 hold the views that get click handlers,
 * slots 4 to 9 hold views reached only by id, and slot 0 holds the root layout. Setting the
 * activity through setVariable or setActivity marks flag 0x1 and asks for a rebind.
 * executeBindings then gives dateText, headerLayout and shareIcon one listener that forwards to
 * the activity's onClick, or removes it when the activity is null. No field is observed, so
 * onFieldChange always returns false.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity;

import unnamed.WeatherActivityBinding;

/**
 * Binds activity_weather: the city text, the close layout and the plus icon call the activity.
 */
public class ActivityWeatherBindingImpl extends WeatherActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_night, 4);
        sViewsWithIds.put(R.id.liner_layout, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.weather_bg, 7);
        sViewsWithIds.put(R.id.first, 8);
        sViewsWithIds.put(R.id.refresh, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flags: 0x1L activity, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of view slots, 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base class's field order, not in numeric order: slot 4 comes
        // before slot 3, so these casts must stay in step with that constructor.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[3]
                , (ViewPager2) bindings[6]
                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[9]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        this.headerLayout.setTag(null);
        this.shareIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only BR.binding is accepted, and the cast throws ClassCastException for a value of
        // another type.
        if (BR.binding == variableId) {
            setActivity((WeatherKtActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable WeatherKtActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding, and requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both the activity flag and the full-rebind flag, so either one re-attaches
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            WeatherKtActivity handler = mActivity;
            // The method reference creates a new listener on each rebind, and a null activity
            // yields null, which clears the clicks.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.dateText.setOnClickListener(listener);
            this.headerLayout.setOnClickListener(listener);
            this.shareIcon.setOnClickListener(listener);
        }
    }
}
