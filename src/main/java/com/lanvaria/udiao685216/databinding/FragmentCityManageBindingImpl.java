/*
 * Attaches the city-management layout's content and bottom areas to a CityManageFragment, so a tap
 * on either one reaches the fragment's onClick. The title bar and the two RecyclerViews are only
 * exposed as fields and get no bound values. setFragment marks bit 0x1 and invalidateAll marks
 * 0x2. executeBindings takes and clears the flags under the lock, then sets or clears the shared
 * listener on both areas whenever either bit was set.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.CityManageFragment;

import unnamed.FragmentCityManageBinding;

public class FragmentCityManageBindingImpl extends FragmentCityManageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are views without binding expressions, found by id; slots 1 and 2 are the
        // tagged clickable layouts.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.recyclerview_del, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Reused on every pass; only the fragment it holds changes.
     */
    public OnClickListenerImpl mOnClickListener;

    public FragmentCityManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the two tagged layouts at 1 and 2, and three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentCityManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[3]
            );
        // The lookup tags on the two clickable layouts and the root are reset once the fields hold
        // them.
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here; hasPendingBindings stays true until it runs because of
        // the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit alone triggers a full pass in executeBindings(), so plain assignment
                // loses nothing. It also replaces the all-ones start value.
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
        // Id 2 is the only variable accepted; other ids return false, and a value of the wrong
        // type throws at the cast.
        if (2 == variableId) {
            setFragment((CityManageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable CityManageFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The bit is ORed in so a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under one lock, so a change made during the pass sets a
            // new bit and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;
        CityManageFragment fragment = mFragment;

        // Example: after setFragment the flags are 0x1, and 0x1 & 0x3 = 1, so both layouts get a
        // fresh listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // read fragment != null
            boolean fragmentJavaLangObjectNull = false;
            boolean fragmentJavaLangObjectNull1 = false;



            // When the fragment is null, fragmentOnClickListener stays null, which removes the
            // click handlers from both layouts.
            fragmentJavaLangObjectNull1 = (fragment) != (null);
            if (fragmentJavaLangObjectNull1) {


                fragmentJavaLangObjectNull = true;
            }
            if (fragmentJavaLangObjectNull) {
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnClickListener = mOnClickListener.setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both layouts share one listener, so the fragment's onClick has to distinguish them
            // by the View it receives.
            this.contentLayout.setOnClickListener(fragmentOnClickListener);
            this.bottomLayout.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public CityManageFragment value;
        public OnClickListenerImpl setValue(CityManageFragment value) {
            this.value = value;
            // Null goes back for a null fragment, so the caller can clear the listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped layout on to the fragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
