/*
 * Binds a fishing-publish screen layout, including a toolbar section, to a FishingPublishActivity.
 * The constructor receives a 29-slot view array from mapBindings, passes the views to the
 * superclass and schedules a first bind. setActivity, invalidateAll and field changes from the
 * included toolbar binding each set a bit in mDirtyFlags under a lock and request a rebind.
 * executeBindings clears those bits and, when the activity bit or the full-refresh bit is set,
 * attaches one shared listener to eight views that forwards each click to the activity's
 * onClickView. It then always binds the toolbar. The toolbar binding also follows this binding's
 * lifecycle owner, invalidation and pending state.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FishingPublishActivityBinding;
import unnamed.ToolbarBinding;

public class ActivityFishingPublishBindingImpl extends FishingPublishActivityBinding  {

    /**
     * The root view in slot 0 holds one include, include_titlebar, whose binding goes into slot 9.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places each id-only view, such as the scroll view, list and edit fields, at a fixed slot
     * from 10 to 28.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 29 must equal the size given to mapBindings and must exceed the highest slot used,
        // 28.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar"},
            new int[] {9},
            new int[] {com.lanvaria.udiao685216.R.layout.include_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.scrollview, 10);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_list, 11);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_detail, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_score, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_score, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_edit, 15);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line, 16);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_extra, 17);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.env_charge_layout, 18);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.edittext_moey_day, 19);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.edittext_moey_weight, 20);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rl_custom, 21);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line2, 22);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.zidingyijiage, 23);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.edittext_moey_customize, 24);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.udiao_diaobi, 25);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.hintlevel, 26);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_hint, 27);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_hint, 28);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mAndroidViewViewOnClickListener;

    /**
     * Called after inflation: mapBindings walks root into a 29-slot array, which the second
     * constructor reads by fixed index.
     */
    public ActivityFishingPublishBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public ActivityFishingPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 corresponds to local field id 0, the toolbar binding, which is the only id
        // onFieldChange handles. The slot indices in the casts must agree with the static block
        // and the layout; slot 9 is cast to ToolbarBinding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            , (com.elreria.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.elreria.baselib.widget.CustomScrollView) bindings[10]
            , (ToolbarBinding) bindings[9]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[5]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tags on the views from slots 0 to 8 that mapBindings used to locate them. The
        // views in slots 1 to 8 are also the ones that receive the click listener.
        this.contentLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickerIcon.setTag(null);
        this.locationButton.setTag(null);
        this.photoButton.setTag(null);
        this.tagButton.setTag(null);
        this.hintText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // This replaces the all-ones value from the field initializer with 0x4 and queues the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It has no entry in the flag map, but the 0x6 test
                // in executeBindings matches it. Overwriting rather than OR-ing is enough, because
                // this bit alone rewires every listener.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, so a full refresh reaches the included title bar.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the toolbar makes this return true; this
            // binding's own flags are checked first under the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled here, the same id that setActivity passes to
        // notifyPropertyChanged. Other ids return false, and an object of the wrong type fails the
        // unchecked cast.
        if (4 == variableId) {
            setActivity((com.lanvaria.udiao685216.activity.FishingPublishActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanvaria.udiao685216.activity.FishingPublishActivity Activity) {
        // The field is named activity here; executeBindings copies it into a local of the same
        // name before reading it.
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 makes the next pass point all eight listeners at the new activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's bound values on the same lifecycle owner as the publish screen.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
        // Only fieldId 0 from the toolbar sets 0x1 and returns true. Since 0x1 is outside the 0x6
        // mask, this reruns the toolbar binding alone without touching the click listeners.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Reading and zeroing the flags in one locked step means bits set by another caller during
        // this pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.udiao685216.activity.FishingPublishActivity activity = this.activity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Example: after setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listeners are
        // rewired. After only a toolbar change the flags are 0x1, and 0x1 & 0x6 = 0, so this is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (activity != null) {
                        // Created once on first need and then reused; later passes only swap its
                        // target activity.
                        if (mAndroidViewViewOnClickListener == null) {
                            mAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                    activityOnClickAndroidViewViewOnClickListener = mAndroidViewViewOnClickListener.setActivity(activity);
                    }
            // All eight views share this listener, so onClickView in the activity must tell them
            // apart by the View argument. With a null activity this is null, and the handlers on
            // these views are removed.
            this.contentLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.avatarImage.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.pickerIcon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.locationButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.photoButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tagButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.hintText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.typeText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar binding is executed on every pass, whatever bits were set above.
        executeBindingsOn(toolbarBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set through setActivity before the listener is attached; executeBindings attaches the
         * listener only for a non-null activity.
         */
        public com.lanvaria.udiao685216.activity.FishingPublishActivity value;
        public OnClickListenerImpl setActivity(com.lanvaria.udiao685216.activity.FishingPublishActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to detach the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Clicks go to onClickView on the activity.
            this.value.onClickView(view); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): activity
    flag mapping end*/
}
