/*
 * Binds the share panel's buttons, each a quarter of the screen wide, with a label and an icon
 * picked from logoIcons by the label's position in the data. The fifth entry, index 4, is the
 * report button and shows only when showReportItem is true.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.ScreenUtil;

import java.util.List;

public class ShareItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LinearLayout.LayoutParams params;
    /**
     * 是否显示举报按钮
     */
    public boolean showReportItem;
    public int[] logoIcons = {R.drawable.wenxin_logo,
            R.drawable.pengyouquan_logo,
            R.drawable.wb_logo,
            R.drawable.qq_logo,
            R.drawable.report_logo};
    public int itemWidth;

    public ShareItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // Example: a 1080px screen gives 270 px per item, four per row.
        itemWidth = ScreenUtil.screenWidth / 4;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        SuperTextView view = helper.getView(R.id.share_item);
        // indexOf returns the first match, so labels must be distinct and number at most five to
        // stay inside logoIcons.
        view.setDrawable(logoIcons[getData().indexOf(item)]);
        view.setText(item);
        params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = itemWidth;
        view.setLayoutParams(params);
        if (getData().indexOf(item) == 4){
            helper.setGone(R.id.share_item,showReportItem);
        } else {
            helper.setGone(R.id.share_item,true);
        }
    }

    public void setShowReportItem(boolean showReportItem) {
        // This does not rebind; rows pick up the new value on their next bind.
        this.showReportItem = showReportItem;
    }
}
