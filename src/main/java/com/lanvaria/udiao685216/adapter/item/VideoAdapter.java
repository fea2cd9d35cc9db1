/*
 * Binds VideoItem entries to rows through BaseQuickAdapter, which holds the data list and the view
 * holders; each constructor passes its row layout id, its list, or both unchanged to the matching
 * base constructor.
 */
package com.lanvaria.udiao685216.adapter.item;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.copydouyin.bean.VideoItem;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {
    public VideoItem videoItem;
    public VideoAdapter(int layoutResId, @Nullable List<VideoItem> data) {
        super(layoutResId, data);
    }

    public VideoAdapter(@Nullable List<VideoItem> data) {
        super(data);
    }

    public VideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoItem item) {

    }
}
