/*
 * Abstract base of the order-confirm binding. It holds every view with an id in the layout plus
 * the bindable header, all supplied once by the concrete binding through the protected
 * constructor. Callers get an instance with inflate or bind, which resolve the concrete class from
 * the layout id through DataBindingUtil. They then hand it the header with setHeader.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.market.MarketOrderSuccessHeader;

/**
 * Data binding of layout_market_order_confirm, the header of the order-paid page
 * (MarketOrderSuccessHeader): the payment state and amount, and the go-shopping and see-order texts,
 * whose clicks go to the header.
 */
public abstract class LayoutMarketOrderConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final DrawableTextView tvPayStatus;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvSeeOrder;

    @NonNull
    public final TextView tvGoShopping;

    @NonNull
    public final View view0;

    @NonNull
    public final View viewL;

    @NonNull
    public final View viewR;

    /**
     * Stays null until setHeader is called; getHeader returns it as is.
     */
    @Bindable
    protected MarketOrderSuccessHeader mHeader;

    protected LayoutMarketOrderConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBottom,
            ConstraintLayout clTop,
            DrawableTextView tvPayStatus,
            TextView tvPayAmount,
            TextView tvDetail,
            TextView tvSeeOrder,
            TextView tvGoShopping,
            View view0,
            View viewL,
            View viewR) {
        // The local field count, the number of observables the concrete binding watches, goes
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clTop = clTop;
        this.tvPayStatus = tvPayStatus;
        this.tvPayAmount = tvPayAmount;
        this.tvDetail = tvDetail;
        this.tvSeeOrder = tvSeeOrder;
        this.tvGoShopping = tvGoShopping;
        this.view0 = view0;
        this.viewL = viewL;
        this.viewR = viewR;
    }

    public abstract void setHeader(@Nullable MarketOrderSuccessHeader header);

    @Nullable
    public MarketOrderSuccessHeader getHeader() {
        return mHeader;
    }

    @NonNull
    public static LayoutMarketOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the root is added to the given parent; either way the binding of
        // the inflated root is returned.
        return DataBindingUtil.inflate(inflater, R.layout.layout_market_order_confirm, root, attachToRoot);
    }

    @NonNull
    public static LayoutMarketOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    public static LayoutMarketOrderConfirmBinding bind(@NonNull View view) {
        // The view must be the root of an inflated layout_market_order_confirm; the default
        // DataBindingComponent is used.
        return (LayoutMarketOrderConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_market_order_confirm);
    }
}
