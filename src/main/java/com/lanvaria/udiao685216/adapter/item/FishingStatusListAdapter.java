/*
 * Binds one "recent activity" catch post per list row: the poster's avatar, nickname, time, place
 * and distance, like and comment counts, a description only when one is present, a catch-level
 * badge, and either a single cover image or a strip of three thumbnails. The constructor sizes the
 * thumbnail cells once from the screen width, and convert applies those same layout params objects
 * to every row it binds. Taps on the nickname, like, comment, avatar and video views are
 * registered as child clicks, so they reach the base adapter's child-click listener for the host
 * screen to handle.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.FishingStatusListModule;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

//最近动态
public class FishingStatusListAdapter extends BaseQuickAdapter<FishingStatusListModule.DataBean, BaseViewHolder> {
    /**
     * Both params objects are created once and shared by the side and middle cells of every row,
     * so a change to either one applies to all rows at their next layout pass.
     */
    public LinearLayout.LayoutParams sideImgParams;
    public LinearLayout.LayoutParams middleImgParams;

    public FishingStatusListAdapter(int layoutResId) {
        super(layoutResId);

        // Each of the three cells gets a third of the screen width left after 65dp of padding and
        // gaps. For example, a 1080px screen at density 3 loses 195px, giving (1080 - 195) / 3 =
        // 295px squares.
        int size = (ScreenUtil.screenWidth - DensityUtil.dpToPx(App.instance.getContext(), 65.0F)) / 3;
        sideImgParams = new LinearLayout.LayoutParams(size, size);
        middleImgParams = new LinearLayout.LayoutParams(size, size);
        DensityUtil.dpToPx(App.instance.getContext(), 70.0F);
    }

    @Override
    public void convert(BaseViewHolder helper, FishingStatusListModule.DataBean item) {
        ShowImageUtils.showUrlWithPlaceholder(StringUtil.toFaceImageUrl(item.getFace(), item.getUserid()), (ImageView) helper.getView(R.id.avatar));

        //用户昵称、钓获时间、钓获地点
        helper.setText(R.id.inckname, item.getNickname());//用户昵称
        helper.setText(R.id.addtime, item.getAddtime());//钓获时间
        ((SuperTextView) helper.getView(R.id.loc)).setDrawable(R.drawable.location_b);//钓获地点图标
        ((SuperTextView) helper.getView(R.id.loc)).setText(item.getAddress() + " " + item.getDistance());//钓获地点

        //鱼获点赞数量、评论数量、鱼的图片张数
        helper.setText(R.id.good_num, "" + item.getGood());//点赞数量
        //鱼获简述
        if (item.getDescribe() != null && !item.getDescribe().isEmpty()) {
            helper.setVisible(R.id.describe, true);
            helper.setText(R.id.describe, item.getDescribe());
        } else {
            helper.getView(R.id.describe).setVisibility(View.GONE);
        }
        // A like flag of "1" shows the filled like icon and any other value shows the plain one.
        // Both branches set the icon because a recycled row still carries the previous row's icon.
        if (item.getIsgood().equals("1")) {
            ((SuperTextView) helper.getView(R.id.good_num)).setDrawable(R.drawable.icon_dianzan_ok);//点赞图标
        } else {
            ((SuperTextView) helper.getView(R.id.good_num)).setDrawable(R.drawable.icon_dianzan);//点赞图标
        }
        ((SuperTextView) helper.getView(R.id.comment_num)).setDrawable(R.drawable.detail_comment_new);//评论图标
        helper.setText(R.id.comment_num, "" + item.getComment());//评论数量
        helper.setText(R.id.fish_img_num, "" + item.getPhotoCount() + "张");//鱼的图片张数

        //添加各种点击事件
        helper.addOnClickListener(R.id.inckname)//用户昵称
              .addOnClickListener(R.id.good_num)//点赞图标
              .addOnClickListener(R.id.comment_num)//评论图标
              .addOnClickListener(R.id.avatar);//头像

        //设置fishing_status状态
        switch (item.getLevel()) {
            case "鱼口极差":
                ((SuperTextView) helper.getView(R.id.status)).setDrawable(R.drawable.status1);
                helper.setText(R.id.status, item.getLevel());
                break;
            case "鱼口差":
                ((SuperTextView) helper.getView(R.id.status)).setDrawable(R.drawable.status2);
                helper.setText(R.id.status, item.getLevel());
                break;
            case "鱼口一般":
                ((SuperTextView) helper.getView(R.id.status)).setDrawable(R.drawable.status3);
                helper.setText(R.id.status, item.getLevel());
                break;
            case "鱼口好":
                ((SuperTextView) helper.getView(R.id.status)).setDrawable(R.drawable.status4);
                helper.setText(R.id.status, item.getLevel());
                break;
            case "鱼口极好":
                ((SuperTextView) helper.getView(R.id.status)).setDrawable(R.drawable.status5);
                helper.setText(R.id.status, item.getLevel());
                break;
        }

        //添加鱼图的预览控件
        ImageView img1 = helper.getView(R.id.img1);
        ImageView img2 = helper.getView(R.id.img2);
        ImageView img3 = helper.getView(R.id.img3);
        RelativeLayout img1Layout = helper.getView(R.id.rl_layout_img1);
        RelativeLayout img2Layout = helper.getView(R.id.rl_layout_img2);
        RelativeLayout img3Layout = helper.getView(R.id.rl_layout_img3);
        LinearLayout imgrl = helper.getView(R.id.imagesrl);//三图布局
        ImageView iv_cover = helper.getView(R.id.iv_cover);//单图封面

        // The first and third cells share one params object. The middle cell is the same size plus
        // a 5dp margin on each side, which separates the three cells.
        img1Layout.setLayoutParams(sideImgParams);
        img3Layout.setLayoutParams(sideImgParams);

        middleImgParams.setMargins(DensityUtil.dpToPx(App.instance.getContext(), 5.0F), 0, DensityUtil.dpToPx(App.instance.getContext(), 5.0F), 0);
        img2Layout.setLayoutParams(middleImgParams);

        // 视频或不足三张图时显示第一张作为封面，否则显示前三张图
        if (item.getIsvideo() == 1 || (item.getPhoto() != null && item.getPhoto().size() < 3)) {
            // 单图
            imgrl.setVisibility(View.GONE);
            iv_cover.setVisibility(View.VISIBLE);

            if (item.getPhoto() != null && !item.getPhoto().isEmpty()) {
                ShowImageUtils.showCenterCroppedUrl(item.getPhoto().get(0), 6, iv_cover);
            }

            // 视频
            if (item.getIsvideo() == 1)
                helper.setVisible(R.id.iv_cover_video, true);
            else
                helper.setVisible(R.id.iv_cover_video, false);
        } else {

            // 三图
            if (item.getPhoto() == null || item.getPhoto().size() == 0) {
                imgrl.setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.GONE);

                img1Layout.setVisibility(View.INVISIBLE);
                img2Layout.setVisibility(View.INVISIBLE);
                img3Layout.setVisibility(View.INVISIBLE);

                helper.setGone(R.id.video_img1, false)//视频图标
                      .setGone(R.id.video_img2, false)//视频图标
                      .setGone(R.id.video_img3, false);
            } else {
                // Only the first three photos are displayed, and any further entries are not shown
                // here.
                helper.setVisible(R.id.iv_cover_video, false);
                imgrl.setVisibility(View.VISIBLE);
                iv_cover.setVisibility(View.GONE);

                img1Layout.setVisibility(View.VISIBLE);
                img2Layout.setVisibility(View.VISIBLE);
                img3Layout.setVisibility(View.VISIBLE);
                Glide.with(App.instance.getContext()).load(item.getPhoto().get(0)).into(img1);
                Glide.with(App.instance.getContext()).load(item.getPhoto().get(1)).into(img2);
                Glide.with(App.instance.getContext()).load(item.getPhoto().get(2)).into(img3);


                // setGone shows a cell's video badge only when that photo's URL contains "video"
                // and sets it to GONE otherwise. For example, a URL without "video" hides the
                // badge.
                helper.setGone(R.id.video_img1, item.getPhoto().get(0).indexOf("video") >= 0)//视频图标
                      .setGone(R.id.video_img2, item.getPhoto().get(1).indexOf("video") >= 0)//视频图标
                      .setGone(R.id.video_img3, item.getPhoto().get(2).indexOf("video") >= 0);
            }
        }

        // This call also registers the video view, so taps on it reach the same child-click
        // listener as the other views listed.
        helper.addOnClickListener(R.id.inckname)//用户昵称
                .addOnClickListener(R.id.comment_num)//评论图标、数量
                .addOnClickListener(R.id.good_num)//点赞图标、数量
                .addOnClickListener(R.id.video);
    }
}
