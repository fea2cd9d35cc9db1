/*
 * Exposes the views of the goods specification dialog. These include the RecyclerView for the
 * specification list and the count text between minus and plus. Also holds the dialog as a
 * bindable handler for the layout's click expressions. The binding keeps only view references and
 * no price, selection or count values of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketSpecificationDialog;

/**
 * Data binding of dialog_market_specificate, the specification dialog of a goods: picture, price
 * and member price, the chosen specification, the specification list, the count with minus and
 * plus, and add-to-cart / buy-now; close, minus, plus and the two buttons call the dialog.
 */
public abstract class DialogMarketSpecificateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivMin;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final TextView tvShopcart;

    @NonNull
    public final TextView tvBuyNow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvVipPrice;

    @NonNull
    public final TextView tvSelected;

    /**
     * The caller must set an adapter and a layout manager, because a RecyclerView shows nothing
     * without them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The count lives only as text in this view; the binding holds no number for it.
     */
    @NonNull
    public final TextView tvCount;

    /**
     * Bindable and null until the concrete subclass's setHandler assigns it.
     */
    @Bindable
    protected MarketSpecificationDialog mHandler;

    /**
     * Views are assigned by parameter position. Many share the types ImageView and TextView, so
     * swapped arguments would compile but bind the wrong views.
     */
    protected DialogMarketSpecificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            ImageView ivMin,
            ImageView ivPlus,
            TextView tvShopcart,
            TextView tvBuyNow,
            ImageView ivTitle,
            TextView tvPrice,
            TextView tvVipPrice,
            TextView tvSelected,
            RecyclerView recyclerView,
            TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivMin = ivMin;
        this.ivPlus = ivPlus;
        this.tvShopcart = tvShopcart;
        this.tvBuyNow = tvBuyNow;
        this.ivTitle = ivTitle;
        this.tvPrice = tvPrice;
        this.tvVipPrice = tvVipPrice;
        this.tvSelected = tvSelected;
        this.recyclerView = recyclerView;
        this.tvCount = tvCount;
    }

    public abstract void setHandler(@Nullable MarketSpecificationDialog handler);

    @Nullable
    public MarketSpecificationDialog getHandler() {
        return mHandler;
    }

    @NonNull
    public static DialogMarketSpecificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends its layout params, and the view is not added to
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_market_specificate, root, attachToRoot);
    }

    @NonNull
    public static DialogMarketSpecificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMarketSpecificateBinding bind(@NonNull View view) {
        // Works only on a view inflated from dialog_market_specificate. The result has no handler
        // until setHandler is called.
        return (DialogMarketSpecificateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_market_specificate);
    }
}
