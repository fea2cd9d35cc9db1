/*
 * Connects a fishing-detail screen layout to a FishingDetailActivity. Construction maps the
 * inflated view tree into a slot array, hands the views to the superclass fields and requests a
 * first bind. Three things mark bits in mDirtyFlags under a lock and ask for a rebind: setting the
 * activity, a change reported by the included fish-detail binding, and invalidateAll.
 * executeBindings later takes and clears those bits. When the activity or the full-refresh bit
 * changed, it wires one shared click listener that forwards to the activity onto nine views, and
 * it runs the included binding on every pass. The included binding also shares this binding's
 * lifecycle owner and its invalidation.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.FishingDetailActivityBinding;
import unnamed.IncludeFishDetailBinding;

public class ActivityFishingDetailBindingImpl extends FishingDetailActivityBinding  {

    /**
     * Tells mapBindings that the view in slot 5 holds one include, include_fish_detail, whose
     * binding is stored in slot 11 of the array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 12 through 23, so mapBindings
     * can place them in the array and the constructor can pass them up by index.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 must match the slot count given to mapBindings in the constructor: slots 0 to 10
        // are tagged views, 11 is the include, and 12 to 23 are the id-only views listed below.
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
     * Entry point after inflation: mapBindings walks root once and fills a 24-slot array, which
     * the other constructor unpacks by fixed index.
     */
    public ActivityFishingDetailBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivityFishingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single local field id, 0, that onFieldChange handles for the included
        // binding. Each cast relies on the slot numbering set up in the static block, so moving a
        // view in the layout means changing the indices here.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.coorchice.library.SuperTextView) bindings[10]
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
        // Clears the tags on the views taken from slots 0 to 10, which mapBindings used to locate
        // them, so the views keep no binding tag after mapping.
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
        // Runs after the field initializers, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x4 here before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no named entry in the flag map. executeBindings treats it as a full
                // refresh because its 0x6 mask includes it. Assigning instead of OR-ing drops
                // earlier bits, and this one bit alone still forces the listeners to be rewired.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well keeps the fish-detail section from staying
        // stale when the whole screen is refreshed.
        adContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks the included
            // binding, so a pending change in either one reports true.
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
        // Only variable id 2 is accepted, the same id notifyPropertyChanged uses in setActivity.
        // Any other id returns false so the caller knows nothing was set. The cast has no type
        // check, so an object of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setActivity((com.lanvaria.udiao685216.activity.FishingDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanvaria.udiao685216.activity.FishingDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is what makes executeBindings rebuild the click listeners for the new
            // activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the include's bound values follow the same lifecycle as this
        // screen.
        adContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included binding. Any other id falls through to false, meaning
        // no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeData((IncludeFishDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeData(IncludeFishDetailBinding IncludeData, int fieldId) {
        // Only fieldId 0 from the include sets bit 0x1; other ids return false and leave the flags
        // alone. 0x1 lies outside the 0x6 mask in executeBindings, so such a change reruns the
        // include but never rewires the listeners.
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
        // Copying and zeroing the flags inside one lock means a setter that runs during this pass
        // sets fresh bits and triggers a later pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.udiao685216.activity.FishingDetailActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Example: after setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listeners are
        // rebuilt. After only an include change the flags are 0x1, and 0x1 & 0x6 = 0, so this
        // block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (activity != null) {
                        // One listener object is created lazily and reused on later passes; only
                        // its target activity changes.
                        if (mAndroidViewViewOnClickListener == null) {
                            mAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                    activityOnClickAndroidViewViewOnClickListener = mAndroidViewViewOnClickListener.setActivity(activity);
                    }
            // All nine views get the same listener, so the activity's onClick must tell them apart
            // by the View it receives. If activity is null, the value is still null here and
            // clicks are removed from these views.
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
        // Runs the included binding on every pass, whatever bits were set, because the include
        // tracks its own pending changes.
        executeBindingsOn(adContainer);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * executeBindings attaches this listener to views only after setActivity has stored a
         * non-null activity here.
         */
        public com.lanvaria.udiao685216.activity.FishingDetailActivity value;
        public OnClickListenerImpl setActivity(com.lanvaria.udiao685216.activity.FishingDetailActivity value) {
            this.value = value;
            // Returning null for a null activity lets the result go straight to setOnClickListener
            // to clear the handler.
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
