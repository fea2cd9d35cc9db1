/*
 * Wraps one item_secad page: a FrameLayout root holding a SecAdItemPagerView, which is the only
 * view it exposes. mapBindings fills a two-slot array with the root at 0 and the pager at 1 from
 * the id map, and the constructor casts both and schedules the first rebind. With no variables,
 * rebinding only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.SecAdItemPagerView;

/**
 * Data binding of item_secad, one page of the flash-sale ads: the ad pager view.
 */
public class ItemSecadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 is the pager's slot in the bindings array, read by the constructor.
        sViewsWithIds.put(R.id.secad_item, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SecAdItemPagerView secadItem;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSecadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSecadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires a SecAdItemPagerView, or a subclass of it, at secad_item in the
        // layout.
        this.secadItem = (SecAdItemPagerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout marker on the FrameLayout and stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single everything bit; requestRebind then leads to executeBindings clearing
            // it.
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
        // No variables are declared, so nothing is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSecadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_secad, root, attachToRoot);
    }

    @NonNull
    public static ItemSecadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSecadBinding bind(@NonNull View view) {
        // Casts the result of the default component's bind; the view should be the root of
        // item_secad.
        return (ItemSecadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_secad);
    }
}
