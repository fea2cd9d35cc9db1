/*
 * Binds each AMap search Tip to one row of item_amap_search, showing only the tip's name in
 * tv_text.
 */
package com.lanvaria.udiao685216.adapter.item;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;

public class AmapSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public AmapSearchAdapter() {
        super(R.layout.item_amap_search);
    }

    @Override
    public void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_text,item.getName());
    }
}
