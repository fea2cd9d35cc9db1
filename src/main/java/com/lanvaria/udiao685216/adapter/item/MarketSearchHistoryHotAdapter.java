/*
 * Fills each search-history or hot-search entry's key text view with that entry's content, using
 * the row layout id the caller passes to the constructor.
 */
package com.lanvaria.udiao685216.adapter.item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.MarketGoodsSearchInfoModule;

public class MarketSearchHistoryHotAdapter extends BaseQuickAdapter<MarketGoodsSearchInfoModule.Data, BaseViewHolder> {
    public MarketSearchHistoryHotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MarketGoodsSearchInfoModule.Data item) {
        helper.setText(R.id.key, item.getContent());
    }
}
