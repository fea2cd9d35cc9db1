/*
 * RecyclerView adapter, built on BaseQuickAdapter, that shows each String item as an image. For
 * each row, convert finds the pre_img view and has Glide load the string into it. Every layout
 * used with this adapter must contain pre_img.
 */
package com.zhihu.matisse.udiao.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihu.matisse.R;

import java.util.List;

public class PreviewImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Kept for the life of the adapter and passed to Glide.with on every bind.
     */
    public Context context;

    public PreviewImgAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public PreviewImgAdapter(@Nullable List<String> data, Context context) {
        super(data);
        this.context = context;
    }

    public PreviewImgAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView imgv = baseViewHolder.getView(R.id.pre_img);
        // Glide reads the string itself, so the item can be a file path or a URL. No size or
        // placeholder is set here.
        Glide.with(context)
                .load(item)
                .into(imgv);
    }

}
