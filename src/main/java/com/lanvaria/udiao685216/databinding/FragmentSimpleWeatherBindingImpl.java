/*
 * Binds a weather fragment layout to a SimpleWeatherKtFragment so that one layout view forwards
 * its clicks to that fragment. The constructor collects the layout's views into an array with
 * mapBindings, hands them to the superclass, clears their binding tags and marks the whole binding
 * dirty. setClickListener stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock, then installs the
 * click listener or removes it. mDirtyFlags, guarded by synchronized(this), is the state shared
 * between the setter and the bind pass.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanvaria.udiao685216.fragment.SimpleWeatherKtFragment;

import unnamed.FragmentSimpleWeatherBinding;

/**
 * Only one variable is bound, the click target. Dirty bit 0x1 tracks changes to it and bit 0x2
 * forces a full rebind; no observable fields are watched.
 */
public class FragmentSimpleWeatherBindingImpl extends FragmentSimpleWeatherBinding  {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings has no child
     * bindings to create.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here,
        // so mapBindings fills them from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.first, 2);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.today_temp, 3);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.du, 4);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.week_weather_icon, 5);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.week_weather, 6);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.hand, 7);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.second, 8);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.wind_humidity, 9);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.presure_tv, 10);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.third, 11);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.forecast, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.four, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.fishings, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.fishingd, 15);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.sun_down_time, 16);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.sun_down, 17);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.sun_up_time, 18);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public OnClickListenerImpl mFragmentOnClickListener;

    public FragmentSimpleWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 is one more than the highest slot index, 18, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentSimpleWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields to watch. Each cast must match
        // the view's class in the layout, or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tag removes the binding marker that mapBindings read, so afterwards the
        // view carries no leftover tag.
        this.clickableLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass runs even if setClickListener
        // is never called. With no fragment set, that pass sets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so it drops any pending 0x1 bit. That loses nothing,
        // because 0x2 alone already passes the 0x3 mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use, so a value
        // written by another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, the same id that setClickListener passes to
        // notifyPropertyChanged. A value of another type throws ClassCastException, and any other
        // id returns false with nothing changed.
        if (2 == variableId) {
            setClickListener((SimpleWeatherKtFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable SimpleWeatherKtFragment fragment) {
        // The field is written outside the lock. executeBindings copies it once into a local, so
        // one pass sees a single value.
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 2 that the value changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter call during the rest of this
            // pass sets a fresh bit and causes another rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lanvaria.udiao685216.fragment.SimpleWeatherKtFragment fragment = this.fragment;
        android.view.View.OnClickListener fragmentOnClickListener = null;

        // Example: after setClickListener only, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the
        // listener is rebuilt. After invalidateAll it is 0x2, which passes too. With a null
        // fragment the listener stays null, and the view's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (fragment != null) {
                    // one listener instance is reused and forwards clicks to the fragment
                    fragmentOnClickListener = (((mFragmentOnClickListener == null) ? (mFragmentOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clickableLayout.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks. It is never null while this object is attached to a view,
         * because setValue returns null instead of this for a null value.
         */
        public SimpleWeatherKtFragment value;
        public OnClickListenerImpl setValue(SimpleWeatherKtFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the fragment receives the exact view that was
            // tapped.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
