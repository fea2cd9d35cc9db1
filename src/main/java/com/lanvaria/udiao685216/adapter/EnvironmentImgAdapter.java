/*
 * Binds photo and video entries for a fishing environment into square grid cells, with an add cell
 * for any entry of type 0 that has no image path. Cells of type 1 also show a delete control and,
 * when a location is present, a location marker whose icon reflects the entry's status. Taps on
 * both controls are forwarded as child clicks.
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

public class EnvironmentImgAdapter extends BaseQuickAdapter<FishingImageModule, BaseViewHolder> {

    /**
     * Computed once at class load as the screen width minus 48 dp, split across three columns with
     * integer division; on a 1080 px screen at density 3 it is (1080 - 144) / 3 = 312 px.
     */
    public static int itemSize = (ScreenUtil.getScreenWidth(App.instance.getContext())
            - DensityUtil.dpToPx(App.instance.getContext(), 48.0F))
            / 3;

    public EnvironmentImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final FishingImageModule item) {
        ImageView img = helper.getView(R.id.fishing_img);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        img.setLayoutParams(lp);
        // type 0: add button, type 1: uploaded media
        if (StringUtil.isEmptyString(item.imagePath) && item.type == 0) {
            ShowImageUtils.showResourceWithTransform(R.drawable.add_env_photo, img);
        } else {
            // A non-empty video path wins over the image path as the thumbnail source.
            ShowImageUtils.showUrl(StringUtil.isNonEmpty(item.videoPath) ? item.videoPath : item.imagePath, img);
        }
        // The video badge shows for a video path or for an image path containing "video", and the
        // location marker is hidden when the location is the literal "0,0".
        helper.setVisible(R.id.video, StringUtil.isNonEmpty(item.videoPath) || item.imagePath.contains("video"))
                .setVisible(R.id.location, !"0,0".equals(item.location) && item.type == 1)
                .setVisible(R.id.del, item.type == 1)
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.location);
        ShowImageUtils.showResourceWithTransform(R.drawable.icon_del, (ImageView) helper.getView(R.id.del));
        ShowImageUtils.showResourceWithTransform("1".equals(item.status) ? R.drawable.fish_img_dingwei_yes : R.drawable.fish_img_dingwei_no, (ImageView) helper.getView(R.id.location));
    }
}
