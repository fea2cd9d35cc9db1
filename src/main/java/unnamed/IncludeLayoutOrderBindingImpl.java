/*
 * Finds the eleven views of include_layout_order once, at construction, and hands ten of them to
 * the abstract binding's fields; the root is kept privately. The layout has no variables and no
 * observable fields, so the rebind cycle only clears its dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

/**
 * Binds include_layout_order; it has no variables, the screens fill the views.
 */
public class IncludeLayoutOrderBindingImpl extends IncludeLayoutOrderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_name, 1);
        sViewsWithIds.put(R.id.ll_multi_goods, 2);
        sViewsWithIds.put(R.id.rv_multi_goods, 3);
        sViewsWithIds.put(R.id.tv_goods_count, 4);
        sViewsWithIds.put(R.id.tv_price_multi, 5);
        sViewsWithIds.put(R.id.ll_single_goods, 6);
        sViewsWithIds.put(R.id.rv_single_goods, 7);
        sViewsWithIds.put(R.id.tv_goods_specs, 8);
        sViewsWithIds.put(R.id.tv_goods_num, 9);
        sViewsWithIds.put(R.id.tv_price_single, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeLayoutOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private IncludeLayoutOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot numbers must match sViewsWithIds. For example, slot 3 is rv_multi_goods and
        // goes to rvMultiGoods; passing bindings[3] where a LinearLayout is expected would throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag the root carried for mapping; setRootTag then stores this binding on the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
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
        // Refuses every variable id because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there is no expression to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
