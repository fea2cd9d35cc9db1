/*
 * Binds search keyword chips, one keyword per row. When the list is laid out by
 * FlexboxLayoutManager, each chip's flex grow is set to 1 so the chips on a line stretch to share
 * its leftover width.
 */
package com.lanvaria.udiao685216.adapter.item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.searchhistoryhot.SearchHistoryHotContent;

public class SearchHotHistoryAdapter extends BaseQuickAdapter<SearchHistoryHotContent, BaseViewHolder> {
    public SearchHotHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHistoryHotContent item) {
        helper.setText(R.id.key, item.keyword);
        // Under other layout managers the params are left unchanged.
        if (helper.getView(R.id.key).getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams){
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams)
                    helper.getView(R.id.key).getLayoutParams();
            flexboxLp.setFlexGrow(1.0F);
        }
    }
}
