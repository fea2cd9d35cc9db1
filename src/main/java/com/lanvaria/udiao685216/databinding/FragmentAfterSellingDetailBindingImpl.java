/*
 * Binds the after-sales order detail layout to a MarketOrderASDetailFragment and owns an included
 * order-layout binding, titleBar, that sits inside the RelativeLayout in slot 1. A tap on
 * layoutBottom reaches the fragment's onClick through a shared listener. mDirtyFlags holds three
 * bits: 0x1 for a change reported by the included binding, 0x2 for a new fragment and 0x4 for a
 * full invalidation. executeBindings rebinds the listener only for 0x2 or 0x4, but always flushes
 * titleBar afterwards. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * titleBar so the parent and the included binding stay in step.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderASDetailFragment;
import com.elreria.baselib.widget.DrawableTextView;

import unnamed.FragmentAfterSellingDetailBinding;
import unnamed.IncludeLayoutOrderBinding;

public class FragmentAfterSellingDetailBindingImpl extends FragmentAfterSellingDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count and matches the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits under the view in slot 1, and its binding fills slot 3, which the super
        // constructor receives as the included order binding.
        sIncludes.setIncludes(1
            , new String[] {"include_layout_order"}
            , new int[] {3}
            , new int[] {R.layout.include_layout_order});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 17 are views without binding expressions, found by id.
        sViewsWithIds.put(R.id.ll_base, 4);
        sViewsWithIds.put(R.id.cl_status, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.call_services, 8);
        sViewsWithIds.put(R.id.cl_price, 9);
        sViewsWithIds.put(R.id.tv_reason_title, 10);
        sViewsWithIds.put(R.id.tv_reason, 11);
        sViewsWithIds.put(R.id.tv_cash_title, 12);
        sViewsWithIds.put(R.id.tv_cash, 13);
        sViewsWithIds.put(R.id.tv_payway_title, 14);
        sViewsWithIds.put(R.id.tv_payway, 15);
        sViewsWithIds.put(R.id.tv_request_time_title, 16);
        sViewsWithIds.put(R.id.tv_request_time, 17);
    }
    @NonNull
    public final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    public final android.widget.RelativeLayout rootRelativeLayout;
    public OnClickListenerImpl mOnClickListener;

    public FragmentAfterSellingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentAfterSellingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included binding, whose
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (DrawableTextView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (IncludeLayoutOrderBinding) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (View) bindings[7]
            );
        // layoutBottom and the two root views carried lookup tags, which are reset once the fields
        // hold them.
        this.layoutBottom.setTag(null);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here; until then the all-ones start value keeps
        // hasPendingBindings true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag. It lies inside the 0x6 mask in executeBindings(), so
                // layoutBottom is rebound after invalidation.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the parent also marks the included binding for a full pass, so both are
        // redone together.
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
        // A pending change in the included binding counts as pending for the parent, even when
        // mDirtyFlags is zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setFragment((MarketOrderASDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MarketOrderASDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit is 0x2 here because 0x1 belongs to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((IncludeLayoutOrderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 marks a change of the whole included binding. It sets only 0x1, which executeBindings()
     * does not test, so layoutBottom is not rebound for it.
     */
    private boolean onChangeInclude(IncludeLayoutOrderBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other field ids from the include return false, which means no change was recorded here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set new bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;
        MarketOrderASDetailFragment fragment = mFragment;

        // Example: after setFragment the flags are 0x2, and 0x2 & 0x6 = 2, so the listener is
        // rebuilt; 0x4 from invalidateAll works the same way.
        if ((dirtyFlags & 0x6L) != 0) {
            // read fragment != null
            boolean fragmentJavaLangObjectNull = false;
            boolean fragmentJavaLangObjectNull1 = false;



            fragmentJavaLangObjectNull1 = (fragment) != (null);
            if (fragmentJavaLangObjectNull1) {


                fragmentJavaLangObjectNull = true;
            }
            if (fragmentJavaLangObjectNull) {
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue hands back the cached listener, now pointing at the current
                    // fragment; a null fragment never reaches here and leaves the listener null.
                    fragmentOnClickListener = mOnClickListener.setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener clears the click handler on layoutBottom.
            this.layoutBottom.setOnClickListener(fragmentOnClickListener);
        }
        // This sits outside the mask test, so the included binding's pending work is flushed on
        // every parent pass, including a pass caused only by bit 0x1.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketOrderASDetailFragment value;
        public OnClickListenerImpl setValue(MarketOrderASDetailFragment value) {
            this.value = value;
            // Returns null for a null fragment so the caller can clear the listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the fragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
