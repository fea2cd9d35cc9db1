/*
 * A multi-type adapter over find-list items that registers a single view type, TYPE_GOODS, mapped
 * to the market goods card layout. Its convert reads the holder's view type but sets no view
 * content.
 */
package com.lanvaria.udiao685216.adapter.item;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FindListMultipleItem;

import java.util.List;

public class MarketHomeMultiAdapter extends BaseMultiItemQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> {
    public static final int TYPE_GOODS = 0;

    public MarketHomeMultiAdapter(List<FindListMultipleItem.DataBean> data) {
        super(data);
        addItemType(TYPE_GOODS, R.layout.item_market_goods);
    }

    @Override
    public void convert(final BaseViewHolder holder, FindListMultipleItem.DataBean gmCurrentContent) {
        holder.getItemViewType();
    }
}
