/*
 * Binds the fishing-spot list header so that its range, type and sort texts forward clicks to the
 * BackHandler given through setHandler. The handler and a two-bit dirty flag are the only state.
 * setHandler raises bit 0x1 and requests a rebind, and executeBindings snapshots and clears the
 * flags under the lock before attaching the shared listener.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.BR;

import unnamed.BackHandler;
import unnamed.IncludeFinshingspotTitleIndexBinding;

/**
 * Binds include_finshingspot_title_index: the three filters call the handler.
 */
public class IncludeFinshingspotTitleIndexBindingImpl extends IncludeFinshingspotTitleIndexBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeFinshingspotTitleIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout and the three texts, all located by tag since no id map is
        // supplied.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeFinshingspotTitleIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRange.setTag(null);
        this.tvType.setTag(null);
        this.tvSort.setTag(null);
        setRootTag(root);
        // The everything flag set here makes sure the texts get a listener, possibly null, on the
        // first pass.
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
            // Any remaining bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The handler is delivered under the BR.binding id, and a value that is not a BackHandler
        // fails the cast.
        if (BR.binding == variableId) {
            setHandler((BackHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable BackHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        // requestRebind defers the wiring rather than doing it inside this setter.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either the handler bit or the everything bit triggers rewiring of all three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            BackHandler handler = mHandler;
            // Built once, so all three texts share the same listener instance for this pass.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.tvRange.setOnClickListener(listener);
            this.tvType.setOnClickListener(listener);
            this.tvSort.setOnClickListener(listener);
        }
    }
}
