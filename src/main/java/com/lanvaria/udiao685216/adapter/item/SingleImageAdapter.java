/*
 * Binds a photo grid. The sentinel string "add" shows the add-photo drawable, and every other
 * string is treated as a URL, rewritten with the current user's id by StringUtil.buildBackUrl and
 * shown center-cropped; both cases use a corner radius of 4.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

public class SingleImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SingleImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        if ("add".equals(item)) {
            ShowImageUtils.showAllCornersResource(R.drawable.photo_add, 4, (ImageView) helper.getView(R.id.img));
        } else {
            // Only the local parameter changes; the entry stored in the list stays as it was.
            item = StringUtil.buildBackUrl(item, Cache.getInstance().getUserInfo().userid);
            ShowImageUtils.showCenterCroppedUrl(item,
                    4, (ImageView) helper.getView(R.id.img));

        }
    }
}
