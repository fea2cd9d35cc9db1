/*
 * Binds the coupon dialog, which owns a child binding for the included coupon layout alongside its
 * own close icon. Every lifecycle call is forwarded to that child: invalidateAll invalidates it,
 * hasPendingBindings reports its pending work, setLifecycleOwner passes the owner down, and each
 * executeBindings pass ends by running the child's bindings. The close icon gets a listener that
 * forwards to the BackHandler given through setClick. Changes reported from the child raise flag
 * 0x1, which does not affect the close icon.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;

import unnamed.BackHandler;
import unnamed.IncludeCouponBinding;
import unnamed.MarketCouponDialogBinding;

/**
 * Binds dialog_market_coupon: the close button calls the handler; the included coupon picker
 * binds itself.
 */
public class DialogMarketCouponBindingImpl extends MarketCouponDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside view 0, the root, takes binding slot 2 and is inflated from
        // R.layout.include_coupon; the size 3 matches the bindings array.
        sIncludes.setIncludes(0, new String[] {"include_coupon"}, new int[] {2}, new int[] {R.layout.include_coupon});
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags: 0x1L content, 0x2L click, 0x4L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogMarketCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogMarketCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to watch one observable field, local id 0, which
        // onFieldChange maps to flag 0x1.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (IncludeCouponBinding) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Cascades, so the included layout is fully rebound as well as this binding.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child's bindings run from
        // this executeBindings.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.binding == variableId) {
            setClick((BackHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable BackHandler click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings end up with the same lifecycle owner.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 with BR._all is handled: it sets bit 1 << 0 = 0x1 and returns true,
        // while other ids leave the flags alone and return false.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x6 covers click (0x2) and everything (0x4); a content-only change gives 0x1 & 0x6
        // = 0 and skips rewiring the close icon.
        if ((dirtyFlags & 0x6L) != 0) {
            BackHandler handler = mClick;
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.ivClose.setOnClickListener(listener);
        }
        // Runs the child's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(content);
    }
}
