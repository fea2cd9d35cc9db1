/*
 * Binds the market title bar so that the back icon and the right-hand text forward clicks to the
 * BackHandler given through setHandler. The root RelativeLayout is itself a field of the base
 * class, so there is no separate root field. setHandler stores the handler, raises 0x1 and
 * requests a rebind, and executeBindings takes and clears the flags under the lock before wiring.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;

import unnamed.BackHandler;
import unnamed.IncludeMarketTitlebarBinding;

/**
 * Binds include_market_titlebar: the back button and the right-hand text call the handler's
 * onClick with themselves.
 */
public class IncludeMarketTitlebarBindingImpl extends IncludeMarketTitlebarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rl_title and mid are found by id into slots 3 and 4, while the back icon and right text
        // come by tag into slots 1 and 2.
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.mid, 4);
    }

    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeMarketTitlebarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeMarketTitlebarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as layoutTitle, so the root is reached through that field.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]);
        // The root's tag is cleared through layoutTitle, since they are the same view.
        this.layoutTitle.setTag(null);
        this.ivBack.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the everything flag, so the first pass wires
        // both views.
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
        // The handler arrives under BR.binding; other ids return false.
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
        // Observers are told first, then a pass is scheduled to apply the new handler.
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
        // A setHandler after the first pass leaves the flags at 0x1, and 0x1 & 0x3 = 1, so both
        // views are rewired.
        if ((dirtyFlags & 0x3L) != 0) {
            BackHandler handler = mHandler;
            // A null handler clears both views' listeners.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.ivBack.setOnClickListener(listener);
            this.tvRight.setOnClickListener(listener);
        }
    }
}
