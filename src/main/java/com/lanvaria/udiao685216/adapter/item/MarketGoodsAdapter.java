/*
 * Binds product cards for a two-column goods grid: cover image, title, current price,
 * struck-through original price, monthly sales and coupon text. The coupon strip is shown only
 * when the item has a coupon link. The constructor computes the cover height once and installs a
 * custom load-more footer. When sizeCover is true, each bind stretches the cover to the cell width
 * at that height.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.widget.MLoadMoreView;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.RoundImageView;

public class MarketGoodsAdapter extends BaseQuickAdapter<ShopListContent, BaseViewHolder> {
    public int imageHeight;
    public boolean sizeCover = true;

    public void setSizeCover(boolean sizeCover) {
        this.sizeCover = sizeCover;
    }

    /**
     * Passing dianpu as true subtracts a further 30dp before halving. For example, 1080px at
     * density 3 gives (1080 - 45) / 2 = 517px, or (1080 - 45 - 90) / 2 = 472px with dianpu.
     */
    public MarketGoodsAdapter(int layoutResId, boolean dianpu) {
        super(layoutResId);
        int screenWidth = DensityUtil.getScreenWidth(App.instance.getContext());
        int total = screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 15.0F);
        if (dianpu) total -= DensityUtil.dpToPx(App.instance.getContext(), 30.0F);
        imageHeight = total / 2;
        this.setLoadMoreView(new MLoadMoreView());
    }

    @Override
    public void convert(BaseViewHolder helper, ShopListContent item) {
        LinearLayout mQuanLayout = helper.getView(R.id.quan_layout);
        // TextUtils.isEmpty already covers both null and empty, so the strip shows for any
        // non-empty coupon link.
        if (!TextUtils.isEmpty(item.coupon_click_url) && item.coupon_click_url.length() > 0) {
            mQuanLayout.setVisibility(View.VISIBLE);
        } else {
            mQuanLayout.setVisibility(View.GONE);
        }

        RoundImageView mCover = helper.getView(R.id.cover);

        mCover.setType(1);
        // Without sizeCover, the cover keeps the size from its layout, and the round params are
        // not applied either.
        if (sizeCover) {
            mCover.setRoundParams(1, 5, 3);

            ViewGroup.MarginLayoutParams imgParams = (ConstraintLayout.LayoutParams) mCover.getLayoutParams();
            // Full cell width with the precomputed height.
            imgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgParams.height = imageHeight;
            mCover.setLayoutParams(imgParams);
        }

        // The cover image is requested only when pict_url is non-empty.
        if (!item.pict_url.isEmpty()) {
            Glide.with(BaseApplication.getAppContext())
                 .load(item.pict_url)
                 .into(mCover);
        }
        helper.setText(R.id.title, item.title)
              .setText(R.id.tv_price_current, "¥" + item.zk_final_price);
        TextView mPriceCurrent = helper.getView(R.id.tv_price_current);
        TextView tv_price_member_price = helper.getView(R.id.tv_price_member_price);
        // The strike-through marks the pre-discount reserve price shown beside the current price.
        tv_price_member_price.getPaint()
                             .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //月销
        helper.setText(R.id.monthly_sale, String.format("月销 %s", item.volume));
        //优惠券
        TextView quanValue = helper.getView(R.id.quan_value);
        quanValue.setText(item.coupon_info);
        tv_price_member_price.setText("¥" + item.reserve_price);//优惠前价格
        mPriceCurrent.getPaint()
                     .setFakeBoldText(true);
        tv_price_member_price.getPaint()
                             .setFakeBoldText(true);
    }


}
