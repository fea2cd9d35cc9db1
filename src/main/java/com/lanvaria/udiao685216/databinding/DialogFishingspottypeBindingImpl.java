/*
 * Connects the fishing-spot-type dialog layout to one click handler, so every choice view, the
 * close view and the submit text share a listener that forwards to it. The dirty-flag long is the
 * state shared by the setter and executeBindings. The setter raises a flag and schedules a rebind,
 * and executeBindings reads and clears the flags under the object's lock before wiring the
 * listeners. Construction first maps the ten views from the inflated root, then marks everything
 * dirty. As a result the first pass runs even if no handler is ever set, and leaves the listeners
 * null.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.widget.FishingSpotTypeEditDialog;

import unnamed.DialogFishingSpotTypeBinding;

/**
 * Binds dialog_fishingspottype: every choice, close and confirm call the dialog's onClick.
 */
public class DialogFishingspottypeBindingImpl extends DialogFishingSpotTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogFishingspottypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root layout and 1 to 9 are the tagged views; with no id map,
        // every view is found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogFishingspottypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared once the view is held in a field, since the lookup is done.
        this.mboundView0.setTag(null);
        this.close.setTag(null);
        this.ivSelectFishpond.setTag(null);
        this.tvFishpond.setTag(null);
        this.ivSelectLake.setTag(null);
        this.tvLake.setTag(null);
        this.ivSelectRiver.setTag(null);
        this.tvRiver.setTag(null);
        this.ivSelectFarm.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Must run last, so that the first executeBindings sees the everything bit and wires
        // listeners even when setHandler is never called.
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
            // True from construction, or from any setHandler, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the BR.binding id is accepted and it carries the dialog; any other id returns
        // false, and a value of another type fails the cast with ClassCastException.
        if (BR.binding == variableId) {
            setHandler((FishingSpotTypeEditDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable FishingSpotTypeEditDialog handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the super call passes 0), so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setHandler that lands after this point sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers the handler bit and the everything bit; for example, flags 0x1 after
        // setHandler give 0x1 & 0x3 = 1, so the listeners are rewired.
        if ((dirtyFlags & 0x3L) != 0) {
            FishingSpotTypeEditDialog handler = mHandler;
            // The handler is read once; a null handler yields a null listener, which removes the
            // clicks, and the method reference is never made on a null receiver.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.close.setOnClickListener(listener);
            this.ivSelectFishpond.setOnClickListener(listener);
            this.tvFishpond.setOnClickListener(listener);
            this.ivSelectLake.setOnClickListener(listener);
            this.tvLake.setOnClickListener(listener);
            this.ivSelectRiver.setOnClickListener(listener);
            this.tvRiver.setOnClickListener(listener);
            this.ivSelectFarm.setOnClickListener(listener);
            this.tvSubmit.setOnClickListener(listener);
        }
    }
}
