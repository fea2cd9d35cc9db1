/*
 * Connects dialog_fishingspotcharge to its binding. Slots 1 to 3 are the close icon and two texts
 * that get clicks, slots 4 and 5 are the two EditTexts reached only by id, and slot 0 is the root.
 * setHandler stores the dialog, marks flag 0x1 and requests a rebind. executeBindings then gives
 * close, tvFree and tvSubmit one listener that forwards to the dialog's onClick. Nothing is
 * observed, so only handler changes and invalidateAll cause a rebind.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.FishingSpotChargeEditDialog;

import unnamed.DialogFishingSpotChargeBinding;

/**
 * Binds dialog_fishingspotcharge: close, free and confirm call the dialog's onClick.
 */
public class DialogFishingspotchargeBindingImpl extends DialogFishingSpotChargeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_day_cost, 4);
        sViewsWithIds.put(R.id.et_weight_cost, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogFishingspotchargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, three clickable views and two inputs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogFishingspotchargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.close.setTag(null);
        this.tvFree.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 marks everything dirty, and because executeBindings tests 0x3, this
            // alone re-attaches the listeners.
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
        // The id is BR.binding even though the setter is setHandler; any other id returns false
        // and leaves the handler unchanged.
        if (BR.binding == variableId) {
            setHandler((FishingSpotChargeEditDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable FishingSpotChargeEditDialog handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setHandler that arrives during the
        // work sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            FishingSpotChargeEditDialog handler = mHandler;
            // A null handler passes null, which removes earlier listeners from all three views.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.close.setOnClickListener(listener);
            this.tvFree.setOnClickListener(listener);
            this.tvSubmit.setOnClickListener(listener);
        }
    }
}
