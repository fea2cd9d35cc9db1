/*
 * Binds answer rows in a Q&A detail list: avatar and name, a location-and-time line, a follow
 * button styled by the follow flag, up to three photos, the answer text, and comment, like and
 * oppose counts whose icons follow the user's own flags. The constructor builds two LayoutParams
 * once, one plain and one with side margins for the middle photo, and convert applies them to the
 * three photo slots on every bind. Taps on the follow button, the avatar and the count views are
 * registered as child clicks, so the hosting screen handles them through the adapter's child click
 * listener.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.AnswerListModule;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

public class QADetailItemAadapter extends BaseQuickAdapter<AnswerListModule.AnswerBean, BaseViewHolder> {
    public LinearLayout.LayoutParams imageParams;
    public LinearLayout.LayoutParams marginImageParams;

    public QADetailItemAadapter(int layoutResId) {
        super(layoutResId);
        int imgMargin = DensityUtil.dpToPx(App.instance.getContext(), 3);
        // The three photos share the screen width minus 36dp. Example: 1080px at density 3 gives
        // (1080 - 108) / 3 = 324 px each, at 74dp (222 px) high.
        int imageWidth = (ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 36)) / 3;
        int imageHeight = DensityUtil.dpToPx(App.instance.getContext(), 74);

        imageParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dpToPx(App.instance.getContext(), 74));
        marginImageParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dpToPx(App.instance.getContext(), 74));
        // Only the middle photo gets 3dp on each side, separating it from its neighbours.
        marginImageParams.setMargins(imgMargin, 0, imgMargin, 0);
        marginImageParams.width = imageWidth;
        marginImageParams.height = imageHeight;
    }

    @Override
    public void convert(BaseViewHolder helper, AnswerListModule.AnswerBean item) {
        ShowImageUtils.showUrlWithPlaceholder(item.getFace(), (ImageView) helper.getView(R.id.avatar));
        // The follow button is removed (GONE) on the current user's own answers and shown on
        // everyone else's.
        if (item.getUserid().equals(Cache.getInstance().getUserInfo().userid)) {
            helper.setGone(R.id.person_guanzhu, false);
        } else {
            helper.setGone(R.id.person_guanzhu, true);
        }
        // The city gets a separator only when it is non-empty: city "A" and time "T" give "A · T",
        // and an empty city gives just "T".
        helper.setText(R.id.inckname, item.getNickname())
                .setText(R.id.picture_time, String.format("%s%s", StringUtil.isNonEmpty(item.getCity()) ? item.getCity() + " · " : "", item.getTime()))
                .setText(R.id.person_guanzhu, "1".equals(item.getIs_follow()) ? "已关注" : "+关注")
                //添加点击监听
                .addOnClickListener(R.id.person_guanzhu)
                .addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.qa_cai_num)
                .addOnClickListener(R.id.qa_comment_num)
                .addOnClickListener(R.id.qa_good_num);
        SuperTextView followBtn = helper.getView(R.id.person_guanzhu);
        // Followed: white fill, a stroke of 2 and main-colour text. Not followed: main-colour
        // fill, no stroke and white text.
        followBtn.setStrokeWidth("1".equals(item.getIs_follow()) ? 2f : 0f);
        followBtn.setSolid("1".equals(item.getIs_follow()) ? ContextCompat.getColor(App.instance.getContext(),R.color.normal_white00) : ContextCompat.getColor(App.instance.getContext(),R.color.main_color));
        followBtn.setTextColor("1".equals(item.getIs_follow()) ? ContextCompat.getColor(App.instance.getContext(),R.color.main_color): ContextCompat.getColor(App.instance.getContext(),R.color.normal_white));
        //图片布局
        helper.getView(R.id.img1).setLayoutParams(imageParams);
        helper.getView(R.id.img2).setLayoutParams(marginImageParams);
        helper.getView(R.id.rl_layout_img3).setLayoutParams(imageParams);

        // A null or empty photo list hides the strip. Three or more photos show the first three.
        if (item.getPhoto() == null || item.getPhoto().size() == 0){
            // setGone false removes the whole strip and its space, while the per-slot setVisible
            // false below only hides a slot and keeps its space.
            helper.setGone(R.id.images_three,false);
        } else {
            if (item.getPhoto().size() == 1){
                helper.setGone(R.id.images_three,true);
                helper.setVisible(R.id.img1,true);
                helper.setVisible(R.id.img2,false);
                helper.setVisible(R.id.rl_layout_img3,false);
                ShowImageUtils.showUrl(item.getPhoto().get(0),(ImageView) helper.getView(R.id.img1));
            }else if (item.getPhoto().size() == 2){
                helper.setGone(R.id.images_three,true);
                helper.setVisible(R.id.img1,true);
                helper.setVisible(R.id.img2,true);
                helper.setVisible(R.id.rl_layout_img3,false);
                ShowImageUtils.showUrl(item.getPhoto().get(0),(ImageView) helper.getView(R.id.img1));
                ShowImageUtils.showUrl(item.getPhoto().get(1),(ImageView) helper.getView(R.id.img2));
            } else if (item.getPhoto().size() >= 3){
                helper.setGone(R.id.images_three,true);
                helper.setVisible(R.id.img1,true);
                helper.setVisible(R.id.img2,true);
                helper.setVisible(R.id.rl_layout_img3,true);
                ShowImageUtils.showUrl(item.getPhoto().get(0),(ImageView) helper.getView(R.id.img1));
                ShowImageUtils.showUrl(item.getPhoto().get(1),(ImageView) helper.getView(R.id.img2));
                ShowImageUtils.showUrl(item.getPhoto().get(2),(ImageView) helper.getView(R.id.img3));
                // The photo count label is set only when there are three or more photos.
                helper.setText(R.id.fish_img_num,String.format("%s张", item.getPhoto().size()));
            }
        }
        //answer
        helper.setText(R.id.answer_content, StringUtil.toHalfWidth(item.getExplain()));

        // A flag of "1" selects the highlighted like or oppose icon; any other value, null
        // included, selects the plain icon.
        helper.setText(R.id.qa_comment_num, item.getCommentcount())
                .setText(R.id.qa_good_num, item.getPraisecount())
                .setText(R.id.qa_cai_num, item.getOpposecount());
        ((SuperTextView) helper.getView(R.id.qa_comment_num)).setDrawable(R.drawable.detail_comment_new);
        ((SuperTextView) helper.getView(R.id.qa_good_num)).setDrawable("1".equals(item.getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
        ((SuperTextView) helper.getView(R.id.qa_cai_num)).setDrawable("1".equals(item.getIs_oppo()) ? R.drawable.icon_cai_ok : R.drawable.icon_cai);
        helper.setVisible(R.id.news_user,true);

    }

    /***
     * 以条目 id 的哈希值作为条目 id
     * @param position adapter position
     * @return item id
     */
    @Override
    public long getItemId(int position) {
        // Equal id strings always map to the same value, so an answer keeps its item id across
        // rebinds and refreshes.
        return getItem(position).getId().hashCode();
    }
}
