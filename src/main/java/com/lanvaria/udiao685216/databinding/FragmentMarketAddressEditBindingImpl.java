/*
 * Binds the address-edit layout to a MarketAddressEditFragment so that seven of its views send
 * clicks to the fragment's onClick. The constructor maps the layout into an 18-slot array, passes
 * the views to the base constructor and schedules a first bind. setFragment, or setVariable with
 * id 2, stores the fragment and sets a dirty bit. executeBindings later takes and clears those
 * bits under the lock, then builds or reuses one shared listener and installs it on each clickable
 * view. Bit 0x1 means the fragment changed and 0x2 means invalidate all.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

import unnamed.FragmentMarketAddressEditBinding;

public class FragmentMarketAddressEditBindingImpl extends FragmentMarketAddressEditBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 17 are found by resource id; slots 0 to 7 are not listed here and are filled by
     * mapBindings from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_edit, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.view_name, 10);
        sViewsWithIds.put(R.id.tel, 11);
        sViewsWithIds.put(R.id.view_tel, 12);
        sViewsWithIds.put(R.id.position, 13);
        sViewsWithIds.put(R.id.view_position, 14);
        sViewsWithIds.put(R.id.address, 15);
        sViewsWithIds.put(R.id.view_addr, 16);
        sViewsWithIds.put(R.id.set_default, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a fragment and reused afterwards; later binds only change
     * its target.
     */
    public FragmentMarketAddressEditBindingImpl.OnClickListenerImpl mFragmentOnClickDoubleAndroidViewViewOnClickListener;
    // Dirty Flags
    public  long mDirtyFlags = -1L;

    public FragmentMarketAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, covering indexes 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentMarketAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tags that located these views; from here on the views are reached
        // through fields.
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.etAddress.setTag(null);
        this.ivGoSelect.setTag(null);
        this.ivCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRegion.setTag(null);
        this.tvConfirm.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x2, which the 0x3 mask in
                // executeBindings still covers.
                mDirtyFlags = 2L;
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
        // Variable id 2 is the fragment; any other id changes nothing and returns false.
        if (2 == variableId) {
            setFragment((com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed; the next two calls tell observers that
            // variable 2 changed and schedule executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so no field change ever asks for a rebind
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock: a setter that runs during binding sets fresh bits for
            // the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment fragment = this.fragment;
        FragmentMarketAddressEditBindingImpl.OnClickListenerImpl FragmentOnClickDoubleAndroidViewViewOnClickListener = null;

        // 0x3 is fragment (0x1) or invalidate all (0x2). Example: after setFragment(f), dirtyFlags
        // is 0x1, 0x1 & 0x3 is nonzero, so the cached listener is pointed at f and installed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the local stays null, so the block below passes null and
                // removes the click handlers from all seven views.
                if (fragment != null) {
                    // read fragment::onClick
                    FragmentOnClickDoubleAndroidViewViewOnClickListener = (((mFragmentOnClickDoubleAndroidViewViewOnClickListener == null) ? (mFragmentOnClickDoubleAndroidViewViewOnClickListener = new FragmentMarketAddressEditBindingImpl.OnClickListenerImpl()) : mFragmentOnClickDoubleAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.etName.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.etPhone.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.etAddress.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.ivGoSelect.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.ivCheck.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvRegion.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvConfirm.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment value;
        public FragmentMarketAddressEditBindingImpl.OnClickListenerImpl setValue(com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment value) {
            this.value = value;
            // Returns null for a null target, so a caller gets no listener instead of one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on, so the fragment's single onClick can tell the seven
            // views apart.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
