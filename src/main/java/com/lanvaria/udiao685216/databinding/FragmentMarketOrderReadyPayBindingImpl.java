/*
 * Binds the ready-to-pay order layout, which embeds an include_market_titlebar layout as a child
 * binding, to a MarketOrderReadyPayFragment whose onClick receives clicks from ten views. The
 * constructor maps 43 slots and passes 42 view or child references to the base constructor; slot 0
 * becomes the root field. setClickListener, or setVariable with id 2, stores the fragment and sets
 * bit 0x2. invalidateAll sets 0x4, and a change reported by the title bar sets 0x1.
 * executeBindings takes and clears the bits, rewires the listeners only when 0x2 or 0x4 is set,
 * and then runs the title bar's pending bindings.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

import unnamed.FragmentMarketOrderReadyPayBinding;
import unnamed.IncludeMarketTitlebarBinding;

public class FragmentMarketOrderReadyPayBindingImpl extends FragmentMarketOrderReadyPayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 43 slots; the title bar include is bound in slot 11, inside the view in slot 1, and is
        // inflated from the named layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(1, 
                new String[] {"include_market_titlebar"},
                new int[] {11},
                new int[] {R.layout.include_market_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 42 are found by id. Slots 0 to 10 are tagged in the layout and are the ones
        // wired below, apart from ivSelectAlipay.
        sViewsWithIds.put(R.id.cl_conent, 12);
        sViewsWithIds.put(R.id.tv_add_address, 13);
        sViewsWithIds.put(R.id.tv_name_num, 14);
        sViewsWithIds.put(R.id.tv_address, 15);
        sViewsWithIds.put(R.id.iv_select_address, 16);
        sViewsWithIds.put(R.id.addres_line, 17);
        sViewsWithIds.put(R.id.cl_active, 18);
        sViewsWithIds.put(R.id.iv_sec_bg, 19);
        sViewsWithIds.put(R.id.iv_img, 20);
        sViewsWithIds.put(R.id.tv_detail, 21);
        sViewsWithIds.put(R.id.ll_count, 22);
        sViewsWithIds.put(R.id.tv_miaosha_shi, 23);
        sViewsWithIds.put(R.id.tv_miaosha_minter, 24);
        sViewsWithIds.put(R.id.tv_miaosha_second, 25);
        sViewsWithIds.put(R.id.rv_goods, 26);
        sViewsWithIds.put(R.id.cl_price, 27);
        sViewsWithIds.put(R.id.tv_goods_price_title, 28);
        sViewsWithIds.put(R.id.tv_goods_price, 29);
        sViewsWithIds.put(R.id.view_line, 30);
        sViewsWithIds.put(R.id.view_line1, 31);
        sViewsWithIds.put(R.id.tv_carry_price_title, 32);
        sViewsWithIds.put(R.id.tv_carry_price, 33);
        sViewsWithIds.put(R.id.cl_add_on_item, 34);
        sViewsWithIds.put(R.id.view, 35);
        sViewsWithIds.put(R.id.add_on_title, 36);
        sViewsWithIds.put(R.id.rv_add_on, 37);
        sViewsWithIds.put(R.id.cl_pay_way, 38);
        sViewsWithIds.put(R.id.view_linepay, 39);
        sViewsWithIds.put(R.id.cl_bottom, 40);
        sViewsWithIds.put(R.id.tv_need_price, 41);
        sViewsWithIds.put(R.id.market_add, 42);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a fragment and reused afterwards; later binds only change
     * its target.
     */
    public FragmentMarketOrderReadyPayBindingImpl.OnClickListenerImpl mFragmentOnClickDoubleAndroidViewViewOnClickListener;
    // Dirty Flags
    public  long mDirtyFlags = -1L;

    public FragmentMarketOrderReadyPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the slot count, covering indexes 0 to 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    public FragmentMarketOrderReadyPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the title bar child binding, watched as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (IncludeMarketTitlebarBinding) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (com.lanvaria.udiao685216.view.MarketAddOnView) bindings[42]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[41]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[4]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[8]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[39]
            );
        // Clears the binding tags that located these views; from here on they are reached through
        // fields.
        this.clAddress.setTag(null);
        this.layoutNoAddress.setTag(null);
        this.ivSelectWechat.setTag(null);
        // Slot 0 is the layout's root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCoupon.setTag(null);
        this.tvDiscountHint.setTag(null);
        this.tvAlipay.setTag(null);
        this.tvMore.setTag(null);
        this.tvWechart.setTag(null);
        // ivSelectAlipay comes from an id-only slot (42), yet it still receives the fragment's click
        // listener below.
        this.ivSelectAlipay.setTag(null);
        this.tvDecide.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by 0x4, which the 0x6 mask in
                // executeBindings still covers.
                mDirtyFlags = 4L;
        }
        // Also invalidates the title bar, so it binds fully on the next pass too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, even when this binding's own flags
        // are 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same owner, so its lifecycle-aware parts follow this binding's
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 feeds setClickListener; any other id changes nothing and returns false.
        if (2 == variableId) {
            setClickListener((com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment as changed.
            mDirtyFlags |= 2L;
        }
        // Tells observers that variable 2 changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar child binding.
                return onChangeTitleBar((IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(IncludeMarketTitlebarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for any change the title bar reports. It sets bit 0x1, and
            // returning true makes the base class request a rebind. Other field ids are ignored.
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
        com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment fragment = this.fragment;
        FragmentMarketOrderReadyPayBindingImpl.OnClickListenerImpl FragmentOnClickDoubleAndroidViewViewOnClickListener = null;

        // 0x6 is fragment (0x2) or invalidate all (0x4). Example: setClickListener(f) sets 0x2,
        // and a following invalidateAll overwrites it with 0x4. Since 0x4 & 0x6 is nonzero, the
        // listener is still built for f. A title-bar change alone (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null fragment the local stays null, so the block below clears the click
                // handlers from all ten views.
                if (fragment != null) {
                    // read fragment::onClick
                    FragmentOnClickDoubleAndroidViewViewOnClickListener = (((mFragmentOnClickDoubleAndroidViewViewOnClickListener == null) ? (mFragmentOnClickDoubleAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickDoubleAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // The same listener instance goes on all ten views, so the fragment's onClick tells them
        // apart by the view it receives.
        if ((dirtyFlags & 0x6L) != 0) {

            this.clAddress.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.layoutNoAddress.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.ivSelectWechat.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvDiscountHint.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvCoupon.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvAlipay.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvMore.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvWechart.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.ivSelectAlipay.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
            this.tvDecide.setOnClickListener(FragmentOnClickDoubleAndroidViewViewOnClickListener);
        }
        // Runs on every pass, after this layout's own bindings, whatever bits were set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment value;
        public FragmentMarketOrderReadyPayBindingImpl.OnClickListenerImpl setValue(com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment value) {
            this.value = value;
            // Returns null for a null target, so no listener is installed with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged to the fragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
