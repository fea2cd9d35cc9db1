/*
 * Concrete binding for the ToolbarBinding type. It finds the title bar's root and four child views
 * once and passes them to ToolbarBinding's constructor. It holds no variables, so once the first
 * rebind clears the dirty flag there is nothing left to bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Binds include_titlebar; it has no variables.
 */
public class IncludeTitlebarBinding extends ToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids take slots 1 to 4 in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 1);
        sViewsWithIds.put(R.id.mid, 2);
        sViewsWithIds.put(R.id.right_img, 3);
        sViewsWithIds.put(R.id.rights, 4);
    }

    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeTitlebarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeTitlebarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters. Slots 1 (left) and 3 (right_img) are both cast to ImageView, and slots 2
        // and 4 to TextView, so a swap within a pair would compile and run but fill the wrong
        // fields.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]);
        // includeRootLayoutIndex is a field of ToolbarBinding; its mapping tag is cleared before
        // the binding is stored on the root.
        this.includeRootLayoutIndex.setTag(null);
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
}
