/*
 * Binding for the fragment_market_order_waiting layout: it exposes the layout's containers, goods
 * list, scroll view, image and text views as final fields, and holds a fragment variable. Every
 * static inflate overload ends in inflateInternal with this layout id, and both bind overloads end
 * in ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default one. A
 * subclass supplies setFragment, while getFragment reads the public fragment field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderStatusFragment;
import com.elreria.baselib.widget.DrawableTextView;

/**
 * 订单待处理
 */

public abstract class MarketOrderWaitingBinding extends ViewDataBinding {
    @Bindable
    protected MarketOrderStatusFragment mFragment;


    /**
     * The views are non-null final references fixed at construction, so a binding never swaps
     * them.
     */
    @NonNull
    public final ConstraintLayout layoutOrderInfo;
    @NonNull
    public final ConstraintLayout addressLayout;
    @NonNull
    public final ConstraintLayout layoutPayTime;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvStatusTip;
    @NonNull
    public final DrawableTextView tvReceiver;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView tvFreight;
    @NonNull
    public final TextView recipientText;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView freightText;
    @NonNull
    public final TextView tvPayTime;
    @NonNull
    public final TextView payText;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView shippingText;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView contactText;
    @NonNull
    public final TextView tvTwo;
    @NonNull
    public final TextView tvThree;
    @NonNull
    public final View divider;
    /**
     * The value getFragment returns; no code in this class assigns it.
     */
    @Bindable
    public MarketOrderStatusFragment fragment;

    /**
     * Each view argument is stored unchanged in the field of the same name, and _localFieldCount
     * goes to the base class as the number of observed fields it tracks.
     */
    public MarketOrderWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutOrderInfo, ConstraintLayout addressLayout, ConstraintLayout layoutPayTime,
            ImageView ivStatus, ImageView arrowIcon, RecyclerView rvGoods, NestedScrollView scrollContent,
            TextView tvStatus, TextView tvAddress, TextView tvStatusTip, DrawableTextView tvReceiver,
            TextView phoneText,
            TextView tvFreight, TextView recipientText, TextView tvCoupon, TextView priceText, TextView tvOrderNum,
            TextView tvOne, TextView freightText, TextView tvPayTime, TextView payText, TextView tvPayType,
            TextView shippingText,
            TextView tvGoodsPrice, TextView taxText, TextView tvOrderTime, TextView expireText, TextView tvTotalPrice,
            TextView contactText, TextView tvTwo, TextView tvThree, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOrderInfo = layoutOrderInfo;
        this.addressLayout = addressLayout;
        this.layoutPayTime = layoutPayTime;
        this.ivStatus = ivStatus;
        this.arrowIcon = arrowIcon;
        this.rvGoods = rvGoods;
        this.scrollContent = scrollContent;
        this.tvStatus = tvStatus;
        this.tvAddress = tvAddress;
        this.tvStatusTip = tvStatusTip;
        this.tvReceiver = tvReceiver;
        this.phoneText = phoneText;
        this.tvFreight = tvFreight;
        this.recipientText = recipientText;
        this.tvCoupon = tvCoupon;
        this.priceText = priceText;
        this.tvOrderNum = tvOrderNum;
        this.tvOne = tvOne;
        this.freightText = freightText;
        this.tvPayTime = tvPayTime;
        this.payText = payText;
        this.tvPayType = tvPayType;
        this.shippingText = shippingText;
        this.tvGoodsPrice = tvGoodsPrice;
        this.taxText = taxText;
        this.tvOrderTime = tvOrderTime;
        this.expireText = expireText;
        this.tvTotalPrice = tvTotalPrice;
        this.contactText = contactText;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.divider = divider;
    }

    @NonNull
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is whatever was last set on DataBindingUtil, and null if none was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the view is not added to
        // it; with true, the inflated layout is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_order_waiting, root, attachToRoot,
                component);
    }

    @NonNull
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the call below with the default component: no parent, nothing attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout's own root layout parameters are dropped, so whoever adds
        // the view to a parent must supply them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_order_waiting, null, false,
                component);
    }

    public static MarketOrderWaitingBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketOrderWaitingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view, and the result
        // is cast to this type.
        return (MarketOrderWaitingBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_market_order_waiting);
    }

    /**
     * Left to a subclass; nothing in this class writes either fragment field.
     */
    public abstract void setFragment(@Nullable MarketOrderStatusFragment fragment);

    @Nullable
    public MarketOrderStatusFragment getFragment() {
        // Reads only the public fragment field; the protected mFragment field is separate and is
        // not consulted.
        return fragment;
    }
}
