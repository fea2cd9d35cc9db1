/*
 * Binds the market main layout, which embeds the include_shop_filter layout as a child binding, to
 * a MarketMainFragment whose onClick receives clicks from three views. Setting the fragment or
 * invalidating sets dirty bits. executeBindings takes those bits and refreshes a shared click
 * listener when the fragment bit (0x2) or the invalidate-all bit (0x4) is set. It then runs the
 * child binding's pending work on every pass. The child is observed as local field 0: a change it
 * reports sets bit 0x1, which causes only that child pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the child as well.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

import unnamed.FragmentMarketMainBinding;
import unnamed.TabBinding;

public class FragmentMarketMainBindingImpl extends FragmentMarketMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots; the include bound in slot 5 sits inside the view in slot 3 and is inflated
        // from the named layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3, 
                new String[] {"include_shop_filter"},
                new int[] {5},
                new int[] {R.layout.include_shop_filter});
        // Slots 6 to 12 are found by resource id. Slot 5 is the include's binding, and the others
        // come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.cart, 8);
        sViewsWithIds.put(R.id.num, 9);
        sViewsWithIds.put(R.id.cl_indicator, 10);
        sViewsWithIds.put(R.id.find_tab, 11);
        sViewsWithIds.put(R.id.find_viewpager, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a fragment and reused afterwards; later binds only change
     * its target.
     */
    public FragmentMarketMainBindingImpl.OnClickListenerImpl mMainFragmentOnClickDoubleAndroidViewViewOnClickListener;
    // Dirty Flags
    public  long mDirtyFlags = -1L;

    public FragmentMarketMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 matches the IncludedLayouts size, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentMarketMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 locally observed field: the tabBinding include, as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.shizhefei.view.indicator.ScrollIndicatorView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (TabBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[4]
            );
        // The field called mboundView0 holds slot 3, the include's host, while slot 0 is
        // actionList.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView0.setTag(null);
        this.actionList.setTag(null);
        this.tabContainer.setTag(null);
        this.tabText.setTag(null);
        this.drawableText.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is invalidate all here. Bit 0x1 belongs to tabBinding and 0x2 to mMainFragment.
                mDirtyFlags = 4L;
        }
        // Also invalidates the child, so both bind fully on the next pass and not only their dirty
        // parts.
        tabBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too, even when this binding's own flags
        // are 0.
        if (tabBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so its lifecycle-aware parts follow this binding's
        // lifecycle.
        tabBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the mMainFragment variable id. Other ids return false.
        if (1 == variableId) {
            setMainFragment((com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainFragment(@Nullable com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment MainFragment) {
        this.mMainFragment = MainFragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment as changed.
            mDirtyFlags |= 2L;
        }
        // Tells observers that variable 1 changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the tabBinding include.
                return onChangeShopFilter((TabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopFilter(TabBinding ShopFilter, int fieldId) {
        // Field id 0 stands for any change the child reports. It sets bit 0x1, and returning true
        // makes the base class request a rebind. Other field ids are ignored.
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
        synchronized(this) {
            // Read and clear under the lock, so bits set by a setter during binding survive to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment mainFragment = this.mMainFragment;
        FragmentMarketMainBindingImpl.OnClickListenerImpl mainFragmentOnClickDoubleAndroidViewViewOnClickListener = null;

        // 0x6 is mMainFragment (0x2) or invalidate all (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // Example: a change reported by the child alone gives dirtyFlags 0x1, which fails
                // the 0x6 mask, so the listeners are left as they are and only the child pass at
                // the end runs.
                if (mainFragment != null) {
                    // read mMainFragment::onClick
                    mainFragmentOnClickDoubleAndroidViewViewOnClickListener = (((mMainFragmentOnClickDoubleAndroidViewViewOnClickListener == null) ? (mMainFragmentOnClickDoubleAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMainFragmentOnClickDoubleAndroidViewViewOnClickListener).setValue(mainFragment));
                }
        }
        // When no fragment is set the listener is null here, which removes the click handlers from
        // the three views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tabContainer.setOnClickListener(mainFragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tabText.setOnClickListener(mainFragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.drawableText.setOnClickListener(mainFragmentOnClickDoubleAndroidViewViewOnClickListener);
        }
        // Runs on every pass, after this layout's own bindings, whatever bits were set.
        executeBindingsOn(tabBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment value;
        public FragmentMarketMainBindingImpl.OnClickListenerImpl setValue(com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment value) {
            this.value = value;
            // Returns null for a null target, so no listener is installed with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): shopFilter
        flag 1 (0x2L): mainFragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
