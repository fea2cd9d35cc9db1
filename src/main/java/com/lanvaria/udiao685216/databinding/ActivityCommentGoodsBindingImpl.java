/*
 * Connects the goods comment layout to its activity. The layout is scanned into four slots, and
 * one of them holds the included title bar binding. setHandler and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, points the submit
 * view's click listener at the activity when the activity or invalidate-all bit is set, and then
 * runs the title bar's pending pass.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvaria.udiao685216.R;

import unnamed.ActivityCommentGoodsBinding;
import unnamed.IncludeMarketTitlebarBinding;

public class ActivityCommentGoodsBindingImpl extends ActivityCommentGoodsBinding  {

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
        // Four slots, 0 to 3: the title bar included inside the root (slot 0) is stored in slot 2.
        // The recycler view, which has no binding expression, is found by id and stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_market_titlebar"},
            new int[] {2},
            new int[] {R.layout.include_market_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_comment, 3);
    }

    public ActivityCommentGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityCommentGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the title bar binding, which onFieldChange
        // receives as local id 0.
        super(bindingComponent, root, 1
            , (IncludeMarketTitlebarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate the root and submit view.
        this.submitView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the submit listener is set or cleared even without
        // setHandler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, because invalidate-all alone makes executeBindings
                // reset the submit listener.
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but 2, so the caller knows the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 2 is the id of the "activity" variable
        if (2 == variableId) {
            setHandler((com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 marks a new activity; requestRebind schedules the pass that applies it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the title bar is observed; any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((IncludeMarketTitlebarBinding) object, fieldId);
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setHandler made during the pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl activityOnClickAdapter = null;
        com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity activity = mActivity;

        // Mask 0x6 is activity 0x2 plus invalidate-all 0x4. After setHandler, 0x2 & 0x6 = 0x2, so
        // the listener is rebuilt. After only a title bar change, 0x1 & 0x6 = 0, so the listener
        // is kept and only the include runs.
        if ((dirtyFlags & 0x6L) != 0) {
                if (activity != null) {
                    // read activity::onClick
                    OnClickListenerImpl adapter = mActivityOnClickAdapter;
                    if (adapter == null) {
                        adapter = new OnClickListenerImpl();
                        mActivityOnClickAdapter = adapter;
                    }
                    activityOnClickAdapter = adapter.setValue(activity);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A null activity leaves the adapter result null, which removes the submit view's
            // click listener.
            this.submitView.setOnClickListener(activityOnClickAdapter);
        }
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity value;
        public OnClickListenerImpl setValue(com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity value) {
            this.value = value;
            // Returns null for a null activity so the result can clear the listener directly;
            // otherwise this adapter is reused with its new target.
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
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
