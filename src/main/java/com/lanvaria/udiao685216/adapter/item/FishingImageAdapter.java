/*
 * Renders picked images as fixed square cells in a grid, each with delete, location and video
 * indicators whose visibility comes from fields of the PublishFishingImg item. The size given at
 * construction is applied to every cell's root, and taps on the three indicators go to the
 * caller's child-click listener.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishingImg;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

public class FishingImageAdapter extends BaseQuickAdapter<PublishFishingImg, BaseViewHolder> {

    /**
     * Side length in pixels, used for both the width and the height of each cell.
     */
    public int imageSize;

    public FishingImageAdapter(int layoutResId, int imageSize) {
        super(layoutResId);
        this.imageSize = imageSize;
    }

    @Override
    public void convert(BaseViewHolder helper, PublishFishingImg item) {
        ImageView image = helper.getView(R.id.fishing_img);
        ConstraintLayout lay= helper.getView(R.id.root);
        // The cast assumes the RecyclerView uses a GridLayoutManager; any other layout params type
        // would throw ClassCastException.
        GridLayoutManager.LayoutParams ll = (GridLayoutManager.LayoutParams) lay.getLayoutParams();
        ll.height=imageSize;
        ll.width=imageSize;
        lay.setLayoutParams(ll);
        ImageView del = helper.getView(R.id.del);
        ImageView location = helper.getView(R.id.location);
        ImageView video = helper.getView(R.id.video);
        ShowImageUtils.loadImage(item.url,4,image);
        del.setImageResource(R.drawable.icon_del);
        // INVISIBLE rather than GONE keeps the space of the delete icon.
        if (item.isShowDeleteBtn) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.INVISIBLE);
        }
        // Values other than 0, 1 or 2 change nothing and leave the state of the last item bound to
        // this recycled holder.
        switch (item.locationType) {
            case 0:
                location.setVisibility(View.GONE);
                location.setImageResource(R.drawable.fish_img_dingwei_no);
                break;
            case 1:
                location.setVisibility(View.VISIBLE);
                location.setImageResource(R.drawable.fish_img_dingwei_no);
                break;
            case 2:
                location.setVisibility(View.VISIBLE);
                location.setImageResource(R.drawable.fish_img_dingwei_yes);
                break;
        }
        // Either the flag or a photo path containing "video" marks the cell; photo is read only
        // when isvideo is false, and then it must not be null.
        if (item.isvideo || item.photo.contains("video")) {
            video.setVisibility(View.VISIBLE);
        } else {
            video.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.del)
                .addOnClickListener(R.id.location)
                .addOnClickListener(R.id.video);
    }

}
