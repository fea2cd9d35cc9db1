/*
 * Shows each string as a rounded chip with fixed colours. Under a FlexboxLayoutManager, each chip
 * gets flex grow 1, so the chips in a row stretch to share its leftover width.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanvaria.udiao685216.R;

import java.util.List;

public class FishingItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int itemLimit = 0;

    public FishingItemSelectAdapter(int layoutResId, @Nullable List<String> data, int itemLimit) {
        super(layoutResId, data);
        this.itemLimit = itemLimit;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv, item);
        // Background and text colour are reset on every bind, so recycled chips always start from
        // the same look.
        helper.getView(R.id.item_tv).setBackgroundResource(R.drawable.corner_12_f5f6ff);
        ((TextView) helper.getView(R.id.item_tv)).setTextColor(Color.parseColor("#333333"));
        // The instanceof check lets the adapter run under other layout managers without a cast
        // error.
        if (helper.getView(R.id.item_tv).getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) helper.getView(R.id.item_tv).getLayoutParams()).setFlexGrow(1.0F);
        }
    }

}
