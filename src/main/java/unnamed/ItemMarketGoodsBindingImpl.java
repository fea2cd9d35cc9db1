/*
 * Concrete binding for the ItemMarketGoodsBinding type. It maps the goods item's root
 * ConstraintLayout and nine child views once, at creation, and passes them to the parent
 * constructor in slot order. The layout declares no variables, so the rebind cycle only clears the
 * dirty flag, and the views keep whatever callers write into them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.RoundImageView;
import com.lanvaria.udiao685216.R;

/**
 * Binds item_market_goods; it has no variables, the goods adapter fills the views by id.
 */
public class ItemMarketGoodsBindingImpl extends ItemMarketGoodsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_price_current, 3);
        sViewsWithIds.put(R.id.quan_layout, 4);
        sViewsWithIds.put(R.id.goods_spec, 5);
        sViewsWithIds.put(R.id.goods_stock, 6);
        sViewsWithIds.put(R.id.quan_value, 7);
        sViewsWithIds.put(R.id.tv_price_member_price, 8);
        sViewsWithIds.put(R.id.monthly_sale, 9);
    }

    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMarketGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMarketGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit its slot: slot 1 is a RoundImageView, slot 4 a LinearLayout, and the
        // other seven are TextViews. A reordered index among the TextViews would still compile and
        // run but land in the wrong field.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (RoundImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]);
        // rootLayout is declared in ItemMarketGoodsBinding; clearing its tag and calling
        // setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, which has nothing to set.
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
        // There are no variables to accept, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so the pass only resets the flag, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
