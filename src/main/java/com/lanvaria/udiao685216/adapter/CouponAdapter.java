/*
 * Binds market coupon entries into list rows, each row showing either a money-off coupon layout or
 * an experience-card layout chosen by the entry's type. For coupons, the public checkMode flag
 * decides how the row behaves. When it is false, the row is an interactive picker: usable coupons
 * get a gold style and a tappable checkbox showing their selected state, and unusable ones are
 * greyed out. When it is true, the row is a plain gold display with no checkbox handling. The flag
 * is only read inside convert, so a change made through setCheckMode shows up only when rows are
 * next bound.
 */
package com.lanvaria.udiao685216.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.MarketSectionInfo;
import com.elreria.baselib.DensityUtil;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<MarketSectionInfo, BaseViewHolder> {

    /**
     * When true, every coupon is drawn in the usable gold style and no checkbox click is
     * registered; when false, the styling follows each coupon's usable value.
     */
    public boolean checkMode = false;

    public CouponAdapter(int layoutResId, List<MarketSectionInfo> data) {
        super(layoutResId, data);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    @Override
    public void convert(BaseViewHolder helper, MarketSectionInfo item) {
        ConstraintLayout cl_experience = (ConstraintLayout) helper.getView(R.id.cl_experience);
        ConstraintLayout cl_coupon = (ConstraintLayout) helper.getView(R.id.cl_coupon);
        // A section entry without a wrapped value binds nothing, so both layouts keep whatever
        // visibility they already had.
        if (null != item.t) {
            // Type 3 selects the experience-card layout; any other type value is treated as a
            // coupon.
            if (item.t.getType() != 3) {
                //优惠券
                cl_coupon.setVisibility(View.VISIBLE);
                cl_experience.setVisibility(View.GONE);
                // The currency sign is prefixed to the value, and only that first character gets a
                // 17 dp size span converted to pixels; for a value of 20 the text is "¥20" and the
                // span covers index 0 to 1.
                SpannableString spanText = new SpannableString("¥" + item.t.getVal());
                spanText.setSpan(
                        new AbsoluteSizeSpan(DensityUtil.dpToPx(App.instance.getContext(), 17.0f)),
                        0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                helper.setText(R.id.tv_price, spanText)
                        .setText(R.id.tv_limit, item.t.getRequirement())
                        .setText(R.id.tv_describe, item.t.getName())
                        .setText(R.id.tv_describe_date, item.t.getTerm());
                ImageView imageView = helper.getView(R.id.iv_check_coupon);
                if (!checkMode) {
                    // Only a usable value of exactly 1 counts as usable; any other value falls to
                    // the greyed style.
                    if (item.t.getUsable() == 1) {
                        //能用
                        helper.setBackgroundRes(R.id.cl_left, R.drawable.coupon_l)
                                .setBackgroundRes(R.id.tv_describe, R.drawable.bg_gold);
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#422D12"))
                                .setTextColor(R.id.tv_limit, Color.parseColor("#422D12"))
                                .setTextColor(R.id.tv_describe, Color.parseColor("#422D12"))
                                .setTextColor(R.id.tv_describe_date, Color.parseColor("#422D12"));
                        // Only this branch makes the checkbox clickable, and it shows the selected
                        // icon or the empty box depending on the coupon's selected flag.
                        imageView.setClickable(true);
                        Glide.with(App.instance.getContext())
                                .load(item.t.isSelectd() ? R.drawable.market_select : R.drawable.checkbox_nobg)
                                .into(imageView);
                    } else {
                        //不能用
                        imageView.setClickable(false);
                        helper.setBackgroundRes(R.id.cl_left, R.drawable.coupon_lg)
                                .setBackgroundRes(R.id.tv_describe, R.drawable.bg_white_round1);
                        helper.setTextColor(R.id.tv_price, Color.parseColor("#999999"))
                                .setTextColor(R.id.tv_limit, Color.parseColor("#999999"))
                                .setTextColor(R.id.tv_describe, Color.parseColor("#999999"))
                                .setTextColor(R.id.tv_describe_date, Color.parseColor("#999999"));
                        Glide.with(App.instance.getContext()).load(R.drawable.checkbox_nobg).into(imageView);
                    }
                    // Checkbox taps are forwarded to the adapter's child-click listener for both
                    // usable and unusable coupons; in check mode this registration is skipped.
                    helper.addOnClickListener(R.id.iv_check_coupon);
                } else {
                    // Check mode leaves the checkbox image and clickability as they are and forces
                    // the gold style regardless of usability.
                    helper.setBackgroundRes(R.id.cl_left, R.drawable.coupon_l)
                            .setBackgroundRes(R.id.tv_describe, R.drawable.bg_gold);
                    helper.setTextColor(R.id.tv_price, Color.parseColor("#422D12"))
                            .setTextColor(R.id.tv_limit, Color.parseColor("#422D12"))
                            .setTextColor(R.id.tv_describe, Color.parseColor("#422D12"))
                            .setTextColor(R.id.tv_describe_date, Color.parseColor("#422D12"));
                }
            } else {
                //体验卡
                cl_coupon.setVisibility(View.GONE);
                cl_experience.setVisibility(View.VISIBLE);
                // Experience cards show only their term.
                helper.setText(R.id.tv_date, item.t.getTerm());
            }
        }
    }
}
