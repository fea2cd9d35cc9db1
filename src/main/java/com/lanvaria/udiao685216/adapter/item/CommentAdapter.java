/*
 * A two-type comment list. Type 0 rows show a top-level comment with avatar, name, time, city and
 * an optional star rating. Type 1 rows show a reply as "author 回复 target :content", built by
 * prefixing into the shared contentBuilder. Span offsets are then worked out from that combined
 * text. Which of the three reply layouts is used depends on how currentUserId matches the reply's
 * author or target ids, so setCurrentUserId should run before rows bind. Taps on names, content or
 * the whole reply row go out through the ReplyClickListener given to setListener.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.comment.CommentDetailBean;
import com.lanvaria.udiao685216.module.comment.ReplyDetailBean;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import java.util.List;

import unnamed.CenteredImageSpan;

public class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Read only when a tap happens, with a null check each time, so it may be set after rows are
     * bound.
     */
    public ReplyClickListener listener;
    /**
     * Compared as text against String.valueOf of the reply's user ids. The default "0" matches
     * only replies whose ids are 0.
     */
    public String currentUserId = "0";
    /**
     * Scratch buffer replaced on every bind. Span ranges read its length after the name prefixes
     * are inserted, so it must hold the combined text until all spans are set.
     */
    public StringBuilder contentBuilder;
    public ImgAdapter imgAdapter;
    /**
     * One badge drawable and one span instance, built in the constructor and shared by every reply
     * row.
     */
    public Drawable louzhuIcon;
    public CenteredImageSpan louzhuSpan;


    public CommentAdapter(List<MultiItemEntity> data) {
        super(data);
        // Entities must report 1 for replies and 0 for top-level comments, matching the switch in
        // convert.
        addItemType(1,R.layout.comment_reply_item_layout);
        addItemType(0, R.layout.comment_item_layout);
        louzhuIcon = ContextCompat.getDrawable(App.instance.getContext(), R.drawable.louzhu);
        // ImageSpan draws a drawable at its bounds, so without this 30x14dp box the badge would
        // have no size.
        louzhuIcon.setBounds(0, 0, DensityUtil.dpToPx(App.instance.getContext(), 30), DensityUtil.dpToPx(App.instance.getContext(), 14));
        louzhuSpan = new CenteredImageSpan(louzhuIcon);
        imgAdapter = new ImgAdapter(R.layout.item_publish_img,60,false);
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A null entity leaves the recycled row showing whatever it held before.
        if(item == null) return;
        switch (helper.getItemViewType()){
            case 0 :

                if(item != null && item instanceof CommentDetailBean){
                    helper.addOnClickListener(R.id.comment_item_logo).addOnClickListener(R.id.comment_item_content);

                    CommentDetailBean bean = (CommentDetailBean) item;

                    // Everything up to and including the first "</i>" is removed, then a colon is
                    // put in front. For example "<i>x</i>hi" becomes ":hi". Text without the
                    // marker is shown unchanged, with no colon.
                    contentBuilder = new StringBuilder(bean.getComment());
                    if(contentBuilder.indexOf("</i>")>=0){
                        contentBuilder.delete(0,contentBuilder.indexOf("</i>")+4 );//删除图片文本
                        contentBuilder.insert(0,":");
                    }
                    helper.setText(R.id.comment_item_content,contentBuilder.toString())
                            .addOnClickListener(R.id.comment_item_userName)
                            .setText(R.id.comment_item_userName, String.format("%s", bean.getNickName()))
                            .setText(R.id.comment_item_time, String.format("%s %s",bean.getCreateDate(), StringUtil.isNonEmpty(bean.getCity()) ? bean.getCity() : ""));

                    ShowImageUtils.showUrlWithPlaceholder(StringUtil.buildFaceUrl(bean.getUserface(), bean.getUserid()),  helper.getView(R.id.comment_item_logo));
                    // A null or "0" star hides the rating bar. A value that is not a number leaves
                    // the bar visible with the rating it already had, because the parse error is
                    // ignored.
                    if(bean.getStar() == null || "0".equals(bean.getStar())){
                        helper.setVisible(R.id.rb,false);
                    }else{
                        helper.setVisible(R.id.rb,true);
                        RatingBar ratingBar = helper.getView(R.id.rb);
                        try{
                            float star = Float.parseFloat(bean.getStar());
                            ratingBar.setRating(star);
                        }catch (NumberFormatException e){

                        }
                    }
                }

                break;
            case 1 :

                TextView tvContent =  helper.getView(R.id.reply_item_content);
                // LinkMovementMethod is what delivers taps to the ClickableSpans set below. It is
                // applied before the type check, so it is set on every reply row.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                if(item != null && item instanceof ReplyDetailBean){

                    final ReplyDetailBean reply = (ReplyDetailBean) item;
                    contentBuilder = new StringBuilder(reply.getComment());
                    if(contentBuilder.indexOf("</i>")>=0){
                        contentBuilder.delete(0,contentBuilder.indexOf("</i>")+4 );//删除图片文本
                    }

                    // Unlike top-level comments, replies always get the leading colon, whether or
                    // not a marker was removed.
                    contentBuilder.insert(0,":");
                    // Author is the current user. The inserts run in reverse order. With author
                    // "A", target "B" and content ":hi" the text becomes "A  回复 B :hi" (two spaces
                    // after A), giving start 0 and end 1.
                    if(currentUserId.equals(String.valueOf(reply.getUserid())) && StringUtil.isNonEmpty(reply.getNickName()) && StringUtil.isNonEmpty(reply.getTousernick())){//自己的回复
                        SpannableString spannableString = new SpannableString(contentBuilder
                                .insert(0,reply.getTousernick() + " ")
                                .insert(0," 回复 ")
                                .insert(0,reply.getNickName() + " "));
                        int start = StringUtil.indexOfString(contentBuilder.toString(), reply.getNickName());
                        int end = reply.getNickName().length() + start;
                        // The color span and the clickable span cover the same range. The
                        // clickable one reports the author's id.
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd)), start ,reply.getNickName().length()+start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ColoredLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onUserClick(String.valueOf(reply.getUserid()));
                                }
                            }
                        }) , start ,reply.getNickName().length()+start,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Found as the first occurrence in the combined text. If the author's name
                        // contains the target's name, this lands inside the author's name instead.
                        int start2 = StringUtil.indexOfString(spannableString.toString(), reply.getTousernick());
                        int end2 = StringUtil.indexOfString(spannableString.toString(), reply.getTousernick())+reply.getTousernick().length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd)) , start2 ,end2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ColoredLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onUserClick(String.valueOf(reply.getTouserid()));
                                }
                            }
                        }),start2 ,end2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        //内容部分响应点击事件
                        spannableString.setSpan(new PlainLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onReplyClick(reply);
                                }
                            }
                        }),end2 ,contentBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//整个内容响应点击事件
                        // 设置楼主的图标
                        spannableString.setSpan(louzhuSpan, end, end+1, ImageSpan.ALIGN_BASELINE);
                        // The content span set just above runs from the end of the target's name
                        // to the end of the text. The badge span replaces the single character
                        // right after the author's name (index end, the space in the example) with
                        // the badge image.
                        helper.setText(R.id.reply_item_content,spannableString);
                    }else if(currentUserId.equals(String.valueOf(reply.getTouserid())) && StringUtil.isNonEmpty(reply.getTousernick()) && StringUtil.isNonEmpty(reply.getNickName())){//回复自己的
                        SpannableString spannableString = new SpannableString(contentBuilder
                                .insert(0,reply.getTousernick() + " ")
                                .insert(0,"回复 ")
                                .insert(0,reply.getNickName() + " "));

                        // Every offset here is the first occurrence of each name in the combined
                        // text, so a name repeated earlier shifts the ranges.
                        int start = StringUtil.indexOfString(contentBuilder.toString(), reply.getNickName());
                        int end = StringUtil.indexOfString(contentBuilder.toString(), reply.getNickName())+reply.getNickName().length();
                        int start2 = StringUtil.indexOfString(contentBuilder.toString(), reply.getTousernick());
                        int end2 = StringUtil.indexOfString(contentBuilder.toString(), reply.getTousernick())+reply.getTousernick().length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd)) , start ,end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ColoredLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onUserClick(String.valueOf(reply.getUserid()));
                                }
                            }
                        }),start ,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd)) , start2 ,end2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ColoredLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onUserClick(String.valueOf(reply.getTouserid()));
                                }
                            }
                        }),start2 ,end2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //内容部分响应点击事件
                        spannableString.setSpan(new PlainLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onReplyClick(reply);
                                }
                            }
                        }),end2 ,contentBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//整个内容响应点击事件
                        spannableString.setSpan(louzhuSpan, end2, end2+1, ImageSpan.ALIGN_BASELINE);
                        helper.setText(R.id.reply_item_content,spannableString);
                    }else if(!currentUserId.equals(String.valueOf(reply.getUserid())) && !currentUserId.equals(String.valueOf(reply.getTouserid())) && StringUtil.isNonEmpty(reply.getNickName()) &&  StringUtil.isNonEmpty(reply.getTousernick())){//回复别人的
                        SpannableString spannableString = new SpannableString(
                                contentBuilder.insert(0,reply.getTousernick() + " ")
                                .insert(0,"回复 ")
                                .insert(0,reply.getNickName()+" "));
                        int start = StringUtil.indexOfString(contentBuilder.toString(),reply.getNickName());
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd)) , start ,reply.getNickName().length()+start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ColoredLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onUserClick(String.valueOf(reply.getUserid()));
                                }
                            }
                        }),start ,reply.getNickName().length()+start,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The target's range comes from lengths rather than a search. nick + " 回复
                        // " has the same length as the inserted nick + " " + "回复 ". For "A" and
                        // "B" this gives end = 5 and end2 = 6, exactly around "B".
                        int end = (reply.getNickName()+" 回复 ").length();
                        int end2 = (reply.getNickName()+" 回复 "+reply.getTousernick()).length();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd)) , end ,end2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//主题色设置
                        spannableString.setSpan(new ColoredLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onUserClick(String.valueOf(reply.getTouserid()));
                                }
                            }
                        }),end ,end2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件
                        spannableString.setSpan(new PlainLinkSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onReplyClick(reply);
                                }
                            }
                        }),end2 ,contentBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//整个内容响应点击事件
                        helper.setText(R.id.reply_item_content,spannableString);
                    }else{
                        helper.setText(R.id.reply_item_content,contentBuilder.toString());
                    }


                    helper.setText(R.id.time,reply.getTime());
                    // A tap on the row outside the text spans also reports the reply, through the
                    // same null-checked listener.
                    helper.getView(R.id.reply_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onReplyClick(reply);
                            }
                        }
                    });

                }
                break;
        }

    }

    /**
     * Swaps the shared image adapter's data for imgs.
     */
    private void setImgList(List<String> imgs ){

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);

        imgAdapter.setNewData(imgs);
    }

    public void setListener(ReplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clickable span whose drawing leaves the text color unchanged and drops the underline, so
     * reply content looks like plain text yet still forwards taps.
     */
    public class PlainLinkSpan extends ClickableSpan implements View.OnClickListener{
        public final View.OnClickListener listener;

        public PlainLinkSpan(View.OnClickListener listener){
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Clickable span drawn in color_5e80bd with no underline, used for the author and target
     * names.
     */
    public class ColoredLinkSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener listener;

        public ColoredLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(App.instance.getContext(),R.color.color_5e80bd));
            ds.setUnderlineText(false); // 去掉点击时的下划线
        }
    }

    /**
     * onReplyClick receives the reply bean from content or row taps. onUserClick receives the id,
     * as text, of whichever name was tapped.
     */
    public interface ReplyClickListener{
        void onReplyClick(ReplyDetailBean replyDetailBean);
        void onUserClick(String userId);
    }
}
