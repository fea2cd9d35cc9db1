/*
 * Binds fishing spot entries. Each row gets an address line with an icon-font location prefix, an
 * HTML-parsed name, the introduction, charge text, distance, water tag and a picture loaded with
 * Glide. The icon typeface is loaded once in the constructor and shared by all rows.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.Typeface;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;
import com.elreria.baselib.DensityUtil;

public class FishingSpotListAdapter extends BaseQuickAdapter<FishingSpotListModule.FishingSpotData, BaseViewHolder> {
    public Typeface iconTypeface;


    public FishingSpotListAdapter() {
        super(R.layout.item_fishingspot_list);
        iconTypeface = Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf");
    }

    @Override
    public void convert(BaseViewHolder helper, FishingSpotListModule.FishingSpotData item) {

        ConstraintLayout view = helper.getView(R.id.root);
        // Only the row at adapter position 0 gets a 10dp top margin. The margin is written into
        // the view's existing layout params.
        if(helper.getAdapterPosition() == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(BaseApplication.getAppContext(), 10f);
        }

        TextView locTv = helper.getView(R.id.tv_location);
        locTv.setTypeface(iconTypeface);
        // The location string is the font_location prefix, one space, then the address.
        locTv.setText(String.format("%s %s", App.instance.getContext().getResources().getString(R.string.font_location), item.getAddress()));

        // The title goes through Html.fromHtml, so markup in it is rendered as styled text rather
        // than shown as tags.
        helper.setText(R.id.name, Html.fromHtml(item.getTitle()))
                .setText(R.id.title, item.getIntroduce())
                .setText(R.id.cost, item.getCharge_text())
                .setText(R.id.tv_distance, item.getDistance())
                .setText(R.id.tv_tag, item.getWaters());

        ImageView headimg = helper.getView(R.id.iv_headimg);
        Glide.with(App.instance.getContext())
                .load(item.getPicture())
                .into(headimg);

    }
}
