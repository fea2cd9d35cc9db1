/*
 * Wires the after-sale dialog layout so its close icon and submit text both report clicks to the
 * MarketAfterSellDialog given through setClick. setClick stores the dialog, raises the 0x1 flag
 * and requests a rebind. executeBindings takes and clears the flags under the lock and, when
 * either bit of 0x3 is set, rebuilds one shared listener. The recycler view is only held as a
 * field and gets no binding here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketAfterSellDialog;

import unnamed.MarketAfterSellDialogBinding;

/**
 * Binds dialog_market_as: close and confirm call the dialog's onClick.
 */
public class DialogMarketAsBindingImpl extends MarketAfterSellDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its id rather than by a tag and lands in slot 3, which is
        // why its tag is not cleared below.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L click, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogMarketAsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, close icon at 1, submit text at 2, recycler view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogMarketAsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the everything bit, so the first pass always
        // runs.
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
        // The dialog arrives under the BR.binding id; other ids return false.
        if (BR.binding == variableId) {
            setClick((MarketAfterSellDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable MarketAfterSellDialog click) {
        // Stored before the flag is raised, so the pass that requestRebind schedules reads this
        // value.
        this.mClick = click;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a dialog set during the pass raises a new flag and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MarketAfterSellDialog handler = mClick;
            // One listener serves both views, and a null dialog clears both.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.ivClose.setOnClickListener(listener);
            this.tvSubmit.setOnClickListener(listener);
        }
    }
}
