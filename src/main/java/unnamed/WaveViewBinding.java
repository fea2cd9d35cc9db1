/*
 * Binds a wave layout that has no included layouts and no stored variables. mapBindings fills
 * three slots: the root goes in 0, and the WaveView and TextView from ids wv and tv go in 1 and 2
 * before they are passed to LayoutWaveTextBinding. The dirty flag only records that a pass is due,
 * and executeBindings clears it without writing to any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.R;
import com.elreria.baselib.widget.WaveView;

public class WaveViewBinding extends LayoutWaveTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wv, 1);
        sViewsWithIds.put(R.id.tv, 2);
    }
    @NonNull
    public final RelativeLayout mRoot;

    public WaveViewBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    public WaveViewBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Zero observed fields are passed, matching the empty switch in onFieldChange, which
        // always returns false.
        super(_bindingComponent, _root, 0
                , (TextView) _bindings[2]
                , (WaveView) _bindings[1]
        );
        this.mRoot = (RelativeLayout) _bindings[0];
        this.mRoot.setTag(null);
        setRootTag(_root);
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
        // Every variable id is reported as set, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run before the constructor body even though this field is declared last,
     * so the constructor's invalidateAll still replaces this all-ones value with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
