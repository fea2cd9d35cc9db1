/*
 * Collects the eleven indexed views of the order-confirmation layout and passes them to the
 * superclass. It keeps the click listeners of tvSeeOrder and tvGoShopping in step with the bound
 * header. setHeader, reached directly or through setVariable with id 2, stores the header and
 * requests a rebind. executeBindings then installs one shared listener on both views, or clears
 * both listeners when the header is null.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketOrderSuccessHeader;

import unnamed.LayoutMarketOrderConfirmBinding;

/**
 * Binds a MarketOrderSuccessHeader to this layout and sends clicks on tvGoShopping and
 * tvSeeOrder to its onClick. Dirty bit 0x1 marks the header variable and 0x2 marks a full
 * rebind.
 */
public class LayoutMarketOrderConfirmBindingImpl extends LayoutMarketOrderConfirmBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 10, while slots 0 to 2 hold the root and the two clickable views,
        // which are found through their layout tags.
        sViewsWithIds.put(R.id.cl_top, 3);
        sViewsWithIds.put(R.id.order_success, 4);
        sViewsWithIds.put(R.id.tv_cash, 5);
        sViewsWithIds.put(R.id.cl_bottom, 6);
        sViewsWithIds.put(R.id.view_0, 7);
        sViewsWithIds.put(R.id.view_l, 8);
        sViewsWithIds.put(R.id.view_r, 9);
        sViewsWithIds.put(R.id.tv_detail, 10);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;

    public LayoutMarketOrderConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LayoutMarketOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has work; each cast must match the view
        // type stored in that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clears the layout tags that marked the three bound views for mapBindings.
        this.tvSeeOrder.setTag(null);
        this.tvGoShopping.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings, so both click listeners are set even if setHeader is
        // never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The all-ones start value and any later bit count as pending until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 alone still passes the 0x3 mask in executeBindings, so both listeners are
                // reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // There is no _dirty_ fields to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable in this layout; any other id returns false.
        if (2 == variableId) {
            setHeader((MarketOrderSuccessHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(@Nullable MarketOrderSuccessHeader Header) {
        // The header is stored before the dirty bit is set, so the scheduled pass reads the new
        // value.
        this.mHeader = Header;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during binding set fresh bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketOrderSuccessHeader header = mHeader;
        OnClickListenerImpl headerOnClickAndroidViewViewOnClickListener = null;
        // For example, setHeader(null) leaves the flags at 0x1. The mask passes, but the null
        // check skips building a listener, so both views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {


                if (header != null) {
                    // read header::onClick
                        if (mOnClickListener == null) {
                            // Created once and reused; bindHeader only changes the header it
                            // forwards to.
                            mOnClickListener = new OnClickListenerImpl();
                        }
                    headerOnClickAndroidViewViewOnClickListener = mOnClickListener.bindHeader(header);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvSeeOrder.setOnClickListener(headerOnClickAndroidViewViewOnClickListener);
            this.tvGoShopping.setOnClickListener(headerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketOrderSuccessHeader header;
        public OnClickListenerImpl bindHeader(MarketOrderSuccessHeader header) {
            this.header = header;
            // A null header yields no listener, so the views are left without a click handler.
            return header == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.header.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
