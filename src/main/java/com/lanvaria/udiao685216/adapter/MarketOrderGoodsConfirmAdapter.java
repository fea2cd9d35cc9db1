/*
 * Binds one goods line on an order screen, showing its photo, name, shortened specs, quantity and
 * unit price less any discount. Three flags set by the owning screen control extra parts of the
 * line. showServices puts the services block under the last row only, and showAfterSales shows the
 * after-sales button. canApplyAfterSales decides whether goods in state 1 offer an application. A
 * changed flag only shows on a row when that row is next bound, so the owner must refresh the list
 * after changing one.
 */
package com.lanvaria.udiao685216.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.Goods;

import java.math.BigDecimal;

public class MarketOrderGoodsConfirmAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public boolean showServices = false;
    public boolean showAfterSales = false;
    /**
     * Starts false and changes only through setCanApplyAfterSales, because the constructor does
     * not take it.
     */
    public boolean canApplyAfterSales = false;

    public MarketOrderGoodsConfirmAdapter(int layoutResId, boolean showServices, boolean showAfterSales) {
        super(layoutResId);
        this.showAfterSales = showAfterSales;
        this.showServices = showServices;
    }

    public void setCanApplyAfterSales(boolean canApplyAfterSales) {
        this.canApplyAfterSales = canApplyAfterSales;
    }

    public void setShowAfterSales(boolean showAS) {
        this.showAfterSales = showAS;
    }
    public boolean getShowAfterSales() {
        return showAfterSales;
    }

    @Override
    public void convert(BaseViewHolder holder, Goods goods) {
        ImageView iv = holder.getView(R.id.iv_title);
        TextView discountHint = holder.getView(R.id.tv_discount_hint);
        Glide.with(App.instance.getContext()).load(goods.getPhoto())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()// 避免闪烁
                .into(iv);
        String specs = goods.getSpecs();
        String s = "";
        // Specs longer than 8 characters are cut to their first 8 plus "...", so a 10-character
        // spec shows 8 characters and the ellipsis, while 8 or fewer are shown whole.
        if (specs.length() > 8) {
            s = specs.substring(0,8);
            s += "...";
        } else {
            s = specs;
        }
        holder.setText(R.id.tv_goods_name,"" + goods.getName())
                .setText(R.id.tv_specificate,"规格：" + s)
                .setText(R.id.tv_count, "x" + goods.getNum());
        discountHint.setVisibility(goods.getDiscount_price() != null ?View.VISIBLE:View.GONE);
        // With a discount, the shown price is price minus discount rounded half-up to two
        // decimals, e.g. "20" and "3.5" show "¥16.5"; without one the raw price string is shown.
        if (goods.getPrice() != null) {
            if (goods.getDiscount_price() != null) {
                double d = Double.parseDouble(goods.getPrice()) - Double.parseDouble(goods.getDiscount_price());
                BigDecimal b = new BigDecimal(d);
                double dp = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                holder.setText(R.id.tv_price, "¥" + dp);
            } else {
                holder.setText(R.id.tv_price, "¥" + goods.getPrice());
            }
        }

        int i =  holder.getAdapterPosition();
        ConstraintLayout cl = holder.getView(R.id.cl_services);
        // Compares the adapter position with the data size, so with 3 goods only position 2 can
        // show the services block.
        if (i == mData.size() -1 && showServices) {
            cl.setVisibility(View.VISIBLE);
        } else {
            cl.setVisibility(View.GONE);
        }


        // Button text follows the goods state: 1 shows the application only if allowed and hides
        // the button otherwise, 2 refund, 3 return in progress, 4 exchange; other states set no
        // text, and when showAfterSales is false this block leaves the button's visibility
        // untouched.
        if (showAfterSales) {
            holder.setVisible(R.id.tv_request_as, showAfterSales);
            //申请售后
            if (goods.getState() == 1) {
                if (canApplyAfterSales) {
                    holder.setText(R.id.tv_request_as, "申请售后");
                } else {
                    holder.setVisible(R.id.tv_request_as, false);
                }

            } else if (goods.getState() == 2) {
                holder.setText(R.id.tv_request_as, "退款");
            } else if (goods.getState() == 3) {
                holder.setText(R.id.tv_request_as, "退货中");
            } else if (goods.getState() == 4) {
                holder.setText(R.id.tv_request_as, "换货");
            }
        }

        holder.addOnClickListener(R.id.cl_services)
                .addOnClickListener(R.id.tv_request_as);
    }

    public boolean getCanApplyAfterSales() {
        return canApplyAfterSales;
    }
}
