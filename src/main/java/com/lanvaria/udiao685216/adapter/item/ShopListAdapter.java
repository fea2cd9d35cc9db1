/*
 * Binds product cards for a shop list: a cover with rounded top corners, the title, coupon text,
 * sale price, a struck-through reference price and monthly sales. The coupon area is hidden,
 * keeping its space, when the item has no coupon link.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

public class ShopListAdapter extends BaseQuickAdapter<ShopListContent, BaseViewHolder> {
    public ShopListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ShopListContent item) {
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the coupon area;
        // INVISIBLE keeps its space in the layout.
        if (TextUtils.isEmpty(item.coupon_click_url)||item.coupon_click_url.length()<=0) {
           baseViewHolder.getView(R.id.quan_layout).setVisibility(View.INVISIBLE);
        }else{
            baseViewHolder.getView(R.id.quan_layout).setVisibility(View.VISIBLE);
        }
        if(item.pict_url.length()<=0){
            ShowImageUtils.showTopCornersUrl("",10,(ImageView) baseViewHolder.getView(R.id.big_img));
        }else{
            ShowImageUtils.showTopCornersUrl(item.pict_url,10,(ImageView) baseViewHolder.getView(R.id.big_img));
        }
        ((TextView) baseViewHolder.getView(R.id.title)).setText(item.title);
        ((TextView) baseViewHolder.getView(R.id.quan_value)).setText(item.coupon_info);
        ((TextView) baseViewHolder.getView(R.id.cost)).setText("¥"+item.zk_final_price);
        ((TextView) baseViewHolder.getView(R.id.value)).setText("¥"+item.reserve_price);
        ((TextView) baseViewHolder.getView(R.id.value)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) baseViewHolder.getView(R.id.monthly_sale)).setText("月销"+item.volume);
    }
    public static int dpToPx(Context context, float dp) {
        // Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel. Example: 10dp at density 2.75 gives (int) 28.0 = 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
     }
}
