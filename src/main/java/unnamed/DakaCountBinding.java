/*
 * Data binding for a layout of a constraint-layout root and seven text views, with no bound
 * variables. The static table maps view ids to slots in the bindings array that the first
 * constructor fills, and the second constructor hands those slots to the base class. One dirty
 * flag records whether a rebind is pending, and executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

public class DakaCountBinding extends ViewBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array, and slot 0 is the root.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_daka_title, 2);
        viewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_daka, 3);
        viewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_count_title, 4);
        viewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_count, 5);
        viewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_weight_title, 6);
        viewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_weight, 7);
    }

    public long dirtyFlags;

    public DakaCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root in slot 0 plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    public DakaCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 0, 1, 5, 4, 3, 2, 7, 6, so tv_count (slot 5) is the third
        // view argument; editing the table without this list shifts views into other parameters.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[6]);
        // All bits are set, so the binding counts as pending even before invalidateAll sets the
        // flag to 1.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value, storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
