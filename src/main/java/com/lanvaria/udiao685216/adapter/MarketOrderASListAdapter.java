/*
 * Binds one after-sales order row by choosing the status text and bottom buttons from the order's
 * state and type. It also sums the goods' prices less their discounts into a two-decimal total,
 * and picks either a single-item or a multi-item layout. Each row gets its own horizontal nested
 * adapter of goods thumbnails. Tapping a thumbnail goes to OnOrderActionListener with the row's
 * adapter position. The bottom buttons, root and services area are reported through the base
 * adapter's child click mechanism instead.
 */
package com.lanvaria.udiao685216.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketOrderListModule;
import com.elreria.baselib.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.RoundedCornerFillTransform;

public class MarketOrderASListAdapter extends BaseQuickAdapter<MarketOrderListModule.Data, BaseViewHolder> {
    /**
     * Called from the nested thumbnail adapter's item click without a null check, so a listener
     * must be supplied before any thumbnail can be tapped.
     */
    public OnOrderActionListener listener;
    public MarketOrderASListAdapter(int layoutResId, OnOrderActionListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, MarketOrderListModule.Data item) {
        TextView bottomTvR = holder.getView(R.id.tv_bottom_button_r);
        TextView bottomTvL = holder.getView(R.id.tv_bottom_button_l);
        TextView bottomTv3 = holder.getView(R.id.tv_bottom_button_three);
        // Rows are recycled, so the bottom bar is made visible and the third button hidden at the
        // start of every bind.
        holder.setVisible(R.id.cl_bottom,true);
        bottomTv3.setVisibility(View.GONE);

        switch (item.getState()) {
            // State 0 hides the right button and shows a status text for type 1 (refund), 2
            // (return) or 3 (exchange); other types set no status text here.
            case 0:
                bottomTvR.setVisibility(View.GONE);
                switch (item.getType()) {
                    case 1:
                        holder.setText(R.id.tv_order_status, "退款中...");
                        break;
                    case 2:
                        holder.setText(R.id.tv_order_status, "退货中...");
                        break;
                    case 3:
                        holder.setText(R.id.tv_order_status, "换货中...");
                        break;


                }
                bottomTvL.setText("查看详情");
                bottomTvL.setVisibility(View.VISIBLE);
                break;
            // States 1 and 2 share the completed branch, where the right button shows the review
            // action only while getComment() returns 0.
            case 1:
            case 2:
                bottomTv3.setVisibility(View.GONE);
                bottomTvL.setVisibility(View.VISIBLE);
                if (item.getType() == 1) {
                    holder.setText(R.id.tv_order_status, "退款完成");
                }
                else if (item.getType() == 2) {
                    holder.setText(R.id.tv_order_status, "退货完成");
                }
                else if (item.getType() == 3) {
                    holder.setText(R.id.tv_order_status, "换货完成");
                }
                bottomTvL.setText("查看详情");
                if (item.getComment() == 0) {
                    bottomTvR.setVisibility(View.VISIBLE);
                    bottomTvR.setText("售后评价");
                    bottomTv3.setVisibility(View.GONE);
                } else {
                    bottomTvR.setVisibility(View.GONE);
                    bottomTvR.setVisibility(View.GONE);
                    bottomTvL.setVisibility(View.VISIBLE);
                }

                break;

        }
        // Prices and discount prices are strings parsed per goods entry and skipped when null, so
        // two goods at "10.00" and "5.50" with one discount of "1.25" give a total of 14.25; num
        // adds up every entry's quantity.
        double total = 0;
        int num = 0;
        if (item.getGoods() != null && item.getGoods().size() != 0) {
            for (int i =0; i < item.getGoods().size(); i++) {
                if (item.getGoods().get(i).getPrice() != null)
                total += Double.parseDouble(item.getGoods().get(i).getPrice());
                if (item.getGoods().get(i).getDiscount_price() != null)
                    total -= Double.parseDouble(item.getGoods().get(i).getDiscount_price());
                num += item.getGoods().get(i).getNum();
            }
        }
        // Rounds the double total half-up to two decimals, e.g. 3.14159 becomes 3.14; string
        // concatenation then prints the double, so 14.50 shows as "14.5".
        BigDecimal b = new BigDecimal(total);
        double finalTotal = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        RecyclerView rvGoods;
        // If the order-level count is above 1, the multi layout shows that count. Otherwise the
        // single layout shows the summed goods quantity and reads goods 0 for the discount hint,
        // which stays hidden when there are no goods.
        if (item.getNum() > 1) {
            holder.setVisible(R.id.cl_multi,true)
                    .setVisible(R.id.cl_single,false);
            rvGoods = holder.getView(R.id.rv_goods2);

            holder.setText(R.id.tv_count2, "x"+item.getNum());
            holder.setText(R.id.tv_price2, "¥"+ finalTotal);
        } else {
            holder.setVisible(R.id.cl_multi,false)
                    .setVisible(R.id.cl_single,true);
            holder.setText(R.id.tv_goods_name,item.getTitle())
                    .setText(R.id.tv_specificate,item.getSpecs());

            rvGoods = holder.getView(R.id.rv_goods);
            holder.setText(R.id.tv_count, "x"+num);
            holder.setText(R.id.tv_price, "¥"+ finalTotal);
            TextView tvDiscount = holder.getView(R.id.tv_discount_hint);
            tvDiscount.setVisibility(item.getGoods() == null || item.getGoods().isEmpty() || item.getGoods().get(0).getDiscount_price() == null ?View.GONE:View.VISIBLE );
        }

        // A new layout manager and nested adapter are built on every bind, so the inner list
        // always matches the item now bound to this recycled row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);
        // The goods list is copied so that the extra blank Goods, appended as a trailing cell when
        // there are two or more goods, never enters the order's own list.
        ArrayList<Goods> list = item.getGoods() == null ? new ArrayList<Goods>() : new ArrayList<Goods>(item.getGoods());
        if (list.size() > 1) {
            Goods goods = new Goods();
            list.add(goods);
        }
        MarketMyOrderGoodsListAdapter mAdapter = new MarketMyOrderGoodsListAdapter(
                R.layout.item_order_goods,
                list);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is read when the click happens, not at bind time, so it stays
                // correct after rows shift; it is RecyclerView.NO_POSITION (-1) while the row is
                // being removed.
                listener.onOrderAction(MarketOrderASListAdapter.this, holder.getAdapterPosition());
            }
        });
        rvGoods.setAdapter(mAdapter);
        // These ids are reported through the outer adapter's item child click listener, apart from
        // OnOrderActionListener.
        holder.addOnClickListener(R.id.tv_bottom_button_r)
                .addOnClickListener(R.id.tv_bottom_button_l)
                .addOnClickListener(R.id.root)
                .addOnClickListener(R.id.cl_services)
        ;

    }

    /**
     * Shows each goods photo center-cropped with all four corners rounded, using white for both
     * the placeholder and the error fallback.
     */
    public static class MarketMyOrderGoodsListAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

        public MarketMyOrderGoodsListAdapter(int layoutResId, @Nullable List<Goods> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Goods item) {
            ImageView iv = helper.getView(R.id.iv_title);
            // The corner radius is 6dp converted to pixels for the current screen density, and a
            // new transform is built on every bind.
            RoundedCornerFillTransform transform = new RoundedCornerFillTransform(App.instance.getContext(), DensityUtil.dpToPx(App.instance.getContext(),6));
            transform.setCorners(true, true, true, true);
            RequestOptions options =  new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.white)
                    .dontAnimate() // 避免闪烁
                    .error(R.color.white)
                    .transform(transform)
                    ;
            Glide.with(App.instance.getContext()).load(item.getPhoto()).apply(options).into(iv);
        }
    }

    /**
     * The owning screen implements this to receive the adapter and the tapped order row's
     * position.
     */
    public interface OnOrderActionListener{

        public void onOrderAction(MarketOrderASListAdapter adapter, int pos);
    }


}
