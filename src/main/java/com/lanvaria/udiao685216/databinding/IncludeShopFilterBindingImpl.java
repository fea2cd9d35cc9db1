/*
 * Binds the shop filter bar so that the default, popular and sales texts and the jiage and quan
 * layouts forward clicks to one BackHandler set through setClickListener. setClickListener stores
 * the handler, raises 0x1 and schedules a rebind. executeBindings reads and clears the flags under
 * the lock and, for either 0x1 or the 0x2 everything bit, attaches a single listener to those five
 * views. The jiage text and arrows, the coupon icon and the clear-sort layout are only held as
 * fields and get no listener here.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;

import unnamed.BackHandler;
import unnamed.TabBinding;

/**
 * Binds include_shop_filter: the sort texts, the price layout and the coupon layout call the
 * handler.
 */
public class IncludeShopFilterBindingImpl extends TabBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These five are located by id into slots 6 to 10, after the five tagged views at 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jiage, 6);
        sViewsWithIds.put(R.id.jiage_up, 7);
        sViewsWithIds.put(R.id.jiage_down, 8);
        sViewsWithIds.put(R.id.coupon_icon, 9);
        sViewsWithIds.put(R.id.clear_sort_layout, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L clickListener, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeShopFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private IncludeShopFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base class's fields; slots 4, 5 and 10 are
        // LinearLayouts and 7 to 9 are ImageViews, so a mismatch fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.defaultText.setTag(null);
        this.popularText.setTag(null);
        this.salesText.setTag(null);
        this.jiageLayout.setTag(null);
        this.quanLayout.setTag(null);
        setRootTag(root);
        // Sets the everything flag, so the first pass runs even without a handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The handler arrives under BR.binding; any other id returns false.
        if (BR.binding == variableId) {
            setClickListener((BackHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable BackHandler clickListener) {
        // Stored before the flag and the rebind, so the scheduled pass reads this value.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a handler set during the pass raises a fresh bit
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the five views are
        // wired on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            BackHandler handler = mClickListener;
            // A null handler removes the listeners from all five views.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.defaultText.setOnClickListener(listener);
            this.popularText.setOnClickListener(listener);
            this.salesText.setOnClickListener(listener);
            this.jiageLayout.setOnClickListener(listener);
            this.quanLayout.setOnClickListener(listener);
        }
    }
}
