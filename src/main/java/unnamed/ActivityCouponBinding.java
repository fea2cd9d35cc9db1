/*
 * Concrete binding of the coupon screen. mapBindings fills three slots (the root, the title bar
 * include and the coupon include), and the two includes go to the CouponBinding constructor.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to both
 * includes. mDirtyFlags, read and written under this, records what changed until executeBindings
 * clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanvaria.udiao685216.R;

/**
 * Binds activity_coupon; it has no variables of its own, the two included layouts bind
 * themselves.
 */
public class ActivityCouponBinding extends CouponBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit directly under the root at index 0 and land in slots 1 and 2 of the
        // bindings array, in the order listed.
        sIncludes.setIncludes(0, new String[] {"include_market_titlebar", "include_coupon"}, new int[] {1, 2}, new int[] {R.layout.include_market_titlebar, R.layout.include_coupon});
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags: 0x1L titleBar, 0x2L content, 0x4L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: the two include bindings are the observed fields whose ids
        // onFieldChange receives.
        super(bindingComponent, root, 2
                , (IncludeMarketTitlebarBinding) bindings[1]
                , (IncludeCouponBinding) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, this binding is recorded on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind also refreshes their views.
        titleBar.invalidateAll();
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0) of field 0 or 1 mark a bit: field 0 sets 0x1 and
        // field 1 sets 1L << 1 = 0x2.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
        executeBindingsOn(content);
    }
}
