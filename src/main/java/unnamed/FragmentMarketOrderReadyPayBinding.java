/*
 * Exposes the views of the order-confirmation layout and the fragment that handles its clicks, as
 * the abstract base of its data binding. The constructor receives every view already found in the
 * inflated tree and stores it in a public final field. The included title bar arrives as its own
 * binding and is attached as a contained binding. The fragment variable lives in the protected
 * field fragment, read through getClickListener and set only through the subclass's
 * setClickListener. The static inflate and bind methods obtain the concrete binding through
 * DataBindingUtil from the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment;
import com.lanvaria.udiao685216.view.MarketAddOnView;

/**
 * Data binding of fragment_market_order_ready_pay, the order confirmation: title bar, the address
 * (or add-address) row, the flash-sale countdown, the goods, the price lines with coupon and freight,
 * the add-on goods (MarketAddOnView), the payment ways and the submit bar; the clickable views
 * call the fragment.
 */
public abstract class FragmentMarketOrderReadyPayBinding extends ViewDataBinding {
    @NonNull
    public final TextView addOnTitle;

    @NonNull
    public final View addresLine;

    @NonNull
    public final ConstraintLayout layoutSecActive;

    @NonNull
    public final LinearLayout layoutAddOn;

    @NonNull
    public final ConstraintLayout layoutNoAddress;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clConent;

    @NonNull
    public final ConstraintLayout clPayWay;

    @NonNull
    public final ConstraintLayout clPrice;

    /**
     * A binding, not a view: the title bar's own views are reached as fields of titleBar.
     */
    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivSecBg;

    @NonNull
    public final ImageView ivSelectAddress;

    @NonNull
    public final ImageView ivSelectWechat;

    @NonNull
    public final ImageView ivSelectAlipay;

    @NonNull
    public final LinearLayout llCount;

    /**
     * Typed as the app's MarketAddOnView, so callers can use its own methods without a cast.
     */
    @NonNull
    public final MarketAddOnView addOnView;

    @NonNull
    public final RelativeLayout clAddress;

    @NonNull
    public final RecyclerView rvAddOn;

    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvAddAddress;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final DrawableTextView tvDiscountHint;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvFreight;

    @NonNull
    public final TextView tvCarryPriceTitle;

    @NonNull
    public final TextView tvDecide;

    @NonNull
    public final TextView tvCountdownTitle;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvGoodsPriceTitle;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final DrawableTextView tvAlipay;

    @NonNull
    public final TextView tvNamePhone;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final DrawableTextView tvWechart;

    @NonNull
    public final DrawableTextView tvMore;

    @NonNull
    public final View view;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLinepay;

    @Bindable
    protected MarketOrderReadyPayFragment fragment;

    /**
     * Arguments arrive in field order; swapping two views of the same type here would compile but
     * wire the wrong views. _localFieldCount is the number of observable fields the concrete
     * binding watches.
     */
    protected FragmentMarketOrderReadyPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addOnTitle,
            View addresLine,
            ConstraintLayout layoutSecActive,
            LinearLayout layoutAddOn,
            ConstraintLayout layoutNoAddress,
            ConstraintLayout clBottom,
            ConstraintLayout clConent,
            ConstraintLayout clPayWay,
            ConstraintLayout clPrice,
            IncludeMarketTitlebarBinding titleBar,
            ImageView ivImg,
            ImageView ivSecBg,
            ImageView ivSelectAddress,
            ImageView ivSelectWechat,
            ImageView ivSelectAlipay,
            LinearLayout llCount,
            MarketAddOnView addOnView,
            RelativeLayout clAddress,
            RecyclerView rvAddOn,
            RecyclerView rvGoods,
            TextView tvAddAddress,
            TextView tvAddress,
            DrawableTextView tvDiscountHint,
            TextView tvCoupon,
            TextView tvFreight,
            TextView tvCarryPriceTitle,
            TextView tvDecide,
            TextView tvCountdownTitle,
            TextView tvGoodsPrice,
            TextView tvGoodsPriceTitle,
            TextView tvMinute,
            TextView tvSecond,
            TextView tvHour,
            DrawableTextView tvAlipay,
            TextView tvNamePhone,
            TextView tvTotal,
            DrawableTextView tvWechart,
            DrawableTextView tvMore,
            View view,
            View viewLine,
            View viewLine1,
            View viewLinepay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOnTitle = addOnTitle;
        this.addresLine = addresLine;
        this.layoutSecActive = layoutSecActive;
        this.layoutAddOn = layoutAddOn;
        this.layoutNoAddress = layoutNoAddress;
        this.clBottom = clBottom;
        this.clConent = clConent;
        this.clPayWay = clPayWay;
        this.clPrice = clPrice;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar binding, so the title bar's rebind
        // requests go through this binding and run with it.
        setContainedBinding(this.titleBar);
        this.ivImg = ivImg;
        this.ivSecBg = ivSecBg;
        this.ivSelectAddress = ivSelectAddress;
        this.ivSelectWechat = ivSelectWechat;
        this.ivSelectAlipay = ivSelectAlipay;
        this.llCount = llCount;
        this.addOnView = addOnView;
        this.clAddress = clAddress;
        this.rvAddOn = rvAddOn;
        this.rvGoods = rvGoods;
        this.tvAddAddress = tvAddAddress;
        this.tvAddress = tvAddress;
        this.tvDiscountHint = tvDiscountHint;
        this.tvCoupon = tvCoupon;
        this.tvFreight = tvFreight;
        this.tvCarryPriceTitle = tvCarryPriceTitle;
        this.tvDecide = tvDecide;
        this.tvCountdownTitle = tvCountdownTitle;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsPriceTitle = tvGoodsPriceTitle;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.tvHour = tvHour;
        this.tvAlipay = tvAlipay;
        this.tvNamePhone = tvNamePhone;
        this.tvTotal = tvTotal;
        this.tvWechart = tvWechart;
        this.tvMore = tvMore;
        this.view = view;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
        this.viewLinepay = viewLinepay;
    }

    /**
     * Abstract and implemented by the concrete binding, which is the only place the protected
     * fragment field can be filled; the annotation allows null.
     */
    public abstract void setClickListener(@Nullable MarketOrderReadyPayFragment fragment);

    /**
     * Returns the stored fragment, or null before setClickListener has supplied one.
     */
    @Nullable
    public MarketOrderReadyPayFragment getClickListener() {
        return fragment;
    }

    /**
     * Inflates fragment_market_order_ready_pay and returns the binding DataBindingUtil creates for
     * it. With attachToRoot false, root only supplies layout parameters and the caller adds the
     * view itself.
     */
    @NonNull
    public static FragmentMarketOrderReadyPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_market_order_ready_pay, root, attachToRoot);
    }

    /**
     * No parent and no attaching, so the view gets no layout parameters from a parent and must be
     * added by the caller.
     */
    @NonNull
    public static FragmentMarketOrderReadyPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds a view already inflated from this layout, using the default binding component; the
     * cast holds only for a view from fragment_market_order_ready_pay.
     */
    public static FragmentMarketOrderReadyPayBinding bind(@NonNull View view) {
        return (FragmentMarketOrderReadyPayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_market_order_ready_pay);
    }
}
