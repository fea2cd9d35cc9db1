/*
 * Holds typed references to the views of include_layout_order so an after-sale screen can fill
 * them directly. The views form two groups: llMultiGoods with its list, count and price, and
 * llSingleGoods with its list, specification, quantity and price. Nothing in the binding sets
 * visibility, so choosing the shown group is left to the caller. IncludeLayoutOrderBindingImpl
 * finds the views and passes them to the protected constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of include_layout_order, the goods of an order as the after-sale screens show them:
 * the goods name, then either the several-goods row (pictures, count, price) or the one-goods row
 * (picture, specification, quantity, price).
 */
public abstract class IncludeLayoutOrderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final LinearLayout llMultiGoods;

    @NonNull
    public final RecyclerView rvMultiGoods;

    @NonNull
    public final TextView tvGoodsCount;

    @NonNull
    public final TextView tvPriceMulti;

    @NonNull
    public final LinearLayout llSingleGoods;

    @NonNull
    public final RecyclerView rvSingleGoods;

    @NonNull
    public final TextView tvGoodsSpecs;

    @NonNull
    public final TextView tvGoodsNum;

    @NonNull
    public final TextView tvPriceSingle;

    /**
     * IncludeLayoutOrderBindingImpl passes bindings[1] to bindings[10] in this sequence.
     * Reordering either side would hand a view to the wrong field or fail a cast.
     */
    protected IncludeLayoutOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvGoodsName,
            LinearLayout llMultiGoods,
            RecyclerView rvMultiGoods,
            TextView tvGoodsCount,
            TextView tvPriceMulti,
            LinearLayout llSingleGoods,
            RecyclerView rvSingleGoods,
            TextView tvGoodsSpecs,
            TextView tvGoodsNum,
            TextView tvPriceSingle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsName = tvGoodsName;
        this.llMultiGoods = llMultiGoods;
        this.rvMultiGoods = rvMultiGoods;
        this.tvGoodsCount = tvGoodsCount;
        this.tvPriceMulti = tvPriceMulti;
        this.llSingleGoods = llSingleGoods;
        this.rvSingleGoods = rvSingleGoods;
        this.tvGoodsSpecs = tvGoodsSpecs;
        this.tvGoodsNum = tvGoodsNum;
        this.tvPriceSingle = tvPriceSingle;
    }

    @NonNull
    public static IncludeLayoutOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding class registered for include_layout_order, cast here
        // to this abstract type.
        return DataBindingUtil.inflate(inflater, R.layout.include_layout_order, root, attachToRoot);
    }

    @NonNull
    public static IncludeLayoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the caller must add getRoot() to a container before it can show.
        return inflate(inflater, null, false);
    }

    /**
     * Reuses views that are already inflated, such as a layout included in a screen, instead of
     * creating new ones.
     */
    public static IncludeLayoutOrderBinding bind(@NonNull View view) {
        return (IncludeLayoutOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_layout_order);
    }
}
