package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.activity.fishspot.PublishFishingSpotActivity;

import unnamed.FishingSpotPublishBinding;
import unnamed.IncludeMarketTitlebarBinding;

/**
 * Binds the publish layout. It has an activity variable for the publish button's clicks and the
 * included titleBar binding, which is observed and rebound along with this one.
 */
public class ActivityFishingspotPublishBindingImpl extends FishingSpotPublishBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 13 matches the bindings array. The include belongs to the view in slot 0, and its
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_market_titlebar"},
            new int[] {2},
            new int[] {com.lanvaria.udiao685216.R.layout.include_market_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.scrollview, 3);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_name, 4);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_phone, 5);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_location, 6);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_address, 7);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_fishing_type, 8);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_pay_type, 9);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_fishing_detail, 10);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.photo_title, 11);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_list, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public ActivityFishingspotPublishBindingImpl.OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityFishingspotPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 13 covers slots 0 to 12: 0 is the root, 1 the publish view, 2 the titleBar include, and
        // 3–12 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityFishingspotPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is one observed field: the titleBar binding, which is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[7]
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[10]
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[8]
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[6]
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[4]
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[9]
            , (com.lanvaria.udiao685216.widget.EditItemView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.elreria.baselib.widget.CustomScrollView) bindings[3]
            , (IncludeMarketTitlebarBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag. The included titleBar is invalidated too, so both
                // layouts bind fully.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the titleBar counts as pending here too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((PublishFishingSpotActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable PublishFishingSpotActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity uses bit 0x2 here, because bit 0x1 belongs to the titleBar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the titleBar, and no other observed fields exist.
                return onChangeTitlebar((IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncludeMarketTitlebarBinding TitlebarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets the titleBar bit. Returning true reports the change as handled,
                        // while other field ids fall through to false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityFishingspotPublishBindingImpl.OnClickListenerImpl activityOnClickAndroidViewViewOnClickListener = null;
        PublishFishingSpotActivity activity = mActivity;

        // 0x6 is the activity bit plus the full-rebind bit. A titleBar change alone (0x1) leaves
        // the publish listener as it is.
        if ((dirtyFlags & 0x6L) != 0 && activity != null) {
            // the listener instance is reused across rebinds
            ActivityFishingspotPublishBindingImpl.OnClickListenerImpl listener = mActivityOnClickAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new ActivityFishingspotPublishBindingImpl.OnClickListenerImpl();
                mActivityOnClickAndroidViewViewOnClickListener = listener;
            }
            activityOnClickAndroidViewViewOnClickListener = listener.setValue(activity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvSubmit.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs on every pass, after this layout's own bindings, whatever bits were set.
        executeBindingsOn(titleBar);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public PublishFishingSpotActivity value;
        public OnClickListenerImpl setValue(PublishFishingSpotActivity value) {
            this.value = value;
            // Returning null for a null activity keeps the listener off the publish view until an
            // activity is set.
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
