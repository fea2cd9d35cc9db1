/*
 * Binds the product specification dialog so that close, the minus and plus icons, the add-to-cart
 * text and the buy-now text all report clicks to one MarketSpecificationDialog. setHandler stores
 * the dialog, raises flag 0x1 and schedules a rebind. executeBindings takes and clears the flags
 * under the lock and wires a single forwarding listener to the five views. The title image, price
 * texts, selection text, recycler view and count text are only held as fields and get no listener
 * here.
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
import com.lanvaria.udiao685216.widget.market.MarketSpecificationDialog;

import unnamed.DialogMarketSpecificateBinding;

/**
 * Binds dialog_market_specificate: close, minus, plus, add-to-cart and buy-now call the dialog's
 * onClick.
 */
public class DialogMarketSpecificateBindingImpl extends DialogMarketSpecificateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These six views are looked up by id into slots 6 to 11, while the five clickable views
        // are found by tag in slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_vip_price, 8);
        sViewsWithIds.put(R.id.tv_selected, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.tv_count, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L handler, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogMarketSpecificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogMarketSpecificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base class's field order; slot 6 is an ImageView while
        // 7 to 9 and 11 are TextViews, so a wrong index fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose.setTag(null);
        this.ivMin.setTag(null);
        this.ivPlus.setTag(null);
        this.tvShopcart.setTag(null);
        this.tvBuyNow.setTag(null);
        setRootTag(root);
        // Sets the everything flag, so the first pass wires the five views even before any dialog
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x2 already makes the pass rewire everything.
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
        // Accepts only BR.binding; any other id returns false.
        if (BR.binding == variableId) {
            setHandler((MarketSpecificationDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable MarketSpecificationDialog handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the BR.binding change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set bit of 0x3 rewires all five views; right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
            MarketSpecificationDialog handler = mHandler;
            // A null dialog gives a null listener, which removes clicks from all five views.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.ivClose.setOnClickListener(listener);
            this.ivMin.setOnClickListener(listener);
            this.ivPlus.setOnClickListener(listener);
            this.tvShopcart.setOnClickListener(listener);
            this.tvBuyNow.setOnClickListener(listener);
        }
    }
}
