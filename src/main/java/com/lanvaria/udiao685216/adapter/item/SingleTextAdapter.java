/*
 * Binds plain text chips, one string per row. Under FlexboxLayoutManager each chip's flex grow is
 * set to 1 so the chips on a line share its leftover width; under other layout managers only the
 * text is set.
 */
package com.lanvaria.udiao685216.adapter.item;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanvaria.udiao685216.R;

import java.util.List;

public class SingleTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SingleTextAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text,item);
        if (helper.getView(R.id.text).getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams){
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams)
                    helper.getView(R.id.text).getLayoutParams();
            flexboxLp.setFlexGrow(1.0F);
        }
    }
}
