/*
 * Binds the user's market orders into list rows. Each row has a header with a shortened order
 * number and status label, a horizontal strip of goods thumbnails, quantity and price, and a
 * bottom bar whose buttons depend on the order state. Rows with a quantity above one use the
 * multi-item layout; others use the single-item layout with title and specs. Taps on the bottom
 * buttons, the services area and the row root go to the adapter's child-click listener. Taps on
 * any goods thumbnail are reported through ButtonClickListener with the outer row position, and a
 * nested static adapter draws each thumbnail from the goods photo.
 */
package com.lanvaria.udiao685216.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketOrderListModule;

import java.util.ArrayList;
import java.util.List;

public class MarketMyOrderListAdapter extends BaseQuickAdapter<MarketOrderListModule.Data, BaseViewHolder> {

    /**
     * Order state codes matched against the state value in convert; states 5 (refund in progress)
     * and 6 (refund complete) are handled there as bare numbers.
     */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_UNSHIPPED = 1;
    public static final int STATE_UNPAID = 2;
    public static final int STATE_UNRECEIVED = 3;
    public static final int STATE_COMPLETED = 4;
    public ButtonClickListener buttonClickListener;
    /**
     * One shared extra goods entry, appended to every order whose goods list has more than one
     * entry; this single instance is what the contains check looks for.
     */
    public Goods mGoods;

    public MarketMyOrderListAdapter(int layoutResId, ButtonClickListener buttonClickListener) {
        super(layoutResId);
        this.buttonClickListener = buttonClickListener;
        mGoods = new Goods();
    }

    @Override
    public void convert(final BaseViewHolder helper, MarketOrderListModule.Data item) {
        TextView tvRightButton = helper.getView(R.id.tv_bottom_button_r);
        TextView tvLeftButton = helper.getView(R.id.tv_bottom_button_l);
        TextView tvThreeButton = helper.getView(R.id.tv_bottom_button_three);
        // The bottom bar is made visible and the third button hidden first, so a recycled row
        // starts from that state before the state switch adjusts it.
        helper.setVisible(R.id.cl_bottom, true);
        tvThreeButton.setVisibility(View.GONE);
        RecyclerView recyclerView;
        // The quantity, not the goods list size, chooses the layout: a quantity of 2 shows the
        // multi-item block with its own goods strip, and a quantity of 1 shows the single block.
        if (item.getNum() > 1) {
            helper.setVisible(R.id.cl_multi, true).setVisible(R.id.cl_single, false);
            recyclerView = helper.getView(R.id.rv_goods2);
            helper.setText(R.id.tv_count2, "x" + item.getNum());
            helper.setText(R.id.tv_price2, "¥" + item.getPrice());
        } else {
            helper.setVisible(R.id.cl_multi, false).setVisible(R.id.cl_single, true);
            helper.setText(R.id.tv_goods_name, item.getTitle())
                    .setText(R.id.tv_specificate, item.getSpecs());
            recyclerView = helper.getView(R.id.rv_goods);
            helper.setText(R.id.tv_count, "x" + item.getNum());
            helper.setText(R.id.tv_price, "¥" + item.getPrice());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.instance.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The goods list is the order's own list, so appending changes the model itself: two goods
        // become three entries, and the contains check stops later binds of the same order from
        // adding the entry again.
        ArrayList<Goods> goodsList = item.getGoods();
        if (item.getGoods().size() > 1){
            if (!item.getGoods().contains(mGoods)){
                goodsList.add(mGoods);
            }
        }
        MarketMyOrderGoodsListAdapter goodsListAdapter = new MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, goodsList);
        recyclerView.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any thumbnail tap reports the outer row's adapter position, not the tapped
                // thumbnail's.
                buttonClickListener.onButtonClick(MarketMyOrderListAdapter.this, helper.getAdapterPosition());
            }
        });
        StringBuffer s = new StringBuffer();
        // Numbers longer than 15 characters are cut to their first 15 and followed by "...", so a
        // 20-character number shows as 18 characters.
        if (item.getOrder_no().length() > 15) {
            s.append(item.getOrder_no().substring(0, 15));
            s.append("...");
        } else {
            s.append(item.getOrder_no());
        }
        helper.setText(R.id.tv_order_num, "订单编号:" + s);
        helper.addOnClickListener(R.id.tv_bottom_button_r)
                .addOnClickListener(R.id.tv_bottom_button_l)
                .addOnClickListener(R.id.cl_services)
                .addOnClickListener(R.id.root);
        ConstraintLayout cl_bottom = helper.getView(R.id.cl_bottom);
        // Each branch sets the status label, the bottom bar's visibility, and the visibility and
        // text of the two bottom buttons.
        switch (item.getState()) {
            case STATE_CLOSED:
                //已关闭 只能删除订单
                helper.setText(R.id.tv_order_status, "已关闭");
                cl_bottom.setVisibility(View.VISIBLE);
                tvRightButton.setVisibility(View.GONE);
                tvLeftButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText("删除订单");
                break;
            case STATE_UNSHIPPED:
                //待发货
                helper.setText(R.id.tv_order_status, "待发货");
                // Unshipped orders have no actions, so the whole bottom bar is hidden.
                tvRightButton.setVisibility(View.GONE);
                tvLeftButton.setVisibility(View.GONE);
                cl_bottom.setVisibility(View.GONE);
                break;
            case STATE_UNPAID:
                //待支付 立即支付/取消订单
                helper.setText(R.id.tv_order_status, "待支付");
                tvRightButton.setVisibility(View.VISIBLE);
                tvRightButton.setText("立即支付");
                tvLeftButton.setVisibility(View.VISIBLE);
                cl_bottom.setVisibility(View.VISIBLE);
                tvLeftButton.setText("取消订单");
                break;
            case STATE_UNRECEIVED:
                //待收货 确认收货
                helper.setText(R.id.tv_order_status, "待收货");
                tvRightButton.setVisibility(View.VISIBLE);
                tvRightButton.setText("确认收货");
                tvLeftButton.setText("物流查询");
                tvLeftButton.setVisibility(View.VISIBLE);
                cl_bottom.setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETED:
                //已完成 已评价/未评价
                helper.setText(R.id.tv_order_status, "已完成");
                tvLeftButton.setText("物流查询");
                // A comment value of 0 offers the review button; any other value hides it.
                if (item.getComment() == 0) {
                    tvRightButton.setVisibility(View.VISIBLE);
                    tvRightButton.setText("评价");
                } else {
                    tvRightButton.setVisibility(View.GONE);
                }
                tvLeftButton.setVisibility(View.VISIBLE);
                cl_bottom.setVisibility(View.VISIBLE);
                break;
            // Refunding and refunded orders hide the bottom bar, like unshipped ones.
            case 5:
                //退款中
                helper.setText(R.id.tv_order_status, "退款中");
                tvRightButton.setVisibility(View.GONE);
                tvLeftButton.setVisibility(View.GONE);
                cl_bottom.setVisibility(View.GONE);
                break;
            case 6:
                //退款完成
                helper.setText(R.id.tv_order_status, "退款完成");
                tvRightButton.setVisibility(View.GONE);
                tvLeftButton.setVisibility(View.GONE);
                cl_bottom.setVisibility(View.GONE);
                break;
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(MarketMyOrderListAdapter adapter, int position);
    }

    /**
     * Draws one thumbnail per goods entry by loading its photo.
     */
    public static class MarketMyOrderGoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

        public MarketMyOrderGoodsListAdapter(int layoutResId, @Nullable List<Goods> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Goods item) {

            ImageView imageView = (ImageView) helper.getView(R.id.iv_title);
            Glide.with(App.instance.getContext()).load(item.getPhoto()).into(imageView);
        }
    }
}
