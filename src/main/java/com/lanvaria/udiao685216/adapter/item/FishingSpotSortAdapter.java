/*
 * Binds sort option labels, reusing the range item layout. A label is highlighted in #00C0FF when
 * its mapped sort type equals the sortType held in the shared FishingSpotListparam instance.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.bean.FishingSpotListparam;

public class FishingSpotSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FishingSpotSortAdapter() {
        super(R.layout.item_fishing_spot_range);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        TextView tv_name = helper.getView(R.id.tv_name);
        View viewLine = helper.getView(R.id.view_line);

        // Colors are reset first, so a recycled row loses an old highlight.
        tv_name.setTextColor(Color.parseColor("#333333"));
        viewLine.setBackgroundColor(Color.parseColor("#F6F5F5"));

        // 离我最近 maps to 1, 最新发布 to 2 and 评论最多 to 3. Any other label stays 0, so it is highlighted
        // when the stored sortType is 0.
        int temType = 0;
        if (item.equals("离我最近")) {
            temType = 1;
        } else if (item.equals("最新发布")) {
            temType = 2;
        } else if (item.equals("评论最多")) {
            temType = 3;
        }

        if (FishingSpotListparam.getFishSpotListParamInstance().getSortType() == temType) {
            tv_name.setTextColor(Color.parseColor("#00C0FF"));
            viewLine.setBackgroundColor(Color.parseColor("#00C0FF"));
        }

    }
}
