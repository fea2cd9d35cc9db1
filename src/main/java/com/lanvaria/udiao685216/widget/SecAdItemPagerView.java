/*
 * Builds one flash-sale tab in code: a 72 dp square cover, a one-line name and a price.
 * setFromHome decides which picture setData loads, so it has to be called before setData.
 * setShowAnim scales the tab and recolours the price to show or clear the selected state.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;

/**
 * One flash-sale group tab: the group's cover, its name and the flash price. On the market home the
 * cover is the goods photo; the selected tab is drawn enlarged with a red price.
 */
public class SecAdItemPagerView extends LinearLayout {
    /**
     * Scale of a selected tab, 8% larger than normal.
     */
    public static final float SELECTED_SCALE = 1.08f;
    public final ImageView coverView;
    public final TextView nameView;
    public final TextView priceView;
    /**
     * Decides whether setData prefers the goods photo over the cover. It must be set before
     * setData, which is the only place it is read.
     */
    public boolean fromHome = false;
    /**
     * Holds whether the tab is currently shown as selected.
     */
    public boolean showAnim = false;

    public SecAdItemPagerView(Context context) {
        this(context, null);
    }

    public SecAdItemPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 72 dp turned into pixels, used for both the width and the height of the cover.
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(side, side));
        nameView = new TextView(context);
        // Long names are kept to a single line.
        nameView.setMaxLines(1);
        nameView.setTextSize(12);
        nameView.setTextColor(Color.parseColor("#333333"));
        addView(nameView);
        priceView = new TextView(context);
        priceView.setTextSize(12);
        addView(priceView);
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public void setData(MaketDiscountListModule.MarketDiscountItemModule item) {
        // On the market home the goods photo is used when present, and when it is null the cover
        // is used instead. Everywhere else the cover is always used.
        String cover = fromHome && item.getGoods_photo() != null ? item.getGoods_photo() : item.getCover();
        Glide.with(getContext()).load(cover).into(coverView);
        nameView.setText(item.getName());
        // The discount price is shown as given, after a ¥ sign: "19.9" shows as "¥19.9".
        priceView.setText("¥" + item.getDiscount_price());
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
        float scale = showAnim ? SELECTED_SCALE : 1f;
        // The scale animates over 200 ms from whatever scale the tab has now, so switching
        // selection smoothly grows or shrinks it.
        animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        // Red marks the selected tab's price and grey the others.
        priceView.setTextColor(Color.parseColor(showAnim ? "#FF2A15" : "#666666"));
    }
}
