/*
 * Binds fishing posts into a multi-type list. Item types 1 and 5 share one post layout, which
 * holds a photo grid, the user's avatar and level badge, like, collect and comment counts, a star
 * rating, the text and a location line chosen by locationMode. Type 3 fills a question-and-answer
 * layout with up to three thumbnails. convert switches on the holder's view type, so the types
 * registered in the constructor decide which branch fills a row. setSelectedPosition rebinds the
 * old and the new selected rows.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FishListModule;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.FixImageLayout;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.RatingBar;
import com.elreria.baselib.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class FishingListAdapter extends BaseMultiItemQuickAdapter<FishListModule.DataBean, BaseViewHolder> {
    /**
     * Values for locationMode. convert's location switch handles only these three, so any other
     * mode leaves the location, divider and time views as an earlier bind left them.
     */
    public static final int MODE_CITY = 0;
    public static final int MODE_AREA = 1;
    public static final int MODE_DISTANCE = 4; //距离
    /**
     * These paddings are computed once, when the class loads, from App.instance, so App.instance
     * must already exist the first time this class is touched. Only the type 3 branch uses them.
     */
    public static final int horizontalPadding = DensityUtil.dpToPx(App.instance.getContext(), 15f);
    public static final int verticalPadding = DensityUtil.dpToPx(App.instance.getContext(), 14f);

    public int locationMode = MODE_CITY;

    public Typeface iconTypeface;

    /**
     * -1 means nothing is selected. Only setSelectedPosition reads and writes it; convert never
     * looks at it.
     */
    public int selectedPosition = -1;

    public FishingListAdapter(List<FishListModule.DataBean> data, int mode) {
        super(data);
        locationMode = mode;

        Context context = App.instance.getContext();
        // The icon font is loaded from assets once per adapter and reused for every location view.
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");

        // BaseMultiItemQuickAdapter picks the layout from the type each DataBean reports.
        addItemType(1, R.layout.item_fishing_list_new);
        addItemType(5, R.layout.item_fishing_list_new);
        addItemType(3, R.layout.know_chat_item);
    }


    @Override
    public void convert(BaseViewHolder helper, FishListModule.DataBean item) {
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
            case 5:
                // The images are spaced 5dp apart. The photo list is cast to ArrayList before
                // FixImageLayout receives it.
                FixImageLayout rv_images = helper.getView(R.id.rv_imgs);
                rv_images.setMargin(DensityUtil.dpToPx(mContext, 5f));
                rv_images.setImages((ArrayList<String>) item.getPhotos());
                final TextView imgNum = (SuperTextView) helper.getView(R.id.fish_img_num);
                imgNum.setVisibility(View.VISIBLE);
                // bringToFront keeps the count badge drawn above the image grid it overlaps.
                imgNum.bringToFront();

                int pos = item.getPhotos().size();
                // The badge is hidden at 1, 6 or 9 photos and shown for any other count. For
                // example, 4 photos show "4张" and 6 photos show no badge.
                if (pos == 1 || pos == 6 || pos == 9) {
                    imgNum.setVisibility(View.GONE);
                }
                imgNum.setText(item.getPhotos().size() + "张");

                // The avatar URL is built from both userface and userid.
                Glide.with(App.instance.getContext()).load(StringUtil.toFaceImageUrl(item.getUserface(), item.getUserid())).into((ImageView) helper.getView(R.id.avatar));
                String usernick = item.getUsernick();
                // Nicknames longer than 10 characters are cut to their first 10. A 12-character
                // name keeps characters 0–9.
                if (usernick.length() > 10) {
                    usernick = usernick.substring(0, 10);
                }
                helper.setText(R.id.inckname, usernick);

                // Both branches set the icon, because a recycled row would otherwise keep the
                // previous item's filled or outline like icon. The collect icon below follows the
                // same pattern.
                if (item.isIs_good()) {
                    ((DrawableTextView) helper.getView(R.id.good_num)).setDrawableLeft(mContext.getResources().getDrawable(R.drawable.icon_dianzan_ok));
                } else {
                    ((DrawableTextView) helper.getView(R.id.good_num)).setDrawableLeft(mContext.getResources().getDrawable(R.drawable.icon_dianzan));
                }

                helper.setText(R.id.good_num, item.getGood());


                if (item.isIs_collect()) {
                    ((DrawableTextView) helper.getView(R.id.collect_num)).setDrawableLeft(mContext.getResources().getDrawable(R.drawable.icon_collection_ok));
                } else {
                    ((DrawableTextView) helper.getView(R.id.collect_num)).setDrawableLeft(mContext.getResources().getDrawable(R.drawable.icon_collection));
                }
                helper.setText(R.id.collect_num, item.getCollect());

                ((DrawableTextView) helper.getView(R.id.comment_num)).setDrawableLeft(mContext.getResources().getDrawable(R.drawable.icon_comment));
                helper.setText(R.id.comment_num, item.getComment());

                //代表用户头像角标
                if ("1".equals(item.getUserlevel())) {
                    ShowImageUtils.showResourceWithTransform(R.drawable.level1, (ImageView) helper.getView(R.id.level));
                } else if ("2".equals(item.getUserlevel())) {
                    ShowImageUtils.showResourceWithTransform(R.drawable.level2, (ImageView) helper.getView(R.id.level));
                } else if ("3".equals(item.getUserlevel())) {
                    ShowImageUtils.showResourceWithTransform(R.drawable.level3, (ImageView) helper.getView(R.id.level));
                } else if ("4".equals(item.getUserlevel())) {
                    ShowImageUtils.showResourceWithTransform(R.drawable.level4, (ImageView) helper.getView(R.id.level));
                } else if ("0".equals(item.getUserlevel())) {
                    ShowImageUtils.showResourceWithTransform(R.drawable.level0, (ImageView) helper.getView(R.id.level));
                }

                //评星等级
                RatingBar customRatingbar = helper.getView(R.id.rb);
                // The stored star value is halved for the bar. For example, 7 becomes 3.5 stars.
                customRatingbar.setStar((float) (item.getStar()) / 2f);
                //内容
                final TextView mContent = (TextView) helper.getView(R.id.tv_content);
                // An empty or null description hides the text view. A non-empty one shows it
                // again, which undoes a hide left on a recycled row.
                if (TextUtils.isEmpty(item.getDescribe())) {
                    mContent.setVisibility(View.GONE);
                } else {
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText(item.getDescribe());
                }
                TextView mLocationTv = helper.getView(R.id.location);
                TextView mCreateTimeTv = helper.getView(R.id.time);
                ImageView divide = helper.getView(R.id.divide);

                // The location view uses the icon font, so the font_location prefix is drawn in
                // that font.
                mLocationTv.setTypeface(iconTypeface);
                item.getDistance();
                // Each mode follows one pattern. If its field is null or empty, the divider is
                // hidden, the location is blanked and the time is shown alone. Otherwise the view
                // shows the location prefix, the field and a trailing space, and the time reads "
                // 拍摄于" plus the time. In MODE_DISTANCE, for example, a distance of "3km" is shown
                // with "距你" in front of it.
                switch (locationMode) {
                    case MODE_CITY:
                        String time = item.getCity() + "拍摄于" + item.getTime();
                        if (item.getCity() == null || item.getCity().isEmpty()) {
                            divide.setVisibility(View.GONE);
                            mLocationTv.setText("");
                            mCreateTimeTv.setText(item.getTime());
                        } else {
                            divide.setVisibility(View.VISIBLE);
                            mLocationTv.setText(App.instance.getContext().getResources().getString(R.string.font_location) + item.getCity() + " ");
                            mCreateTimeTv.setText(" " + "拍摄于" + item.getTime());
                        }
                        break;
                    case MODE_AREA:
                        String area = item.getArea() + "拍摄于" + item.getTime();
                        if (item.getArea() == null || item.getArea().isEmpty()) {
                            divide.setVisibility(View.GONE);
                            mLocationTv.setText("");
                            mCreateTimeTv.setText(item.getTime());
                        } else {
                            divide.setVisibility(View.VISIBLE);
                            mLocationTv.setText(App.instance.getContext().getResources().getString(R.string.font_location) + item.getArea() + " ");
                            mCreateTimeTv.setText(" " + "拍摄于" + item.getTime());
                        }
                        break;
                    case MODE_DISTANCE:
                        String distance = item.getDistance() + "拍摄于" + item.getTime();
                        if (item.getDistance() == null || item.getDistance().isEmpty()) {
                            divide.setVisibility(View.GONE);
                            mLocationTv.setText("");
                            mCreateTimeTv.setText(item.getTime());
                        } else {
                            divide.setVisibility(View.VISIBLE);
                            mLocationTv.setText(App.instance.getContext().getResources().getString(R.string.font_location) + "距你" + item.getDistance() + " ");
                            mCreateTimeTv.setText(" " + "拍摄于" + item.getTime());
                        }
                        break;
                }

                //浏览次数
                helper.setText(R.id.tv_seecount, item.getLook() + "人浏览");

                //添加点击事件
                helper.addOnClickListener(R.id.inckname)
                        .addOnClickListener(R.id.good_num)
                        .addOnClickListener(R.id.collect_num)
                        .addOnClickListener(R.id.comment_num)
                        .addOnClickListener(R.id.avatar)
                        .addOnClickListener(R.id.level);

                break;
            case 3:
                //图片宽度
                int imageWidth = (ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 36f)) / 3;
                int imageWeight = DensityUtil.dpToPx(App.instance.getContext(), 74f);
                int padding = DensityUtil.dpToPx(App.instance.getContext(), 5f);
                // Each thumbnail is a third of the screen width after 36dp is removed, and 74dp
                // tall. For example, a 1080px screen at density 3 gives (1080 − 108) / 3 = 324px.
                LinearLayout.LayoutParams image_oneParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dpToPx(App.instance.getContext(), 74f));
                LinearLayout.LayoutParams image_twoParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dpToPx(App.instance.getContext(), 74f));

                LinearLayout rl_text = helper.getView(R.id.know_chat_layout);
                // The bottom padding is 11dp instead of the class's vertical padding.
                rl_text.setPadding(horizontalPadding, verticalPadding, horizontalPadding, DensityUtil.dpToPx(App.instance.getContext(), 11f));

                TextView title = helper.getView(R.id.qa_title);
                title.setTextSize(15f);
                helper.setText(R.id.qa_title, item.getDescribe())
                        .setText(R.id.nickname, item.getUsernick())
                        .setText(R.id.one, item.getExplain())
                        .setText(R.id.guanggao, item.getKnowChatTag());

                // setGone's flag means "visible", so false hides an empty nickname and true shows
                // it.
                if (StringUtil.isEmptyString(item.getUsernick())) {
                    helper.setGone(R.id.nickname, false);
                } else {
                    helper.setGone(R.id.nickname, true);
                }

                // R.id.one is filled with the explain text above, but it is always hidden in this
                // branch.
                helper.setGone(R.id.one, false);

                if (StringUtil.isEmptyString(item.getKnowChatTag())) {
                    helper.setGone(R.id.guanggao, false);
                } else {
                    helper.setGone(R.id.guanggao, true);
                }

                helper.setVisible(R.id.images_three, true).setGone(R.id.line_know_chat, true);

                // setVisible(false) makes the badge invisible and keeps its space, unlike setGone.
                helper.setVisible(R.id.fish_img_num, false);

                helper.setVisible(R.id.img1, true);
                helper.setVisible(R.id.img2, true);
                helper.setVisible(R.id.rl_layout_img3, true);

                // Only the middle image gets 5dp side margins. img1 and rl_layout_img3 share the
                // single image_oneParams object, which has no margins.
                image_twoParams.setMargins(padding, 0, padding, 0);
                image_twoParams.width = imageWidth;
                image_twoParams.height = DensityUtil.dpToPx(App.instance.getContext(), 74f);
                helper.getView(R.id.img1).setLayoutParams(image_oneParams);
                helper.getView(R.id.img2).setLayoutParams(image_twoParams);
                helper.getView(R.id.rl_layout_img3).setLayoutParams(image_oneParams);

                // At most three photos are loaded. Slots beyond the photo count are cleared
                // here.
                if (item.getPhotos().size() > 0) {
                    ShowImageUtils.showUrl(item.getPhotos().get(0), (ImageView) helper.getView(R.id.img1));
                } else {
                    // Loading a null model through Glide drops the image that a recycled row still
                    // showed in this slot.
                    Glide.with(App.instance.getContext()).load((String) null).into((ImageView) helper.getView(R.id.img1));
                }
                if (item.getPhotos().size() > 1) {
                    ShowImageUtils.showUrl(item.getPhotos().get(1), (ImageView) helper.getView(R.id.img2));
                } else {
                    Glide.with(App.instance.getContext()).load((String) null).into((ImageView) helper.getView(R.id.img2));
                }
                if (item.getPhotos().size() > 2) {
                    ShowImageUtils.showUrl(item.getPhotos().get(2), (ImageView) helper.getView(R.id.img3));
                } else {
                    Glide.with(App.instance.getContext()).load((String) null).into((ImageView) helper.getView(R.id.img3));
                }


                break;
        }

    }

    /**
     * 刷新notify
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * The previously selected row is rebound first, then the new one, so both redraw. For example,
     * moving from 2 to 5 rebinds rows 2 and 5. On the first call, -1 skips the old row. Passing
     * the same position twice rebinds that row twice.
     */
    public void setSelectedPosition(int pos) {
        if (selectedPosition != -1) {
            refreshItem(selectedPosition);
        }
        selectedPosition = pos;
        refreshItem(selectedPosition);
    }
}
