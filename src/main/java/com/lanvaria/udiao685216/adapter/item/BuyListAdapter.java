/*
 * Renders purchase options as cards, each a third of the usable screen width, with a type label, a
 * price whose currency sign is sized separately, an optional recommend badge and a highlighted
 * background for one selected position. setSelectedPosition stores the index and redraws all rows.
 * Each convert call compares the row's adapter position with that index to pick the background.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.bean.MoneyContent;
import com.elreria.baselib.DensityUtil;

public class BuyListAdapter extends BaseQuickAdapter<MoneyContent, BaseViewHolder> {

    /**
     * -1 means nothing chosen yet; the first convert call turns it into 0, so the first card is
     * highlighted by default.
     */
    public int selectedPosition = -1;
    public int lastPosition;

    public BuyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is needed so the previously highlighted card loses its selected
        // background.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MoneyContent item) {
        RelativeLayout rlContainer = helper.getView(R.id.money_root);
        TextView tvPrice = helper.getView(R.id.tv_price);

        // Card width is (screen width − 48dp) / 3; e.g. a 1080 px screen where dpToPx returns 144
        // gives (1080 − 144) / 3 = 312 px.
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        int screenPadding = DensityUtil.dpToPx(mContext, 16 * 3);
        float screen = (screenWidth - screenPadding) / 3F;

        // The cast requires money_root to be the item view itself inside a RecyclerView. The width
        // is written into the existing params object without calling setLayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlContainer.getLayoutParams();
        layoutParams.width = (int) screen;

        // Only type "1" gets the membership label; any other value gets the coin label. A null
        // type throws here.
        String typeName = item.getType().equals("1") ? "充值会员" : "充值钓币";
        // Concatenating with "" shows a null text as the word "null" rather than failing.
        helper.setText(R.id.tv_member_name, typeName)
                .setText(R.id.tv_describe, item.text + "");

        String rmb = item.getRmb();
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dpToPx(mContext, 16));
        SpannableString spannableString = new SpannableString("¥" + rmb);
        // The span covers only index 0, the "¥" sign, which is drawn at 16dp. The amount keeps the
        // TextView's own size.
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);

        // The badge shows only when isshow is exactly "1".
        helper.setVisible(R.id.recommend, item.getIsshow().equals("1"));
        // This default is set without notifying, so it takes effect for the row being bound and
        // for every row bound after it.
        if (selectedPosition == -1) {
            selectedPosition = 0;
        }

        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        cl_content.setBackground(selectedPosition == helper.getAdapterPosition() ? mContext.getResources().getDrawable(R.drawable.bg_round_gold_selected) : mContext.getResources().getDrawable(R.drawable.bg_round_gold));

    }
}
