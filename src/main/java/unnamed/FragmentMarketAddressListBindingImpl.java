/*
 * Maps the address list layout into the base binding's fields and runs an empty rebind cycle,
 * since the layout has no variables or expressions. The root and three id views are taken from a
 * four-slot array and handed to the superclass constructor. invalidateAll sets one dirty bit and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

/**
 * Binds fragment_market_address_list; it has no variables.
 */
public class FragmentMarketAddressListBindingImpl extends FragmentMarketAddressListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids use 1 to 3 and mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.add_button, 3);
    }

    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMarketAddressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMarketAddressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout is passed up as a field instead of being kept here, which is
        // why its tag is cleared below through rootLayout.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
