/*
 * Binds the home screen's shortcut row: the spot, member, dk, market and teach texts each forward
 * clicks to the FirstFragment passed to setFragment. setFragment stores the fragment, sets flag
 * 0x1 and requests a rebind. executeBindings later reads and clears the flags under the lock and,
 * if 0x1 or 0x2 is present, attaches one listener to all five texts. No observable fields are
 * tracked, so only these two paths mark the binding dirty.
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
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment;

import unnamed.IncludeFirstTitleBinding;

/**
 * Binds include_first_title: the five shortcuts call the fragment's onClick.
 */
public class IncludeFirstTitleBindingImpl extends IncludeFirstTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L fragment, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeFirstTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five texts at 1 to 5, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeFirstTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spot.setTag(null);
        this.member.setTag(null);
        this.dk.setTag(null);
        this.market.setTag(null);
        this.teach.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass can reach all five texts.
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
        if (BR.binding == variableId) {
            // BR.binding carries the fragment; any other id is refused with false.
            setFragment((FirstFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable FirstFragment fragment) {
        // The field keeps the fragment referenced for as long as this binding holds it.
        this.mFragment = fragment;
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
            // Clearing under the same lock that setFragment uses keeps a concurrent set from being
            // dropped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            FirstFragment handler = mFragment;
            // A null fragment detaches the clicks, while a non-null one is bound as a method
            // reference to its onClick.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.spot.setOnClickListener(listener);
            this.member.setOnClickListener(listener);
            this.dk.setOnClickListener(listener);
            this.market.setOnClickListener(listener);
            this.teach.setOnClickListener(listener);
        }
    }
}
