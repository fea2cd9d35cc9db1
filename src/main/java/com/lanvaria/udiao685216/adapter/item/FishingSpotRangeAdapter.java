/*
 * Binds range option labels for the fishing spot filter. The label whose range matches the range
 * held in the shared FishingSpotListparam instance is highlighted: its text and line view both
 * turn #00C0FF. rangeMatchExact decides whether the label is compared as it is, or first mapped to
 * a range code.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.bean.FishingSpotListparam;

public class FishingSpotRangeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * When true, the stored range is compared with the label text. When false, the label is mapped
     * to a code first. setRangeMatchExact only stores the flag, so existing rows change only after
     * they are rebound.
     */
    public boolean rangeMatchExact = false;

    public FishingSpotRangeAdapter(boolean matchExact) {
        super(R.layout.item_fishing_spot_range);

        rangeMatchExact = matchExact;
    }

    public void setRangeMatchExact(boolean matchExact) {
        rangeMatchExact = matchExact;
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        TextView tv_name = helper.getView(R.id.tv_name);
        View viewLine = helper.getView(R.id.view_line);

        // Colors are reset to the defaults first, so a recycled row does not keep an earlier
        // highlight.
        tv_name.setTextColor(Color.parseColor("#333333"));
        viewLine.setBackgroundColor(Color.parseColor("#F6F5F5"));

        if (rangeMatchExact) {
            if (FishingSpotListparam.getFishSpotListParamInstance().getRange().equals(item)) {
                tv_name.setTextColor(Color.parseColor("#00C0FF"));
                viewLine.setBackgroundColor(Color.parseColor("#00C0FF"));
            }
        } else {
            // Labels 全城, 10公里 and 20公里 map to range codes "0", "10" and "20". Any other label
            // is compared as it is.
            String range = item;
            if (item.equals("全城")) {
                range = "0";
            } else if (item.equals("10公里")) {
                range = "10";
            } else if (item.equals("20公里")) {
                range = "20";
            }

            // For example, the label "10公里" maps to "10" and is highlighted when the stored range
            // is "10".
            if (range.equals(FishingSpotListparam.getFishSpotListParamInstance().getRange())) {
                tv_name.setTextColor(Color.parseColor("#00C0FF"));
                viewLine.setBackgroundColor(Color.parseColor("#00C0FF"));
            }
        }
    }
}
