/*
 * Binds product review entries: avatar, nickname, content, a read-only star rating, date, optional
 * specification text and a nested list of review photos. Each bind builds a fresh photo adapter
 * and chooses a horizontal strip or a three-column grid from the horizontal flag. Photo taps go to
 * the PhotoClickListener given at construction, together with the tapped index. The horizontal
 * flag also controls the divider, so the layout and the divider always agree for a row.
 */
package com.lanvaria.udiao685216.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.ImgAdapter;
import com.lanvaria.udiao685216.module.market.MarketCommentDetailModule;
import com.elreria.baselib.widget.ExpandLayout;
import com.elreria.baselib.widget.RatingBar;

import java.util.ArrayList;

public class MarketGoodsCommentAdapter extends BaseQuickAdapter<MarketCommentDetailModule.DataBean, BaseViewHolder> {

    /**
     * Read on every bind, so a change affects rows only when they are next bound.
     */
    public boolean horizontal = false;
    public PhotoClickListener imageClickListener;

    public MarketGoodsCommentAdapter(int layoutResId, PhotoClickListener photoClickListener) {
        super(layoutResId);
        imageClickListener = photoClickListener;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public void convert(BaseViewHolder helper, final MarketCommentDetailModule.DataBean item) {
        ImageView ivAvatar = helper.getView(R.id.avatar);
        RecyclerView rcPics = helper.getView(R.id.rv_comment_pic);
        ExpandLayout content = helper.getView(R.id.tv_comemnt_content);
        Glide.with(App.instance.getContext()).load(item.getFace()).into(ivAvatar);
        helper.setText(R.id.tv_name, item.getNickname());
        // A new photo adapter per bind means the nested list never shares state with rows bound
        // earlier.
        final ImgAdapter imgAdapter = new ImgAdapter(R.layout.item_publish_img, 53f, false);
        imgAdapter.setAddImageRes(R.drawable.market_commet_empty);
        content.setContent(item.getContent());
        RatingBar ratingBar = helper.getView(R.id.comment_star_level);
        ratingBar.setClickable(false);
        ratingBar.setStar(item.getStar());
        helper.setText(R.id.tv_date, item.getAddtime());
        TextView tvSpecifications = helper.getView(R.id.tv_specification);
        // Specification text is hidden when it is null or empty rather than shown blank.
        if (item.getSpecs() == null || item.getSpecs().isEmpty()) {
            tvSpecifications.setVisibility(View.GONE);
        } else {
            tvSpecifications.setVisibility(View.VISIBLE);
            tvSpecifications.setText(item.getSpecs());
        }

        if (horizontal) {
            LinearLayoutManager manager = new LinearLayoutManager(App.instance.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcPics.setLayoutManager(manager);
        } else {
            rcPics.setLayoutManager(new GridLayoutManager(App.instance.getContext(), 3));
        }
        rcPics.setAdapter(imgAdapter);
        imgAdapter.setNewData(item.getPhoto());
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dropped when no listener was supplied or the review has no photos;
                // otherwise the full photo list and the tapped position are passed on.
                if (imageClickListener != null && item.getPhoto().size() != 0) {
                    imageClickListener.onPhotoClick(item.getPhoto(), position);
                }
            }
        });
        helper.setVisible(R.id.view_divide, horizontal);
    }

    /**
     * Receives the review's photo URLs and the index of the tapped photo.
     */
    public interface PhotoClickListener {
        void onPhotoClick(ArrayList<String> photo, int index);
    }
}
