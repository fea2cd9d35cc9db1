/*
 * Shows a post's images as a grid or as one large image. setNewData trims the URL list and sets
 * the cell size and singleImageMode before passing the list to the base adapter. convert then
 * loads each URL with Glide, center-cropped to that size, and overlays a video badge sized for the
 * current mode. The sizes start at 0 and are only set in setNewData, so they should be computed
 * there before rows bind.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FishingListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int itemWidth = 0;
    public int itemHeight = 0;
    public boolean singleImageMode = false;

    public FishingListImgAdapter() {
        super(R.layout.item_fishing_img);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        if (item == null) {
            return;
        }
        RoundImageView image = helper.getView(R.id.iv_img);
        ImageView video = helper.getView(R.id.iv_video);
        video.setVisibility(View.GONE);

        // URLs that contain "video" or end in "gif" get the badge. Every other URL keeps the badge
        // hidden by the reset above.
        if (item.contains("video") || item.endsWith("gif")) {
            // In grid mode the badge is 18dp with 6dp top and right margins. In single-image mode
            // it is 24dp with 10dp margins.
            if (!singleImageMode) {
                ConstraintLayout.LayoutParams part1 = (ConstraintLayout.LayoutParams) video.getLayoutParams();
                part1.topMargin = DensityUtil.dpToPx(mContext, 6f);
                part1.rightMargin = DensityUtil.dpToPx(mContext, 6f);
                part1.height = DensityUtil.dpToPx(mContext, 18f);
                part1.width = DensityUtil.dpToPx(mContext, 18f);
            } else {
                ConstraintLayout.LayoutParams part1 = (ConstraintLayout.LayoutParams) video.getLayoutParams();
                part1.topMargin = DensityUtil.dpToPx(mContext, 10f);
                part1.rightMargin = DensityUtil.dpToPx(mContext, 10f);
                part1.height = DensityUtil.dpToPx(mContext, 24f);
                part1.width = DensityUtil.dpToPx(mContext, 24f);
            }
            video.setVisibility(View.VISIBLE);
        }

        // The load is overridden to the cell size computed in setNewData.
        Glide.with(mContext).load(item).centerCrop().override(itemWidth, itemHeight).into(image);

        // bringToFront keeps the badge above the image.
        video.bringToFront();

    }


    @Override
    public void setNewData(@Nullable List<String> data) {
        List<String> list = new ArrayList<>();
        // The default cell is a square, a third of the screen width minus 40dp. For example, a
        // 1080px screen at density 3 gives (1080 − 120) / 3 = 320px.
        itemWidth = (DensityUtil.getScreenWidth(BaseApplication.getAppContext()) - DensityUtil.dpToPx(BaseApplication.getAppContext(), 40f)) / 3;
        itemHeight = itemWidth;
        if (data != null && data.size() != 0) {
            // One or two URLs show only the first image, sized to the screen width minus 30dp at a
            // 4:3 ratio. For example, 1080 − 90 = 990px wide and 742px tall. With two URLs, the
            // second is dropped.
            if (data.size() < 3) {
                itemWidth = DensityUtil.getScreenWidth(BaseApplication.getAppContext()) - DensityUtil.dpToPx(BaseApplication.getAppContext(), 30f);
                itemHeight = (int) (itemWidth * 3 / 4f);
                list.add(data.get(0));
                singleImageMode = true;
            } else if (data.size() > 3 && data.size() < 6) {
                list.addAll(data.subList(0, 3));
                singleImageMode = false;
            } else if (data.size() > 6 && data.size() < 9) {
                list.addAll(data.subList(0, 6));
                singleImageMode = false;
            } else if (data.size() > 9) {
                list.addAll(data.subList(0, 9));
                singleImageMode = false;
            } else {
                list.addAll(data);
                singleImageMode = false;
            }
        }
        super.setNewData(list);
    }

    /**
     * 刷新notify
     */
    public void refreshFirstItem(boolean multi) {
        // Rebinds position 0 and nothing else.
        notifyItemChanged(0);
    }
}
