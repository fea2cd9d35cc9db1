/*
 * Binds one square cell of the publish screen's image grid, three cells to a screen width. A cell
 * is either an add button or a media cell showing a video or image with delete and location
 * markers. The location marker appears only for media whose location string parses to nonzero
 * coordinates, and its icon depends on whether status is "1". Delete and location taps go to the
 * base adapter's child click listener.
 */
package com.lanvaria.udiao685216.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FishingImageModule;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

public class PublishFishingImgAdapter extends BaseQuickAdapter<FishingImageModule, BaseViewHolder> {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MEDIA = 1;
    /**
     * Computed once when the class loads as screen width minus 48dp, divided by 3; a 1080px screen
     * at density 3 gives (1080 - 144) / 3 = 312px.
     */
    public static int itemWidth = (ScreenUtil.getScreenWidth(App.instance.getContext()) - DensityUtil.dpToPx(App.instance.getContext(), 48))/3;
    public PublishFishingImgAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    public void convert(BaseViewHolder holder, FishingImageModule item) {
        ImageView iv = holder.getView(R.id.fishing_img);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemWidth;
        iv.setLayoutParams(lp);
        // Only a TYPE_ADD item with an empty imagePath shows the add drawable; anything else loads
        // videoPath when present, otherwise imagePath.
        if (StringUtil.isEmptyString(item.imagePath) && item.type == TYPE_ADD) {
            ShowImageUtils.showResourceWithTransform(
                    R.drawable.tousu_btn_shangchuan,
                    iv
            );
        } else {
            ShowImageUtils.showUrl(
                    StringUtil.isNonEmpty(item.videoPath)? item.videoPath : item.imagePath,
                    iv
            );
        }
        boolean isShowLocation = false;
        // location is read as "longitude,latitude", and both must be nonzero, so "120.1,30.2"
        // shows the marker while "0,30.2" does not; a malformed number is caught and leaves it
        // hidden.
        if (!StringUtil.isEmptyString(item.location)) {
            try {
                String[] ss = item.location.split(",");
                double latitude = Double.parseDouble(ss[1]);
                double longitude = Double.parseDouble(ss[0]);
                if ((latitude != 0) && (longitude != 0)) {
                    isShowLocation = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }



        // The video badge shows when a video path exists or when imagePath contains "video".
        holder.setVisible(R.id.video, StringUtil.isNonEmpty(item.videoPath) || item.imagePath.contains("video"))
                .setVisible(R.id.location, isShowLocation && item.type == TYPE_MEDIA)
                .setVisible(R.id.del, item.type == TYPE_MEDIA)
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.location)
        ;

        ShowImageUtils.showResourceWithTransform(
                R.drawable.icon_del,
                (ImageView) holder.getView(R.id.del));
        ShowImageUtils.showResourceWithTransform(
                "1".equals(item.status) ? R.drawable.fish_img_dingwei_yes : R.drawable.fish_img_dingwei_no,
                (ImageView) holder.getView(R.id.location));
    }
}
