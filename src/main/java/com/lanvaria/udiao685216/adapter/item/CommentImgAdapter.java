/*
 * Shows each image or video path as a square thumbnail inside an ImgAdapter grid. The view side
 * comes from imgSize in dp, and Glide decodes with the inherited imageSize and rounds the corners
 * by 6dp. A video marker appears when the path looks like a video, and a delete button appears
 * when the inherited showDelete is set. The first holder ever bound is kept in the inherited
 * firstHolder.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.util.MediaFile;

import unnamed.RoundedCornersTransform;

public class CommentImgAdapter extends ImgAdapter {
    /**
     * View side in dp, defaulting to 88. setImgSize changes only rows bound after the call.
     */
    public int imgSize = 88;

    public CommentImgAdapter(int layoutResId, float imageSize, boolean showDelete) {
        super(layoutResId, imageSize, showDelete);
    }

    public CommentImgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Only the first bound holder is kept. Later binds, including recycled ones, do not
        // replace it.
        if (firstHolder == null){
            firstHolder = helper;
        }
        ImageView imgIv = helper.getView(R.id.fishing_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgIv.getLayoutParams();
        // View size comes from imgSize, while the Glide decode size below comes from the inherited
        // imageSize. The two can differ.
        layoutParams.height = DensityUtil.dpToPx(mContext, imgSize);
        layoutParams.width = DensityUtil.dpToPx(mContext, imgSize);
        imgIv.setLayoutParams(layoutParams);

        if(showDelete){
            helper.setVisible(R.id.del, true);
            helper.addOnClickListener(R.id.del);
        }

        ImageView del = helper.getView(R.id.del);
        RelativeLayout.LayoutParams delLp = (RelativeLayout.LayoutParams) del.getLayoutParams();
        // The delete button is fixed at 18dp square. Its params are changed in place without a
        // setLayoutParams call.
        delLp.width = DensityUtil.dpToPx(mContext, 18);
        delLp.height = DensityUtil.dpToPx(mContext, 18);

        // A path counts as video if MediaFile recognises it or if it contains "video" anywhere,
        // e.g. in a URL path segment.
        if (MediaFile.isVideoFile(item) || item.contains("video")) {
            helper.itemView.findViewById(R.id.video).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.video).setVisibility(View.GONE);
        }

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransform(QMUIDisplayHelper.dp2px(BaseApplication.getAppContext(), 6))).override(imageSize, imageSize);

        Glide.with(BaseApplication.getAppContext())
                .load(item)
                .apply(requestOptions)
                .error(R.drawable.lishi_img_queshen)
                .into((ImageView) helper.getView(R.id.fishing_img));
        // The delete click is registered on every bind, whatever showDelete is.
        helper.addOnClickListener(R.id.del);
    }

    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }
}
