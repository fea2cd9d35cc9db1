/*
 * Binds a mixed feed of items into RecyclerView rows: the constructor maps each integer item type
 * to a layout, and convert fills that layout according to the holder's view type. The constructor
 * also computes two LayoutParams objects that every bound three-image row reuses, so all such rows
 * share the same two objects. Types 9 and 14 place a horizontal TeachVideoHorizontalAdapter inside
 * the row, append a marker entry to the item's own video list, and send taps either to a detail
 * screen or to an EventBus message. Views registered with addOnClickListener report their taps
 * through the child-click listener the caller sets on this adapter.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.elreria.baselib.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Arg;
import unnamed.EventMessage;

public class FindMultiAdapter extends BaseMultiItemQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> {

    /**
     * Each time a type 9 or 14 row with videos is bound, this is replaced with a new horizontal
     * LinearLayoutManager, so it refers only to the manager of the most recently bound video row.
     */
    public LinearLayoutManager layoutManager;
    /**
     * 15 dp converted to pixels once, at construction, through the application context rather than
     * the adapter's own context.
     */
    public int smallSpacing = DensityUtil.dp2px(App.instance.getContext(),15.0F);
    /**
     * The same conversion applied to 20 dp.
     */
    public int largeSpacing = DensityUtil.dp2px(App.instance.getContext(),20.0F);
    /**
     * Read only by type 1 rows, which pass it straight to setGone: true leaves the tag view
     * visible and false removes it from the layout.
     */
    @Arg
    public boolean tagHidden = false;
    public LinearLayout.LayoutParams sideImageParams;
    public LinearLayout.LayoutParams centerImageParams;
    public GSYVideoOptionBuilder videoOptionBuilder;

    /**
     * Only rows bound after this call see the new value; rows already on screen keep their state
     * until they are rebound.
     */
    public void setTagHidden(boolean tagHidden) {
        this.tagHidden = tagHidden;
    }

    /**
     * Several types share a layout (9 and 14, 4, 10 and 12, 1 and 6, 5 and 11), so the view type,
     * not the layout, decides how convert fills the row; types 10 and 12 have no case in convert
     * and fall to the default branch.
     */
    public FindMultiAdapter(List<FindListMultipleItem.DataBean> data, LinearLayoutManager layoutManager) {
        super(data);
        addItemType(1, R.layout.items_qa_with_text);
        addItemType(8, R.layout.item_find_big_video);
        addItemType(9, R.layout.item_find_teachvideo);
        addItemType(14, R.layout.item_find_teachvideo);
        addItemType(4, R.layout.item_find_left_title_right_img);
        addItemType(5, R.layout.item_qa_without_text);
        addItemType(6, R.layout.items_qa_with_text);
        addItemType(10, R.layout.item_find_left_title_right_img);
        addItemType(11, R.layout.item_qa_without_text);
        addItemType(12, R.layout.item_find_left_title_right_img);
        addItemType(13, R.layout.know_chat_item);
        // The three thumbnails split the screen width minus 36 dp; for example a 1080 px screen at
        // density 3 gives (1080 - 108) / 3 = 324 px per image, and integer division drops any
        // remainder.
        int width = (ScreenUtil.screenWidth - DensityUtil.dp2px(App.instance.getContext(),36.0F)) / 3;
        int height = DensityUtil.dp2px(App.instance.getContext(),74.0F);
        // Applied only to the left and right of the centre image, which puts a 3 dp gap on each
        // side of it between the three thumbnails.
        int margin = DensityUtil.dp2px(App.instance.getContext(),3.0F);
        // Both params start with the same width and a 74 dp height; every three-image row shares
        // these objects, so a change to one affects all of them.
        sideImageParams = new LinearLayout.LayoutParams(width, DensityUtil.dp2px(App.instance.getContext(),74.0F));
        centerImageParams = new LinearLayout.LayoutParams(width, DensityUtil.dp2px(App.instance.getContext(),74.0F));
        centerImageParams.setMargins(margin,0,margin,0);
        centerImageParams.width = width;
        centerImageParams.height = height;
        videoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public void convert(BaseViewHolder helper, FindListMultipleItem.DataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                ((TextView)helper.getView(R.id.qa_title)).getPaint().setFakeBoldText(true);
                // Taps on the three registered ids go to the caller's child-click listener; the
                // footer shows the view count followed by a fixed suffix.
                helper.setText(R.id.qa_title,item.getTitle())
                        .addOnClickListener(R.id.qa_title)//问题
                        .addOnClickListener(R.id.text_img_layout)
                        .addOnClickListener(R.id.images_three)
                        .setGone(R.id.tag,tagHidden)
                        .setText(R.id.from_nick, String.format("%s次查看", item.getLookcount()));
                // A custom tag text takes priority; otherwise the fixed Q&A label is set, so the
                // tag view never keeps the previous item's text.
                if(StringUtil.isNonEmpty(item.getMyQaTag())){
                    helper.setText(R.id.tag, item.getMyQaTag());
                }else{
                    helper.setText(R.id.tag, "问答");
                }
                // With three or more photos, only the first three are shown in the strip and the
                // text block is removed; the count label shows getImgcount, not the list size, and
                // getPhoto must not be null.
                if(item.getPhoto().size()>=3) {//3图
                    helper.setGone(R.id.text_img_layout, false);
                    helper.setVisible(R.id.images_three, true);
                    helper.setVisible(R.id.img1, true);
                    helper.setVisible(R.id.img2, true);
                    helper.setVisible(R.id.rl_layout_img3, true);
                    helper.getView(R.id.img1).setLayoutParams(sideImageParams);
                    helper.getView(R.id.img2).setLayoutParams(centerImageParams);
                    helper.getView(R.id.rl_layout_img3).setLayoutParams(sideImageParams);
                    ShowImageUtils.loadImage(item.getPhoto().get(0),2,helper.getView(R.id.img1));
                    ShowImageUtils.loadImage(item.getPhoto().get(1),2,helper.getView(R.id.img2));
                    // The third photo goes into img3, which sits inside the rl_layout_img3
                    // container that received the side params.
                    ShowImageUtils.loadImage(item.getPhoto().get(2),2,helper.getView(R.id.img3));
                    helper.setText(R.id.fish_img_num, String.format("%s张", item.getImgcount()));
                }else{//不足3图
                    // With fewer than three photos, the text block with the explanation is shown
                    // and the strip is hidden; the explanation passes through toHalfWidth before
                    // display.
                    helper.setVisible(R.id.text_img_layout, true);
                    helper.setGone(R.id.images_three, false);
                    helper.setGone(R.id.img1, false);
                    helper.setGone(R.id.img2, false);
                    helper.setGone(R.id.rl_layout_img3, false);
                    helper.setText(R.id.answer, StringUtil.toHalfWidth(item.getExplain()));
                    // The cover appears only when at least one photo exists; an empty list removes
                    // it so that a recycled cover image is not shown.
                    if(item.getPhoto().size()>0){
                        helper.setGone(R.id.cover,true);
                        ShowImageUtils.loadImage(item.getPhoto().get(0),2,helper.getView(R.id.cover));
                    }else {
                        helper.setGone(R.id.cover,false);
                    }
                }
                break;
            case 6:
                // Type 6 shows a comment count for news items and a praise count otherwise, and it
                // always hides both the image strip and the cover.
                helper.setText(R.id.from_nick,item.getNickname())
                        .setText(R.id.good_comment,item.isNews()? String.format("%s评论",item.getCommentcount()): String.format("%s赞", item.getPraisecount()))
                        .setText(R.id.qa_title,item.getTitle())
                        .setText(R.id.answer,item.getExplain())
                        .setGone(R.id.images_three,false)//3图
                        .setGone(R.id.cover,false);
                ((TextView)helper.getView(R.id.qa_title)).getPaint().setFakeBoldText(true);
                break;
            case 5:
                // Type 5 always shows the three-image strip and reads photos 0 to 2, so its items
                // need at least three photos, or get throws IndexOutOfBoundsException.
                helper.setText(R.id.from_nick,String.format("%s次查看", item.getLookcount()))
                        .setText(R.id.qa_title,item.getTitle())
                        .setText(R.id.fish_img_num, String.format("%s张", item.getImgcount()))
                        .setVisible(R.id.images_three,true)//3图
                        .setVisible(R.id.img1,true)
                        .setVisible(R.id.img2,true)
                        .setVisible(R.id.rl_layout_img3,true);
                ((TextView)helper.getView(R.id.qa_title)).getPaint().setFakeBoldText(true);
                helper.getView(R.id.img1).setLayoutParams(sideImageParams);
                helper.getView(R.id.img2).setLayoutParams(centerImageParams);
                helper.getView(R.id.rl_layout_img3).setLayoutParams(sideImageParams);
                ShowImageUtils.loadImage(item.getPhoto().get(0),2,helper.getView(R.id.img1));
                ShowImageUtils.loadImage(item.getPhoto().get(1),2,helper.getView(R.id.img2));
                ShowImageUtils.loadImage(item.getPhoto().get(2),2,helper.getView(R.id.img3));
                break;
            case 11:
                // Type 11 only applies the shared sizes to the three image slots; it binds no text
                // or images.
                helper.getView(R.id.img1).setLayoutParams(sideImageParams);
                helper.getView(R.id.img2).setLayoutParams(centerImageParams);
                helper.getView(R.id.rl_layout_img3).setLayoutParams(sideImageParams);
                break;
            case 9:
                //教程视频
                helper.addOnClickListener(R.id.more_video_title)
                        .setText(R.id.jingcaishipin, "精彩视频");
                // Rows with no videos get no nested adapter or layout manager in this call.
                if (item.getVideos() != null && item.getVideos().size() > 0) {
                    RecyclerView recyclerView = helper.getView(R.id.teach_video_recyclerview);
                    // A new layout manager is created on every bind and is also stored in the
                    // shared field.
                    layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // The marker bean titled more_1688 is appended to the item's own list, so it
                    // stays in the data; the check on the last title stops repeated binds of the
                    // same item from appending a second marker.
                    if(item.getVideos().size() > 0 //最后一个不是view more时需要添加
                            && !"more_1688".equals(item.getVideos()
                            .get(item.getVideos().size()-1).getTitle())) {
                        FindListMultipleItem.DataBean moreBean = new FindListMultipleItem.DataBean();
                        moreBean.setTitle("more_1688");//标识more
                        item.getVideos().add(moreBean);
                    }
                    // A new nested adapter is built on every bind around the same list, so the
                    // marker is its last row; in construction it differs from type 14 only in
                    // passing false to setExpanded.
                    TeachVideoHorizontalAdapter teachVideoHorizontalAdapter = new TeachVideoHorizontalAdapter(R.layout.item_teach_video_horizontal, item.getVideos());
                    teachVideoHorizontalAdapter.setExpanded(false);
                    teachVideoHorizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            FindListMultipleItem.DataBean item = ((TeachVideoHorizontalAdapter)adapter).getItem(position);
                            // 跳转详情
                            if(StringUtil.isNonEmpty(item.getId())){
                                VideoDetailActivity.start(mContext, item.getId(), "1", true);
                            }
                        }
                    });
                    teachVideoHorizontalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only taps on the more view post an event, with message code 43;
                            // other child ids are ignored.
                            switch (view.getId()){
                                case R.id.more:
                                    //教程视频更多 点击操作
                                    EventBus.getDefault().post(new EventMessage(43));
                                    break;
                            }
                        }
                    });
                    recyclerView.setAdapter(teachVideoHorizontalAdapter);
                }
                break;
            case 4:
                ((TextView)helper.getView(R.id.title)).getPaint().setFakeBoldText(true);
                helper.setText(R.id.title,item.getTitle());
                ShowImageUtils.loadImage(item.getPhoto().get(0),2,helper.getView(R.id.video_cover));
                // A duration of exactly "0" makes vtime invisible, and setVisible keeps its space;
                // any other string is shown as text.
                if("0".equals(item.getVtime())){
                    helper.setVisible(R.id.vtime,false);
                }else{
                    helper.setVisible(R.id.vtime,true);
                    helper.setText(R.id.vtime,item.getVtime());
                }
                helper.setText(R.id.from_nick,String.format("%s次查看", item.getLookcount()));
                break;
            case 8:
                ((TextView)helper.getView(R.id.big_video_title)).getPaint().setFakeBoldText(true);
                // The cast requires look_num to sit in a LinearLayout; its margins and padding are
                // set to zero on every bind, overriding the layout's values.
                LinearLayout.LayoutParams lookNumParams = (LinearLayout.LayoutParams) helper.getView(R.id.look_num).getLayoutParams();
                lookNumParams.setMargins(0,0,0,0);
                helper.getView(R.id.look_num).setLayoutParams(lookNumParams);
                helper.getView(R.id.look_num).setPadding(0,0,0,0);
                // Here look_num shows the nickname, not a count; the collect label and the like
                // and collect icons switch on the string "1", so any other value, including null,
                // counts as not set.
                helper.setText(R.id.big_video_title,item.getTitle())
                        .setText(R.id.vtime,item.getVtime())
                        .setText(R.id.look_num,item.getNickname())
                        .setText(R.id.good_num,item.getPraisecount())
                        .setText(R.id.collect_num,"1".equals(item.getIs_collect())? "已收藏" : "收藏")
                        .setText(R.id.comment_num,item.getCommentcount())
                        .setVisible(R.id.look_buy_count,true)
                        .addOnClickListener(R.id.comment_num)
                        .addOnClickListener(R.id.collect_num)
                        .addOnClickListener(R.id.good_num)
                        .addOnClickListener(R.id.big_video_title)
                        .addOnClickListener(R.id.cover_layout)
                        .setTextColor(R.id.look_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999))
                        .setTextColor(R.id.good_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999))
                        .setTextColor(R.id.collect_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999))
                        .setTextColor(R.id.comment_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999));
                // Items whose charge equals "1" show the buyer count and the cost; all other items
                // show the view count and the free label.
                if("1".equals(item.getCharge())){
                    helper.setText(R.id.look_buy_count,String.format("%s人打赏", item.getBuycount()))
                            .setText(R.id.play_times,String.format("%s钓币", item.getCost()));
                }else{
                    helper.setText(R.id.look_buy_count,String.format("%s次观看", item.getLookcount()))
                            .setText(R.id.play_times,"免费");
                }
                ((SuperTextView)helper.getView(R.id.good_num)).setDrawable("1".equals(item.getIs_like())? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
                ((SuperTextView)helper.getView(R.id.collect_num)).setDrawable("1".equals(item.getIs_collect())? R.drawable.icon_collection_ok : R.drawable.icon_collection);
                ((SuperTextView)helper.getView(R.id.comment_num)).setDrawable(R.drawable.detail_comment_new);
                // The large cover comes from getCover, while the other types load their images
                // from the photo list.
                ShowImageUtils.loadImage(item.getCover(),2,helper.getView(R.id.big_video_cover));
                break;
            case 14:
                //精彩小视频
                helper.addOnClickListener(R.id.more_video_title)
                        .setText(R.id.jingcaishipin, "精彩小视频");
                // The nested setup is the same as for type 9, except that item taps open the
                // small-video player without type 9's empty-id check, and the more view posts
                // message code 63.
                if (item.getVideos() != null && item.getVideos().size() > 0) {
                    RecyclerView recyclerView = helper.getView(R.id.teach_video_recyclerview);
                    layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    if(item.getVideos().size() > 0 //最后一个不是view more时需要添加
                            && !"more_1688".equals(item.getVideos()
                            .get(item.getVideos().size()-1).getTitle())) {
                        FindListMultipleItem.DataBean moreBean = new FindListMultipleItem.DataBean();
                        moreBean.setTitle("more_1688");//标识more
                        item.getVideos().add(moreBean);
                    }
                    TeachVideoHorizontalAdapter cxxspTeachVideoHorizontalAdapter = new TeachVideoHorizontalAdapter(R.layout.item_teach_video_horizontal, item.getVideos());
                    cxxspTeachVideoHorizontalAdapter.setExpanded(true);
                    cxxspTeachVideoHorizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            FindListMultipleItem.DataBean item = ((TeachVideoHorizontalAdapter)adapter).getItem(position);
                            // 跳转详情
                            SmallVideoPlayerActivity.start(mContext, item.getId(), "", "0");
                        }
                    });
                    cxxspTeachVideoHorizontalAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()){
                                case R.id.more:
                                    EventBus.getDefault().post(new EventMessage(63));
                                    break;
                            }
                        }
                    });
                    recyclerView.setAdapter(cxxspTeachVideoHorizontalAdapter);
                }
                break;
            case 13:
                ((TextView)helper.getView(R.id.qa_title)).getPaint().setFakeBoldText(true);
                helper.setText(R.id.qa_title,item.getTitle())
                        .setText(R.id.nickname, item.getNickname())
                        .setText(R.id.guanggao, item.getKnowChatTag());
                helper.setVisible(R.id.one,true)
                        .addOnClickListener(R.id.one);
                // The tag view is shown only when StringUtil.isEmptyString reports the know-chat
                // tag as non-empty.
                if (StringUtil.isEmptyString(item.getKnowChatTag())) {
                    helper.setGone(R.id.guanggao,false);
                } else {
                    helper.setGone(R.id.guanggao, true);
                }
                // The image count label is hidden while the strip is shown; photos 0 to 2 are
                // read, so these items need at least three photos.
                helper.setVisible(R.id.images_three, true);
                helper.setVisible(R.id.fish_img_num, false);
                helper.setVisible(R.id.img1, true);
                helper.setVisible(R.id.img2, true);
                helper.setVisible(R.id.rl_layout_img3, true);
                helper.getView(R.id.img1).setLayoutParams(sideImageParams);
                helper.getView(R.id.img2).setLayoutParams(centerImageParams);
                helper.getView(R.id.rl_layout_img3).setLayoutParams(sideImageParams);
                ShowImageUtils.loadImage(item.getPhoto().get(0), 2, helper.getView(R.id.img1));
                ShowImageUtils.loadImage(item.getPhoto().get(1), 2, helper.getView(R.id.img2));
                ShowImageUtils.loadImage(item.getPhoto().get(2), 2, helper.getView(R.id.img3));
                break;
            // Types without a case, including 10 and 12, are left as they were inflated.
            default:
                break;
        }
    }
}
