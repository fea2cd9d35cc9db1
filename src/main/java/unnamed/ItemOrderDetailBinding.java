/*
 * Gives an order adapter typed access to the views of one item_order_detail row: goods picture,
 * name, specification, price, count, discount hint, a services container and tvRequestAs.
 * mapBindings collects the root and eight id-mapped views into a nine-slot array, and the private
 * constructor casts each slot into a field and requests the first rebind at once. The binding has
 * no variables, so each rebind only clears the dirty flag that invalidateAll set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of item_order_detail, one goods of an order: picture, name, specification, price,
 * count, discount hint and the after-sale entry; the order adapter fills the views by id.
 */
public class ItemOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These indices are the slots the constructor casts. Changing one here without changing
        // the matching cast there puts the wrong view in a field or makes the cast fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.tv_goods_name, 2);
        sViewsWithIds.put(R.id.tv_specificate, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.tv_discount_hint, 6);
        sViewsWithIds.put(R.id.cl_services, 7);
        sViewsWithIds.put(R.id.tv_request_as, 8);
    }

    /**
     * The root stays private, unlike clServices, so callers reach the row itself only through
     * getRoot().
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvSpecificate;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvDiscountHint;
    @NonNull
    public final ConstraintLayout clServices;
    @NonNull
    public final TextView tvRequestAs;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus indices 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type at one of these ids in the layout makes its cast throw
        // ClassCastException when the row is built.
        this.ivTitle = (ImageView) bindings[1];
        this.tvGoodsName = (TextView) bindings[2];
        this.tvSpecificate = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvCount = (TextView) bindings[5];
        this.tvDiscountHint = (TextView) bindings[6];
        this.clServices = (ConstraintLayout) bindings[7];
        this.tvRequestAs = (TextView) bindings[8];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the layout marker from the root after mapping, then registers this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags with the single everything bit before scheduling the
            // rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so any id returns false.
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
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root with attachToRoot false gives a detached row, which suits adapters that
        // attach rows themselves.
        return DataBindingUtil.inflate(inflater, R.layout.item_order_detail, root, attachToRoot);
    }

    @NonNull
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOrderDetailBinding bind(@NonNull View view) {
        return (ItemOrderDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_order_detail);
    }
}
