/*
 * Binds shopping-cart rows: product photo, check box, minus and plus buttons, shortened spec text,
 * a price with any discount taken off, and the count. The check box reads a different flag
 * depending on selectMode, and mode decides whether unavailable items get the disabled check box
 * icon. When a row's count is at or above its stock, binding also clamps the shown count to the
 * stock and sends that value to the server through RequestCenter. Taps on the check box, minus,
 * plus and spec views reach the host through the child-click listener.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.MarketUtils;
import com.elreria.baselib.DensityUtil;

public class MarketCartAdapter extends BaseQuickAdapter<MarketMyCart.Data, BaseViewHolder> {
    public boolean selectMode = false;
    /**
     * Changing mode through setMode redraws every row. setSelectMode only changes its flag and
     * leaves the refresh to the caller.
     */
    public int mode;

    public void setMode(int mode) {
        this.mode = mode;
        this.notifyDataSetChanged();
    }
    public int getMode() {
        return mode;
    }

    public MarketCartAdapter(int layoutResId) {
        super(layoutResId);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void convert(final BaseViewHolder holder, MarketMyCart.Data item) {
        ImageView imageView = holder.getView(R.id.iv_title);
        ImageView iv_selelct = holder.getView(R.id.iv_selelct);
        Glide.with(App.instance.getContext())
             .load(item.getPhoto())
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .dontAnimate()
             .into(imageView);
        // In select mode the check box follows the use flag, otherwise the selected flag. A value
        // of 1 means checked.
        if (selectMode ? item.getUse() == 1 : item.getSelected() == 1) {
            Glide.with(App.instance.getContext())
                 .load(R.drawable.market_select)
                 .dontAnimate()
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(iv_selelct);
        } else {
            Glide.with(App.instance.getContext())
                 .load(R.drawable.checkbox_nobg)
                 .dontAnimate()
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .into(iv_selelct);
        }

        ImageView iv_min = holder.getView(R.id.iv_min);
        // A count of 1 greys out the minus button as the lowest count.
        if (item.getNum() == 1) {
            Glide.with(App.instance.getContext()).load(R.drawable.minus_gray).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_min);
        } else {
            Glide.with(App.instance.getContext()).load(R.drawable.minus_b).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_min);
        }
        // Specs longer than 10 characters show their first 10 characters followed by "...". For
        // example, a 12-character spec is cut to 10 characters plus the three dots.
        int len = item.getSpecs().length();
        holder.setText(R.id.tv_select_specificate, len > 10 ? item.getSpecs()
                                                                  .substring(0, 10) + "..." : item.getSpecs());

        String price = item.getPrice();
        // With discount info present, the price shown is the listed price minus the discount
        // price, as worked out by MarketUtils.subtractPrice. Otherwise the raw price string is
        // used.
        if (item.getDiscount_info() != null) {
            price = MarketUtils.subtractPrice(item.getPrice(), item.getDiscount_info().getDiscount_price());
        }
        SpannableString ss = new SpannableString("¥" + price);
        // Only the leading "¥" (range 0 to 1) is drawn at a fixed 12dp converted to pixels. The
        // digits use the view's 16sp size, which is reset on every bind so a recycled row that was
        // shrunk to 12sp recovers.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(App.instance.getContext(), 12.0F)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) holder.getView(R.id.tv_price)).setTextSize(16);
        holder.setText(R.id.tv_goods_name, item.getName() + "")
              .setText(R.id.tv_price, ss)
              .setText(R.id.tv_count, item.getNum() + "");
        ImageView iv_plus = holder.getView(R.id.iv_plus);

        // For example, stock 3 with count 5 shows 3, sends 3 to the server and greys the plus
        // button. Stock 3 with count 3 also sends 3, since the test includes equality. The request
        // callback is null, so its result is not handled here.
        if (item.getStock() <= item.getNum()) {
            holder.setText(R.id.tv_count, "" + item.getStock());
            RequestCenter.updateCartNum(item.getId(), item.getSku_id(), item.getStock(), null);
            Glide.with(App.instance.getContext())
                 .load(R.drawable.plus_gray)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                 .into(iv_plus);
        } else {
            Glide.with(App.instance.getContext())
                 .load(R.drawable.plus_market)
                 .diskCacheStrategy(DiskCacheStrategy.ALL)
                 .dontAnimate()
                 .into(iv_plus);
        }

        // Available items show the count controls. Other items hide them and replace the price, at
        // 12sp, with 已下架 (off shelf) when state is 0 or 库存不足 (short of stock) otherwise. In mode 0
        // their check box also shows the unselectable icon.
        if (MarketUtils.isAvailable(item)) {
            holder.setVisible(R.id.cl_count_control, true);
        } else {
            //商品失效 不可选中
            if (mode == 0) {
                Glide.with(App.instance.getContext())
                     .load(App.instance.getContext().getResources().getDrawable(R.drawable.market_icon_unselect))
                     .dontAnimate()
                     .into(iv_selelct);
            }
            holder.setVisible(R.id.cl_count_control, false);
            ((TextView) holder.getView(R.id.tv_price)).setTextSize(12);
            holder.setText(R.id.tv_price, item.getState() == 0 ? "已下架" : "库存不足");
        }
        ((TextView) holder.getView(R.id.tv_discount_hint)).setVisibility(item.getDiscount_info() == null ? View.GONE : View.VISIBLE);

        holder.addOnClickListener(R.id.iv_selelct)
              .addOnClickListener(R.id.cl_min)
              .addOnClickListener(R.id.cl_plus)
              .addOnClickListener(R.id.tv_select_specificate);
    }
}
