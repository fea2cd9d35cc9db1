/*
 * Binds fishing image and video entries into square cells of a three-column grid. An entry of
 * TYPE_ADD with no image path becomes an upload button, and only TYPE_MEDIA entries show the
 * delete and location controls. Taps on those controls are forwarded through the adapter's
 * child-click listener.
 */
package com.lanvaria.udiao685216.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FishingImageModule;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

public class FishingImgAdapter extends BaseQuickAdapter<FishingImageModule, BaseViewHolder> {

    //添加按钮
    public static final int TYPE_ADD = 0;
    //作品
    public static final int TYPE_MEDIA = 1;
    //发布选项
    public static final int TYPE_OPTION = 2;

    /**
     * Fixed at class load as the screen width less 48 dp of spacing, divided by 3 with integer
     * division, so the value does not follow later width changes such as rotation.
     */
    public static int itemSize = (ScreenUtil.getScreenWidth(App.instance.getContext())
            - DensityUtil.dpToPx(App.instance.getContext(), 48.0F))
            / 3;

    public FishingImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final FishingImageModule item) {
        ImageView img = helper.getView(R.id.fishing_img);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        img.setLayoutParams(lp);
        if (StringUtil.isEmptyString(item.imagePath) && item.type == TYPE_ADD) {
            ShowImageUtils.showResourceWithTransform(R.drawable.tousu_btn_shangchuan, img);
        } else {
            // When a video path is set, it is used as the thumbnail source instead of the image
            // path.
            ShowImageUtils.showUrl(StringUtil.isNonEmpty(item.videoPath) ? item.videoPath : item.imagePath, img);
        }
        // The video badge shows for a video path or for an image path containing "video".
        helper.setVisible(R.id.video, StringUtil.isNonEmpty(item.videoPath) || item.imagePath.contains("video"))
                .setVisible(R.id.location, !"0,0".equals(item.location) && item.type == TYPE_MEDIA)
                .setVisible(R.id.del, item.type == TYPE_MEDIA)
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.location);
        ShowImageUtils.showResourceWithTransform(R.drawable.icon_del, (ImageView) helper.getView(R.id.del));
        // A status of "1" picks the located icon; any other value, including null, picks the
        // not-located one.
        ShowImageUtils.showResourceWithTransform("1".equals(item.status) ? R.drawable.fish_img_dingwei_yes : R.drawable.fish_img_dingwei_no, (ImageView) helper.getView(R.id.location));
    }
}
