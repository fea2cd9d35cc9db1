/*
 * Maps twelve slots of the city search layout, wraps the ViewStub in slot 11 in a ViewStubProxy,
 * and routes clicks to a SearchCityFragment. setFragment records the fragment under dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings clears both bits under the object lock before
 * attaching one shared listener to three views. Each pass ends by running the stub's own binding
 * when one exists.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.SearchCityFragment;

import unnamed.FragmentSearchCityBinding;

/**
 * layoutRoot, cancle and close forward clicks to the fragment's onClick. The empty-state stub in
 * slot 11 is bound only after it inflates.
 */
public class FragmentSearchCityBindingImpl extends FragmentSearchCityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 11 are found by id, slot 11 being the stub. Slots 1 to 3 are not listed, so
        // they are the tagged clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativelayout, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.search_key_bg, 6);
        sViewsWithIds.put(R.id.search_key, 7);
        sViewsWithIds.put(R.id.hot, 8);
        sViewsWithIds.put(R.id.gridview, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.no_input_layout, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;
    // binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSearchCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers the root at slot 0 plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentSearchCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 is passed as a ViewStubProxy rather than as the raw ViewStub, so the binding of
        // the layout it later inflates can be reached through noInputLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.GridView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[11])
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutRoot.setTag(null);
        this.cancle.setTag(null);
        this.close.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Gives the proxy this binding, whose binding component it uses when the stub inflates.
        this.noInputLayout.setContainingBinding(this);
        setRootTag(root);
        // Runs after the proxy is linked and all fields are set, so the first pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind all and 0x1 marks the fragment; the 0x3 mask in executeBindings()
                // covers both.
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
        // Only id 2 is accepted. Other ids return false and are not cast.
        if (2 == variableId) {
            setFragment((SearchCityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable SearchCityFragment Fragment) {
        // The fragment is stored before bit 0x1 is set, so the pass that follows reads it.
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
        // The flags are copied and reset under the lock, so bits set during the pass carry over to
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        SearchCityFragment Fragment = mFragment;
        // fragmentOnClickIvIconAndroidViewView
        android.view.View.OnClickListener fragmentOnClickIvIconAndroidViewViewAndroidAppActivity = null;

        // For example, after setFragment the flags are 0x1, and 0x1 & 0x3 is 0x1, so the listener
        // is recomputed. With flags 0 the views keep their listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // The listener object is created once and then only repointed. A null fragment
                // leaves the local value null.
                if (Fragment != null) {
                    // read fragment::onClick(AndroidViewView)
                    fragmentOnClickIvIconAndroidViewViewAndroidAppActivity = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setFragment(Fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one listener, so the fragment's onClick has to tell them apart
            // by the view it receives. A null value removes any earlier listener.
            this.layoutRoot.setOnClickListener(fragmentOnClickIvIconAndroidViewViewAndroidAppActivity);
            this.cancle.setOnClickListener(fragmentOnClickIvIconAndroidViewViewAndroidAppActivity);
            this.close.setOnClickListener(fragmentOnClickIvIconAndroidViewViewAndroidAppActivity);
        }
        // getBinding stays null while the stub has not inflated a bound layout, and this check
        // keeps executeBindingsOn from being called with null.
        if (this.noInputLayout.getBinding() != null) {
            executeBindingsOn(noInputLayout.getBinding());
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SearchCityFragment value;
        public OnClickListenerImpl setFragment(SearchCityFragment value) {
            this.value = value;
            // A null fragment yields a null listener, so onClick never runs against a null value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the fragment unchanged.
            this.value.onClick(arg0); 
        }
    }
}
