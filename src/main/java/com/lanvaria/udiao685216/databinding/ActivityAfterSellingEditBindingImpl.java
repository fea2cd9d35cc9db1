/*
 * Connects the after-sale edit layout to its activity. The layout is scanned into 15 view slots,
 * two of which hold the bindings of the included title bar and order layouts. The three clickable
 * views get one listener that forwards to the activity's onClick. setHandler, invalidateAll and
 * whole-object changes of the included bindings set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, resets the listeners when the activity or
 * invalidate-all bit is set, and runs the included bindings' pending passes.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvaria.udiao685216.R;

import unnamed.ActivityMarketAfterSellingEditBinding;
import unnamed.IncludeLayoutOrderBinding;
import unnamed.IncludeMarketTitlebarBinding;

public class ActivityAfterSellingEditBindingImpl extends ActivityMarketAfterSellingEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mActivityOnClickAdapter;

    static {
        // The count 15 sizes the bindings array at slots 0 to 14. Each setIncludes call says that
        // the include tag inside the view at the first index yields a binding stored in the given
        // slot. So the title bar inside the root (slot 0) lands in slot 4, and the order layout
        // inside slot 1 lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_market_titlebar"},
            new int[] {4},
            new int[] {R.layout.include_market_titlebar});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_order"},
            new int[] {5},
            new int[] {R.layout.include_layout_order});
        // Views with an id but no binding expression are found by id and stored in slots 6 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.scrollview, 6);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_edit, 7);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_reason, 8);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.et_reason, 9);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_upload_reason, 10);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_pics, 11);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_notice, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_notice, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_notice, 14);
    }

    public ActivityAfterSellingEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityAfterSellingEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: the two include bindings that
        // onFieldChange receives as local ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (IncludeLayoutOrderBinding) bindings[5]
            , (IncludeMarketTitlebarBinding) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the views carrying bindings, in slots 0
        // to 3.
        this.mboundView0.setTag(null);
        this.relativeLayout.setTag(null);
        this.submitButton.setTag(null);
        this.textTypeView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so listeners are set or cleared even if setHandler is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the invalidate-all bit alone makes
                // executeBindings rewrite every listener; the include bits it drops affect only
                // the includes, which are invalidated below anyway.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        orderGoods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; the includes are asked only when none are
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (orderGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the activity variable returns false, so the caller learns the variable
        // is not part of this layout.
        boolean variableSet = true;
        // 2 is the id of the "activity" variable
        if (2 == variableId) {
            setHandler((com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 marks a new activity; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        orderGoods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((IncludeMarketTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutOrder((IncludeLayoutOrderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(IncludeMarketTitlebarBinding TitleBar, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOrder(IncludeLayoutOrderBinding LayoutOrder, int fieldId) {
        // Only a whole-object change (field id 0) sets bit 0x2; a single-property change returns
        // false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setHandler during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl activityOnClickAdapter = null;
        com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity activity = mActivity;

        // Mask 0xc is activity 0x4 plus invalidate-all 0x8. After only setHandler, 0x4 & 0xc =
        // 0x4, so the listeners are rebuilt. After only a title bar change, 0x1 & 0xc = 0, so only
        // the includes run.
        if ((dirtyFlags & 0xcL) != 0) {
                if (activity != null) {
                    // read activity::onClick
                    OnClickListenerImpl adapter = mActivityOnClickAdapter;
                    // One adapter is created lazily and reused; later passes only swap its
                    // activity.
                    if (adapter == null) {
                        adapter = new OnClickListenerImpl();
                        mActivityOnClickAdapter = adapter;
                    }
                    activityOnClickAdapter = adapter.setValue(activity);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL)!= 0) {
            // With a null activity the adapter result stays null, so all three views have their
            // click listener cleared.
            this.relativeLayout.setOnClickListener(activityOnClickAdapter);
            this.submitButton.setOnClickListener(activityOnClickAdapter);
            this.textTypeView.setOnClickListener(activityOnClickAdapter);
        }
        executeBindingsOn(titleBar);
        executeBindingsOn(orderGoods);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity value;
        /**
         * Returns null for a null activity, so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): layoutOrder
        flag 2 (0x4L): activity
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
