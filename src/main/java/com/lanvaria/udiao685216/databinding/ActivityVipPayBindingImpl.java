/*
 * Connects a VIP payment layout, which includes a title-bar sub-layout, to its BuyVipActivity
 * handler. Unlike a flat layout, it owns a nested IncludeMarketTitlebarBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to that nested
 * binding, and a change reported for it raises its own dirty bit. The flags are 0x1 for the title
 * bar, 0x2 for the activity and 0x4 for all. Only the last two reassign the five click listeners,
 * while the title bar is rebound on every pass.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ActivityVipPayBinding;
import unnamed.IncludeMarketTitlebarBinding;

public class ActivityVipPayBindingImpl extends ActivityVipPayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per slot, 12, matching the size given to mapBindings.
        // setIncludes(0, ...) says the root in slot 0 contains include_market_titlebar, whose
        // binding goes into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_market_titlebar"},
            new int[] {6},
            new int[] {com.lanvaria.udiao685216.R.layout.include_market_titlebar});
        // Slots 7 to 11 are found by id; slots 1 to 5 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_top, 7);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_order_price, 8);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_order_title, 9);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_pay_way, 10);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_linepay, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl onClickListener;

    public ActivityVipPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityVipPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Its id is 0, and onFieldChange casts the
        // object for that id to the title bar binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (IncludeMarketTitlebarBinding) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[3]
            , (android.view.View) bindings[11]
            );
        this.ivSelectWechart.setTag(null);
        this.ivSelectAlipay.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWechart.setTag(null);
        this.tvDecide.setTag(null);
        this.tvAlipay.setTag(null);
        setRootTag(root);
        // Runs last, replacing the all-ones initial flags with 0x4 and also invalidating the title
        // bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it is invalidated separately so that its
        // next pass also refreshes everything.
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
        // are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to setHandler, which stores the value in mActivity and raises flag 0x2.
        if (2 == variableId) {
            setHandler((com.lanvaria.udiao685216.activity.BuyVipActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.lanvaria.udiao685216.activity.BuyVipActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the title bar, is the only observed field; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((IncludeMarketTitlebarBinding) object, fieldId);
    }

    private boolean onChangeTitleBar(IncludeMarketTitlebarBinding binding, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Only a change with field id 0 raises flag 0x1 and reports true; any other field id
            // changes nothing.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under one lock, so a concurrent setter leaves a fresh bit
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidViewViewOnClickListenerMActivity = null;
        com.lanvaria.udiao685216.activity.BuyVipActivity activity = mActivity;
        // Mask 0x6 covers the activity and all bits but not the title-bar bit. For example, flags
        // 0x1 give 0x1 & 0x6 = 0, so the listeners are left as they are and only the title bar is
        // rebound below.
        if ((dirtyFlags & 0x6L) != 0 && activity != null) {
            // the listener object is created once and reused on later rebinds
            OnClickListenerImpl listener = this.onClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.onClickListener = listener;
            }
            androidViewViewOnClickListenerMActivity = listener.setValue(activity);
        }
        // With a null activity, the listener variable stays null and these five calls remove the
        // click listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivSelectWechart.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.ivSelectAlipay.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.tvWechart.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.tvDecide.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.tvAlipay.setOnClickListener(androidViewViewOnClickListenerMActivity);
        }
        // Runs on every pass, whatever bits were set, so the included layout is brought up to date
        // in the same pass.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.activity.BuyVipActivity value;
        public OnClickListenerImpl setValue(com.lanvaria.udiao685216.activity.BuyVipActivity value) {
            this.value = value;
            // A null target yields null, so passing the result to setOnClickListener removes the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on so the activity can tell which of the five views
            // fired.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): activity
        flag 2 (0x4L): all
    flag mapping end*/
}
