/*
 * Sends clicks on clContent, ivSettings, ivMessage and ivService to a FourthNewFragment's onClick
 * in a nine-slot layout rooted in a FrameLayout. The constructor passes the typed views to the
 * superclass, clears the tags on the four clickable views and the root, and calls invalidateAll to
 * set bit 0x2 and request a pass. setFragment stores the fragment under bit 0x1. executeBindings
 * snapshots and clears the bits under the object lock, then attaches one shared listener to all
 * four views whenever either bit is set.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.FourthNewFragment;

import unnamed.FragmentNewfourthBinding;

public class FragmentNewfourthBindingImpl extends FragmentNewfourthBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 are found by id. Slots 1 to 4 are not listed, so they are the tagged views
        // that receive the click listener.
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.rv_my, 6);
        sViewsWithIds.put(R.id.my_avatar, 7);
        sViewsWithIds.put(R.id.iv_vip, 8);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;
    // binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNewfourthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers the root at slot 0 and slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentNewfourthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed (count 0). Each cast must match the view at that slot, or
        // construction fails.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the layout's binding tags on the four clickable views. The root's tag is cleared
        // once it has been assigned below.
        this.clContent.setTag(null);
        this.ivSettings.setTag(null);
        this.ivMessage.setTag(null);
        this.ivService.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the first pass never reads an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind all and 0x1 marks the fragment; both lie inside the 0x3 mask
                // used in executeBindings().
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
        // Only id 2 maps to the fragment. Other ids return false.
        if (2 == variableId) {
            setFragment((FourthNewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable FourthNewFragment Fragment) {
        // Writing the field before setting the bit means the pass triggered by the bit reads the
        // new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset together under the lock, so a change made during the pass
        // sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        FourthNewFragment Fragment = mFragment;
        // fragmentOnClickIvSettingsAndroidViewView
        android.view.View.OnClickListener fragmentOnClickIvSettingsAndroidViewViewAndroidAppActivity = null;

        // For example, after construction the flags are 0x2, and 0x2 & 0x3 is 0x2, so the first
        // pass builds the listener as soon as a fragment is present.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment, no listener object is created and the local value stays
                // null.
                if (Fragment != null) {
                    // read fragment::onClick(AndroidViewView)
                    fragmentOnClickIvSettingsAndroidViewViewAndroidAppActivity = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setFragment(Fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all four views, so the fragment's onClick has to distinguish
            // them by the view it receives. A null value clears any earlier listener.
            this.clContent.setOnClickListener(fragmentOnClickIvSettingsAndroidViewViewAndroidAppActivity);
            this.ivSettings.setOnClickListener(fragmentOnClickIvSettingsAndroidViewViewAndroidAppActivity);
            this.ivMessage.setOnClickListener(fragmentOnClickIvSettingsAndroidViewViewAndroidAppActivity);
            this.ivService.setOnClickListener(fragmentOnClickIvSettingsAndroidViewViewAndroidAppActivity);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public FourthNewFragment value;
        public OnClickListenerImpl setFragment(FourthNewFragment value) {
            this.value = value;
            // A null fragment returns null, so no view is left holding a listener with a null
            // target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged.
            this.value.onClick(arg0); 
        }
    }
}
