package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.activity.market.MarketCartActivity;

import unnamed.ActivityMarketCartBinding;
import unnamed.IncludeMarketTitlebarBinding;

/**
 * Binds the cart layout. The delete and settle views forward clicks to the activity, and the
 * included titleBar is observed and rebound with this binding.
 */
public class ActivityMarketCartBindingImpl extends ActivityMarketCartBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 10 matches the bindings array. The include sits in the root view (slot 0), and its
        // binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_market_titlebar"},
            new int[] {3},
            new int[] {com.lanvaria.udiao685216.R.layout.include_market_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_empty_cart, 4);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_empty, 5);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.refresh, 6);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_comment, 7);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_bottom, 8);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_price, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    public ActivityMarketCartBindingImpl.OnClickListenerImpl mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityMarketCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 covers slots 0 to 9: 0 is the root, 1–2 tagged views, 3 the titleBar, and 4–9 views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityMarketCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed field: the titleBar, at local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (IncludeMarketTitlebarBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectAll.setTag(null);
        this.tvDecide.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which the 0x6 mask includes. The titleBar is
                // invalidated as well.
                mDirtyFlags = 0x4L;
        }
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
        // A titleBar waiting to bind makes this binding pending as well.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setHandler((MarketCartActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable MarketCartActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is the activity, because 0x1 is taken by the titleBar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(IncludeMarketTitlebarBinding TitlebarBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the titleBar bit. Any other field id is ignored and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityMarketCartBindingImpl.OnClickListenerImpl activityOnClickAndroidViewViewOnClickListener = null;
        MarketCartActivity activity = mActivity;

        // The titleBar bit is outside the 0x6 mask, so a titleBar change does not touch these
        // listeners.
        if ((dirtyFlags & 0x6L) != 0 && activity != null) {
            // the listener instance is reused across rebinds
            ActivityMarketCartBindingImpl.OnClickListenerImpl listener = mActivityOnClickAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new ActivityMarketCartBindingImpl.OnClickListenerImpl();
                mActivityOnClickAndroidViewViewOnClickListener = listener;
            }
            activityOnClickAndroidViewViewOnClickListener = listener.setValue(activity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvSelectAll.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.tvDecide.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // The include is bound on every pass, after the listeners.
        executeBindingsOn(titleBar);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketCartActivity value;
        public OnClickListenerImpl setValue(MarketCartActivity value) {
            this.value = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, since setValue returns this instance only for a non-null
            // activity.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
