/*
 * Shows discount goods in a two-column grid and opens a goods detail page when the tapped item is
 * within its sale window. setData replaces the whole list, and setShow switches the adapter's
 * countdown on or off.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity;
import com.lanvaria.udiao685216.adapter.item.MarketSecListAdapter;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.elreria.baselib.widget.BaseRelativeLayout;

import java.util.ArrayList;

import unnamed.SecGridBinding;
import unnamed.SpacingItemDecoration;

public class MarketSecGridView extends BaseRelativeLayout {
    public MarketSecListAdapter adapter;
    public SecGridBinding binding;

    public MarketSecGridView(Context context) {
        super(context);
    }

    public MarketSecGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketSecGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_secgrid, MarketSecGridView.this, true);
        adapter = new MarketSecListAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Spacing of 15 between cells, with the edge option on and no spacing added above or
        // below.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(15);
        spacingItemDecoration.setIncludeTop(false);
        spacingItemDecoration.setIncludeEdge(true);
        spacingItemDecoration.setIncludeBottom(false);
        binding.recyclerView.addItemDecoration(spacingItemDecoration);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 仅在活动进行中时跳转商品详情
                if (MarketSecGridView.this.adapter.getData().get(position).getEndtime() > (System.currentTimeMillis() / 1000)
                        && MarketSecGridView.this.adapter.getData().get(position).getStartime() < (System.currentTimeMillis() / 1000)) {
                    // Opens the detail page by the item's spu id.
                    MarketGoodsDetail2Activity.start((MarketSecGridView.this.adapter.getItem(position)).getSpu_id(), getContext());
                }
            }
        });
    }

    public void setData(ArrayList<MaketDiscountListModule.MarketDiscountItemModule> data) {
        adapter.setNewData(data);
    }

    public void setShow(boolean show){
        // If setShow runs before initView, the null check skips it and the countdown flag is not
        // kept for later.
        if(adapter!=null) {
            adapter.setCountingDown(show);
        }
    }
}
