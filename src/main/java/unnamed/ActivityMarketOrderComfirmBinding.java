/*
 * Generated binding for an order-confirm layout that declares no variables of its own, so its only
 * live content is the included title bar. The constructor maps the layout's four tagged views into
 * an array, hands them to the ActivityBinding superclass and marks everything dirty.
 * executeBindings then just clears the flags and runs the title bar's pending bindings. Dirty
 * state is a bit mask guarded by synchronized blocks, and each lifecycle call is forwarded to the
 * title bar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanvaria.udiao685216.R;

/**
 * Binds activity_market_order_comfirm; the included title bar binds itself.
 */
public class ActivityMarketOrderComfirmBinding extends ActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, the included title bar 1, view_top 2 and container 3. These match
        // the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"include_market_titlebar"}, new int[] {1}, new int[] {R.layout.include_market_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags: 0x1L titleBar, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMarketOrderComfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMarketOrderComfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (FrameLayout) bindings[3]
                , (IncludeMarketTitlebarBinding) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the everything bit 0x2, replacing the all-ones value that the field starts
            // with.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles only local field 0, the title bar, with field id 0, which marks a change of all
        // its properties. It sets bit 0x1 and returns true.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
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
            // The flags are cleared before the title bar runs, so a change that arrives during
            // that run sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
