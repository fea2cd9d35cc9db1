/*
 * Binds the main layout to a MainActivity by giving three views one shared click listener that
 * calls the activity's onClick. setActivity sets bit 0x1 and invalidateAll sets the full-rebind
 * bit 0x2, and each of them requests a rebind. executeBindings takes and clears the bits under the
 * lock, then sets or clears the three listeners whenever either bit was set. The root
 * RelativeLayout is slot 0 and is handed to the superclass as a field.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.MainActivity;

import unnamed.ActivityMainBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions sit at slots 4 to 7; slot 0 is the root, and slots 1
        // to 3 are the views that get the click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.tab, 6);
        sViewsWithIds.put(R.id.udmapview, 7);
    }
    // variables
    public ActivityMainBindingImpl.OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 slots, indices 0 to 7; sIncludes is null because this layout includes nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 0 observed fields. The root at slot 0 is passed here as a superclass field, so
        // this class has no separate mboundView0.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (com.lanvaria.udiao685216.widget.fishinglist.UDMapView) bindings[7]
            , (com.lanvaria.udiao685216.widget.NoScrollChangeHViewPager) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.imgLeftThree.setTag(null);
        this.left.setTag(null);
        this.tvRightTwo.setTag(null);
        setRootTag(root);
        // The field initializer set all 64 bits; this call narrows them to 0x2, so the first pass
        // binds the listeners once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and falls inside the 0x3 mask that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 2 is the activity variable; any other id returns false and leaves the state
        // unchanged.
        if (2 == variableId) {
            setActivity((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed, and ORing keeps any full-rebind bit that is
            // already pending.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityMainBindingImpl.OnClickListenerImpl activityOnClickAndroidViewViewOnClickListener = null;
        MainActivity activity = mActivity;

        // Example: invalidateAll followed by setActivity leaves 0x3, and one pass handles both
        // bits and clears them together.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // the listener instance is reused across rebinds
            ActivityMainBindingImpl.OnClickListenerImpl listener = mActivityOnClickAndroidViewViewOnClickListener;
            // One listener object is kept for the life of the binding and given a new target on
            // each bind.
            if (listener == null) {
                listener = new ActivityMainBindingImpl.OnClickListenerImpl();
                mActivityOnClickAndroidViewViewOnClickListener = listener;
            }
            activityOnClickAndroidViewViewOnClickListener = listener.setValue(activity);
        }
        // When activity is null the local stays null, so these calls remove the listeners from the
        // three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgLeftThree.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.left.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvRightTwo.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MainActivity value;
        public OnClickListenerImpl setValue(MainActivity value) {
            this.value = value;
            // A null activity gives a null listener rather than one whose onClick would
            // dereference null.
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
