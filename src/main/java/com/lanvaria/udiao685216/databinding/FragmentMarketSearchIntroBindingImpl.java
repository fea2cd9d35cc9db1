/*
 * Sends taps on the search intro layout's clear icon (ivClear) to a MarketSearchIntroFragment's
 * onClick. The constructor fills seven slots, clears the tags on the icon and the root, and calls
 * invalidateAll, which sets the full-rebind bit and asks for a pass. setFragment stores the
 * fragment under bit 0x1. executeBindings takes and clears the bits under the object lock. When
 * either bit is set, it attaches a reused OnClickListenerImpl, or null when there is no fragment.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketSearchIntroFragment;

import unnamed.FragmentMarketSearchIntroBinding;

public class FragmentMarketSearchIntroBindingImpl extends FragmentMarketSearchIntroBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id. Slot 1, the clear icon, is not listed, so it is found by
        // its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_history, 2);
        sViewsWithIds.put(R.id.tv_title_history, 3);
        sViewsWithIds.put(R.id.history_list, 4);
        sViewsWithIds.put(R.id.tv_title_hot_search, 5);
        sViewsWithIds.put(R.id.hotsearch_list, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;
    // binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMarketSearchIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root at slot 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentMarketSearchIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.ivClear.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind all and 0x1 marks the fragment. The 0x3 mask in executeBindings()
                // covers both, so the first pass after construction sets the listener.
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
        // Only id 2 is taken, cast to the fragment type. Other ids return false.
        if (2 == variableId) {
            setFragment((MarketSearchIntroFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MarketSearchIntroFragment Fragment) {
        // The fragment is stored before bit 0x1 is set, so the pass that the bit triggers sees it.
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
        // Copying and clearing the flags in one locked step keeps a concurrent setFragment from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragmentOnClickClAndroidViewView
        android.view.View.OnClickListener fragmentOnClickClAndroidViewViewAndroidAppActivity = null;
        // fragment
        MarketSearchIntroFragment Fragment = mFragment;

        // For example, after setFragment the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is recomputed. With flags 0 the icon keeps its current listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and then only repointed at the current
                // fragment.
                if (Fragment != null) {
                    // read fragment::onClick(AndroidViewView)
                    fragmentOnClickClAndroidViewViewAndroidAppActivity = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setFragment(Fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When there is no fragment, a null listener is set here, which removes any earlier
            // one from the icon.
            this.ivClear.setOnClickListener(fragmentOnClickClAndroidViewViewAndroidAppActivity);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketSearchIntroFragment value;
        public OnClickListenerImpl setFragment(MarketSearchIntroFragment value) {
            this.value = value;
            // Returning null for a null fragment means the icon gets no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's onClick.
            this.value.onClick(arg0); 
        }
    }
}
