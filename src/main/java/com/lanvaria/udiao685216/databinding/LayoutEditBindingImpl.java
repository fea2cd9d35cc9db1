/*
 * Connects the layout_edit views to an EditItemView handler. The constructor maps the root row and
 * the three id'd views into the base binding's fields. setVariable or setHandler store the handler
 * and raise a dirty bit. executeBindings, run later by the binding framework, reads and clears
 * those bits and puts the handler's onClick on the root row. The bits are a long that is only read
 * or written under the object's lock.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.EditItemView;

import unnamed.EditItemBinding;

/**
 * Binds layout_edit: the whole row calls the EditItemView's onClick.
 */
public class LayoutEditBindingImpl extends EditItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The indexes are slots in the bindings array that mapBindings fills, and the constructor
        // casts them by these numbers. Slot 0 is the root ConstraintLayout, which is why four
        // slots are asked for.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]);
        this.clEdit.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings, so the row's listener is set, or cleared, even if no
        // handler is ever given.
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
            // Any set bit counts, whether it comes from invalidateAll or from setHandler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.binding == variableId) {
            // Only the BR.binding variable is accepted. The value is cast to EditItemView, so a
            // different type throws here instead of returning false.
            setHandler((EditItemView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable EditItemView handler) {
        this.mHandler = handler;
        synchronized (this) {
            // The bit is raised under the lock, while the field itself is written outside it.
            // executeBindings reads mHandler only after it has taken and cleared the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step. A setHandler that runs during
            // the rest of this method raises a fresh bit and asks for another rebind, so its
            // change is not lost.
            mDirtyFlags = 0;
        }
        // 0x3 covers both the handler bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
            EditItemView handler = mHandler;
            // A null handler gives a null listener, which removes any earlier click listener. The
            // method reference binds the handler held at this moment.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.clEdit.setOnClickListener(listener);
        }
    }
}
