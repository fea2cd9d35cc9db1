/*
 * Header for the order result screen. It shows either a querying state or a payment-success state
 * with the paid amount, and forwards its two buttons to a MarketOrderSuccessHeaderListener.
 * setType switches between the states, and price, which only the two-argument constructor sets, is
 * shown in the success state.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.widget.BaseRelativeLayout;

import unnamed.LayoutMarketOrderConfirmBinding;

public class MarketOrderSuccessHeader extends BaseRelativeLayout {

    public LayoutMarketOrderConfirmBinding binding;
    public int type;//0查询中，1支付成功
    public String price;
    public MarketOrderSuccessHeaderListener listener;

    public MarketOrderSuccessHeader(Context context, String price) {
        super(context);
        this.price = price;
    }

    public MarketOrderSuccessHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketOrderSuccessHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_market_order_confirm, MarketOrderSuccessHeader.this, true);
        // Passes this view to the layout's binding, then applies the current type. The type is 0
        // unless already set, so the header starts in the querying state.
        binding.setHeader(this);
        setType(type);
    }

    public void setType(int type) {
        this.type = type;
        // State 0 hides the amount and greys out and disables both buttons, and state 1 shows the
        // check icon and the amount and enables them. Any other value only updates type.
        switch (type) {
            case 0:
                binding.tvPayStatus.setText("正在查询中...");
                binding.tvPayAmount.setVisibility(View.GONE);
                binding.tvSeeOrder.setTextColor(Color.parseColor("#999999"));
                binding.tvSeeOrder.setClickable(false);
                binding.tvGoShopping.setTextColor(Color.parseColor("#999999"));
                binding.tvGoShopping.setClickable(false);
                break;
            case 1:
                binding.tvPayStatus.setDrawableLeft(getResources().getDrawable(R.drawable.market_select));
                binding.tvPayStatus.setText("支付成功");
                binding.tvPayAmount.setVisibility(View.VISIBLE);
                // The amount is the fixed label followed by price exactly as given, with no number
                // formatting.
                binding.tvPayAmount.setText("支付金额：￥" + price);
                binding.tvSeeOrder.setTextColor(Color.parseColor("#333333"));
                binding.tvSeeOrder.setClickable(true);
                binding.tvGoShopping.setTextColor(Color.parseColor("#333333"));
                binding.tvGoShopping.setClickable(true);
                break;
            default:
                break;
        }
        invalidate();
    }

    public void onClick(View view) {
        // Forwards only the two button ids. listener must be set through
        // setMarketOrderHeaderInterface before either button is tapped, and the buttons are
        // clickable only in state 1.
        switch (view.getId()) {
            case R.id.tv_go_shopping://继续逛逛
                listener.onGoShoppingClick();
                break;
            case R.id.tv_see_order://查看订单
                listener.onSeeOrderClick();
                break;
            default:
                break;
        }
    }

    public void setMarketOrderHeaderInterface(MarketOrderSuccessHeaderListener listener) {
        this.listener = listener;
    }

    public interface MarketOrderSuccessHeaderListener {
        void onGoShoppingClick();

        void onSeeOrderClick();
    }
}
