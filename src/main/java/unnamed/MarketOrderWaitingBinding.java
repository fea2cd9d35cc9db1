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

    @NonNull
    public final ConstraintLayout orderInfoLayout;
    @NonNull
    public final ConstraintLayout addressLayout;
    @NonNull
    public final ConstraintLayout goodsLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RecyclerView goodsList;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView orderNoText;
    @NonNull
    public final DrawableTextView actionButton;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView recipientText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView freightText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView payText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView shippingText;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView serviceText;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView sellerText;
    @NonNull
    public final TextView contactText;
    @NonNull
    public final TextView refundText;
    @NonNull
    public final TextView invoiceText;
    @NonNull
    public final View divider;
    /**
     * Written through the abstract setFragment; the field can be read directly or with
     * getFragment.
     */
    @Bindable
    public MarketOrderStatusFragment fragment;

    /**
     * Every view arrives already resolved and is stored in a final field, so a binding stays tied
     * to the one view tree it was built with. _localFieldCount goes unchanged to ViewDataBinding.
     */
    public MarketOrderWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout orderInfoLayout, ConstraintLayout addressLayout, ConstraintLayout goodsLayout,
            ImageView statusIcon, ImageView arrowIcon, RecyclerView goodsList, NestedScrollView scrollContent,
            TextView titleText, TextView subtitleText, TextView orderNoText, DrawableTextView actionButton,
            TextView phoneText,
            TextView timeText, TextView recipientText, TextView addressText, TextView priceText, TextView countText,
            TextView totalText, TextView freightText, TextView discountText, TextView payText, TextView remarkText,
            TextView shippingText,
            TextView couponText, TextView taxText, TextView serviceText, TextView expireText, TextView sellerText,
            TextView contactText, TextView refundText, TextView invoiceText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderInfoLayout = orderInfoLayout;
        this.addressLayout = addressLayout;
        this.goodsLayout = goodsLayout;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.goodsList = goodsList;
        this.scrollContent = scrollContent;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.orderNoText = orderNoText;
        this.actionButton = actionButton;
        this.phoneText = phoneText;
        this.timeText = timeText;
        this.recipientText = recipientText;
        this.addressText = addressText;
        this.priceText = priceText;
        this.countText = countText;
        this.totalText = totalText;
        this.freightText = freightText;
        this.discountText = discountText;
        this.payText = payText;
        this.remarkText = remarkText;
        this.shippingText = shippingText;
        this.couponText = couponText;
        this.taxText = taxText;
        this.serviceText = serviceText;
        this.expireText = expireText;
        this.sellerText = sellerText;
        this.contactText = contactText;
        this.refundText = refundText;
        this.invoiceText = invoiceText;
        this.divider = divider;
    }

    /**
     * Uses the default binding component and passes through to the deprecated overload, so all
     * inflate paths share one body.
     */
    @NonNull
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every inflate path uses fragment_market_order_waiting. The returned binding is typed as
        // this class, so that layout must be one whose binding extends it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_order_waiting, root, attachToRoot,
                component);
    }

    /**
     * Has no parent, so the root view is not attached and gets no layout params from a parent.
     */
    @NonNull
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MarketOrderWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root null and attachToRoot false: the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_order_waiting, null, false,
                component);
    }

    /**
     * The view must already be the root of fragment_market_order_waiting, not a child of it.
     */
    public static MarketOrderWaitingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketOrderWaitingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding to build; the cast assumes
        // that binding extends this class.
        return (MarketOrderWaitingBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_market_order_waiting);
    }

    /**
     * Left to the concrete binding so that setting the fragment can also trigger a rebind; it
     * accepts null.
     */
    public abstract void setFragment(@Nullable MarketOrderStatusFragment fragment);

    /**
     * Null until setFragment runs, or after it is given null.
     */
    @Nullable
    public MarketOrderStatusFragment getFragment() {
        return fragment;
    }
}
