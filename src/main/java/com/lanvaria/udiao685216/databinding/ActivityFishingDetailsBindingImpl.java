/*
 * Binds a fishing-details screen layout to a FishingDetailsKtActivity and keeps nine clickable
 * views pointed at that activity. The constructor turns the view tree into a 24-slot array through
 * mapBindings and passes the views to the superclass. setActivity, invalidateAll and field changes
 * from the included fish-detail binding set bits in mDirtyFlags under a lock before asking for a
 * rebind. executeBindings takes and clears the bits, rebuilds the shared click listener only when
 * the activity bit or the full-refresh bit is present, and then always binds the include.
 * Lifecycle owner, invalidation and pending-state checks are all passed on to that include.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FishingDetailsKtActivityBinding;
import unnamed.IncludeFishDetailBinding;

public class ActivityFishingDetailsBindingImpl extends FishingDetailsKtActivityBinding  {

    /**
     * Declares a single include, include_fish_detail, inside the view in slot 5; its binding
     * object is put into slot 11.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id-only view its fixed slot, 12 to 23, in the array that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 must equal the size passed to mapBindings below, and it must cover the highest
        // slot used, 23.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(5, 
            new String[] {"include_fish_detail"},
            new int[] {11},
            new int[] {com.lanvaria.udiao685216.R.layout.include_fish_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.header, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.nickname, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.user_level, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.taketime, 15);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.details_scroll_view, 16);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.shop_list, 17);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.shop_bottom_line, 18);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.linearlayout_all_comment, 19);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tab_comment, 20);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_under_tab, 21);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.detail_page_lv_comment, 22);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.bottom, 23);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mAndroidViewViewOnClickListener;

    /**
     * Inflation entry point: mapBindings fills a 24-slot array from root, and the second
     * constructor picks views out of it by index.
     */
    public ActivityFishingDetailsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityFishingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 lines up with local field id 0, the included binding, which is the only id
        // onFieldChange handles. Slot 10 is cast to WaveTextLayout, so the layout must put that
        // widget there.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.elreria.baselib.widget.WaveTextLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (IncludeFishDetailBinding) bindings[11]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.shizhefei.view.indicator.FixedIndicatorView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            );
        // Removes the tags that mapBindings read on the views from slots 0 to 10, leaving them
        // with no leftover binding tag.
        this.avatarView.setTag(null);
        this.headerLayout.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.timeText.setTag(null);
        this.levelText.setTag(null);
        this.weightText.setTag(null);
        this.actionLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.followText.setTag(null);
        this.photoView.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call overwrites that
        // with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, because 0x4 by itself already covers everything: the 0x6
                // mask in executeBindings matches it and rewires every listener.
                mDirtyFlags = 0x4L;
        }
        // A full refresh of this screen also refreshes the included fish-detail binding.
        adContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or its include still has work, checking this binding's
            // own flags under the lock first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one handled, the same id setActivity reports through
        // notifyPropertyChanged. Other ids return false, and an object of another type passed with
        // id 2 fails the cast.
        if (2 == variableId) {
            setActivity((com.lanvaria.udiao685216.activity.FishingDetailsKtActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanvaria.udiao685216.activity.FishingDetailsKtActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks the activity bit so the next executeBindings points the listeners at the new
            // activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this screen.
        adContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is watched; any other id returns false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeData((IncludeFishDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeData(IncludeFishDetailBinding IncludeData, int fieldId) {
        // A fieldId 0 change from the include sets 0x1 and returns true. Because 0x1 is outside
        // the 0x6 mask, this reruns only the include's bindings and leaves the listeners
        // untouched.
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
        // Taking and zeroing the flags in one locked step keeps bits that are set during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.udiao685216.activity.FishingDetailsKtActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x6 = 0x4, so the block runs. Flags of 0x1
        // give 0x1 & 0x6 = 0, so it does not.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (activity != null) {
                        // The listener object is made once and kept; later passes only change its
                        // target activity.
                        if (mAndroidViewViewOnClickListener == null) {
                            mAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                    activityOnClickAndroidViewViewOnClickListener = mAndroidViewViewOnClickListener.setActivity(activity);
                    }
            // Each of the nine views shares one listener, so FishingDetailsKtActivity.onClick must
            // branch on the View it receives. When activity is null, null is set here, which
            // removes the click handlers.
            this.avatarView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.headerLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.nameText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.addressText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.timeText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.levelText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.weightText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.followText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.photoView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs the include's bindings on every pass, independent of the bits checked above.
        executeBindingsOn(adContainer);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This target is stored before the listener is attached; executeBindings attaches the
         * listener only when the activity is non-null.
         */
        public com.lanvaria.udiao685216.activity.FishingDetailsKtActivity value;
        public OnClickListenerImpl setActivity(com.lanvaria.udiao685216.activity.FishingDetailsKtActivity value) {
            this.value = value;
            // A null activity yields null, so the caller's setOnClickListener clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeData
        flag 1 (0x2L): activity
    flag mapping end*/
}
