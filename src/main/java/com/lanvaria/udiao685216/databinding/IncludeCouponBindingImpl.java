/*
 * Binds a coupon layout to a BackHandler so that three option layouts and an action text send
 * their clicks to it. The constructor gathers 16 views with mapBindings, passes 15 of them to the
 * superclass, keeps the root, clears binding tags and marks the binding dirty. setClick stores the
 * handler, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the object's lock, then gives the four views one shared listener, or null when no handler
 * is set.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import unnamed.BackHandler;
import unnamed.IncludeCouponBinding;

/**
 * Bit 0x1 of mDirtyFlags marks a new handler and bit 0x2 marks a full rebind; no observable fields
 * are tracked.
 */
public class IncludeCouponBindingImpl extends IncludeCouponBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 5 to 15. Slots 0 to 4 have no entry and are filled from the views'
        // binding tags, with slot 0 becoming mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_title, 5);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.coupon, 6);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_coupon, 7);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.free_carry, 8);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_free_carry, 9);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.temp_ticket, 10);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_temp_ticket, 11);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_line, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_select_coupon, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_coupon, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_bottom, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mHandlerOnClickListener;

    public IncludeCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one past the highest slot, 15, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public IncludeCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields. The casts follow the superclass parameter order,
        // and a view of another class in the layout makes this constructor throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            );
        // The three option layouts and actionText are the views cleared here. They are also the
        // only ones given the listener in executeBindings.
        this.secondOptionLayout.setTag(null);
        this.firstOptionLayout.setTag(null);
        this.thirdOptionLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets a null listener on the four views until setClick
        // supplies a handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so all four listeners are
                // reassigned on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, matching notifyPropertyChanged(2) in setClick. A value
        // of another type throws ClassCastException.
        if (2 == variableId) {
            setClick((BackHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable BackHandler handler) {
        // Written outside the lock; executeBindings reads it once into a local, so one pass uses a
        // single handler.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step keeps a setClick call made during
            // the updates below from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        BackHandler handler = this.handler;
        android.view.View.OnClickListener handlerOnClickListener = null;

        // Example: after setClick the flags are 0x1, and 0x1 & 0x3 = 1, so the block runs. A null
        // handler leaves the listener null, which clears the click handlers of the four views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handler != null) {
                    // one listener instance is reused and forwards clicks to the handler
                    handlerOnClickListener = (((mHandlerOnClickListener == null) ? (mHandlerOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickListener).setCoupon(handler));
                }
        }
        // Uses the same mask, so all four views always receive the same listener, or null, in one
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.secondOptionLayout.setOnClickListener(handlerOnClickListener);
            this.firstOptionLayout.setOnClickListener(handlerOnClickListener);
            this.thirdOptionLayout.setOnClickListener(handlerOnClickListener);
            this.actionText.setOnClickListener(handlerOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Non-null whenever this listener is attached to a view, since setCoupon returns null for
         * a null value.
         */
        public BackHandler value;
        public OnClickListenerImpl setCoupon(BackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view along, the only way the handler can tell the four views
            // apart.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
