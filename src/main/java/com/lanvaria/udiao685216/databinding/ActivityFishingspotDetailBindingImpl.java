/*
 * Binds the fishing-spot detail layout to a FishingSpotDetailActivity, and its only effect on the
 * views is one shared click listener. setActivity and invalidateAll mark dirty bits and request a
 * rebind. executeBindings later takes and clears those bits under the lock. When the activity bit
 * or the full-rebind bit is set, it attaches one reused OnClickListenerImpl to eleven views, and
 * that listener forwards each click to the activity's onClick. With no activity set, those views
 * get a null listener instead.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.activity.fishspot.FishingSpotDetailActivity;

import unnamed.ActivityFishingSpotDetailBinding;

/**
 * Extends the layout's binding base, which holds the view fields and mActivity; this class only
 * fills those fields and keeps the dirty bits that drive rebinding.
 */
public class ActivityFishingspotDetailBindingImpl extends ActivityFishingSpotDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expressions to slots 12 to 39 of the bindings
        // array; the root is slot 0 and the eleven listener views are slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_top, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.scroll_view, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_scrollview, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.photoviewpager, 15);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.num, 16);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_name, 17);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_cost, 18);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_lable, 19);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_label, 20);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_label2, 21);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_content, 22);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line, 23);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_phone, 24);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_go, 25);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_top, 26);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_bottom, 27);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_notice_title, 28);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_notice, 29);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_bottom2, 30);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_comment, 31);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line2, 32);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_comment, 33);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_bottom3, 34);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_surround, 35);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_surround, 36);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_edit, 37);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_imgs, 38);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.comment, 39);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public ActivityFishingspotDetailBindingImpl.OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityFishingspotDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 40 is the slot count, indices 0 to 39, matching the highest slot above; sIncludes is
        // null because this layout includes no other binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public ActivityFishingspotDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange returns false. Each slot is cast to the type the superclass field expects,
        // so a layout whose view at a slot has another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.lanvaria.udiao685216.widget.FishingSpotCommentView) bindings[39]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (com.lanvaria.udiao685216.widget.MyViewPager) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.elreria.baselib.widget.CustomScrollView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            );
        // Clears the tag of each bound view, then tags the root, replacing the markers that
        // mapBindings used to locate the views.
        this.layoutBottom.setTag(null);
        this.commentInput.setTag(null);
        this.followButton.setTag(null);
        this.imageFavorite.setTag(null);
        this.imageBanner.setTag(null);
        this.imageLocation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        this.imageShare.setTag(null);
        this.imageAvatar.setTag(null);
        this.textAddress.setTag(null);
        this.textSubmit.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is set, so the first bind can reach them. It also
        // replaces the all-ones start value of mDirtyFlags, set by the field initializer after
        // super returns, with the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because the full-rebind bit 0x2 alone is enough:
                // executeBindings tests against 0x3, which covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do; the read takes the same
            // lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. A value of the wrong type for that id throws
        // ClassCastException at the cast, and any other id returns false with nothing changed.
        if (2 == variableId) {
            setActivity((FishingSpotDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable FishingSpotDetailActivity Activity) {
        // The field is written before the dirty bit is set, so a bind started by the request below
        // reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 2 changed, then schedules a rebind that
        // will pick up bit 0x1.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed to super is 0, so there is
        // never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a bit set while binding runs is kept for the next
        // pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FishingSpotDetailActivity activity = mActivity;
        ActivityFishingspotDetailBindingImpl.OnClickListenerImpl activityOnClickAndroidViewViewOnClickListener = null;

        // Example: after setActivity alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is refreshed. A pass with no bits set skips both blocks and leaves the current
        // listeners in place.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // the listener instance is reused across rebinds
            ActivityFishingspotDetailBindingImpl.OnClickListenerImpl listener = mActivityOnClickAndroidViewViewOnClickListener;
            // The listener is created on the first bind that has an activity and is kept in the
            // field, so later passes reuse one instance and only change its target.
            if (listener == null) {
                listener = new ActivityFishingspotDetailBindingImpl.OnClickListenerImpl();
                mActivityOnClickAndroidViewViewOnClickListener = listener;
            }
            // setValue stores the activity and returns the listener itself, and the null check
            // above makes sure the result here is never null.
            activityOnClickAndroidViewViewOnClickListener = listener.setValue(activity);
        }
        // This block also runs when activity is null; the local is then still null, so each view
        // below has its click listener removed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutBottom.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.commentInput.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.followButton.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.imageFavorite.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.imageBanner.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.imageLocation.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.textName.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.imageShare.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.imageAvatar.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.textAddress.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.textSubmit.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public FishingSpotDetailActivity value;
        /**
         * Points the shared listener at a new activity and returns null for a null one, so callers
         * can pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(FishingSpotDetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged, so one onClick on the activity serves all
            // eleven views and receives the one that was clicked.
            this.value.onClick(arg0);
        }
    }
}
