/*
 * Binds a mixed list of fishing-spot comments and their replies into a RecyclerView, with the
 * layout chosen by view type. Type 0 rows show a top-level comment with avatar, nickname, time and
 * an optional horizontal image strip. Type 1 rows show one reply line. The reply line is built in
 * the commentText builder as roughly "nickname 回复 target :body" and turned into a SpannableString.
 * Its nickname ranges report user clicks, and its body range reports reply clicks, through the
 * ReplyClickListener set from outside. The span layout depends on whether currentUserId matches
 * the reply's author, its target or neither, so setCurrentUserId should be called before rows are
 * bound.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentData;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotReplymodule;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;

import java.util.List;

import unnamed.CenteredImageSpan;

public class CommentSpotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Optional receiver for user and reply taps; every span and click handler checks it for null,
     * so leaving it unset just makes taps do nothing.
     */
    public ReplyClickListener clickListener;
    /**
     * Loaded once in the constructor and given fixed bounds there.
     */
    public Drawable louzhuIcon;
    /**
     * One span instance, built from louzhuIcon, is reused for every reply row that shows the
     * marker.
     */
    public CenteredImageSpan louzhuSpan;
    /**
     * Compared as a string against String.valueOf of a reply's userid and touserid, so ids must
     * match in their decimal text form.
     */
    public String currentUserId = "0";
    /**
     * Scratch buffer reassigned at the start of each bind; its content only matters within one
     * convert call.
     */
    public StringBuilder commentText;

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public CommentSpotAdapter(List<MultiItemEntity> data) {
        super(data);
        // The item type numbers registered here are the values convert switches on: 1 is a reply
        // row and 0 is a comment row.
        this.addItemType(1, R.layout.comment_reply_item_layout);
        this.addItemType(0, R.layout.comment_item_layout);
        louzhuIcon = ContextCompat.getDrawable(App.instance.getContext(), R.drawable.louzhu);
        // A drawable used inside a text span needs explicit bounds to be measured and drawn; here
        // that is 30 by 14 dp, converted to pixels.
        louzhuIcon.setBounds(0, 0, DensityUtil.dpToPx(App.instance.getContext(),30), DensityUtil.dpToPx(App.instance.getContext(),14));
        louzhuSpan = new CenteredImageSpan(louzhuIcon);
    }


    @Override
    public void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (null == item)
            return;
        // The view type comes from the item's MultiItemEntity type, so an item whose type is
        // neither 0 nor 1 falls to default and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                if (item == null || !(item instanceof FishingSpotCommentData))
                    return;
                final FishingSpotCommentData comment = (FishingSpotCommentData) item;
                helper.setVisible(R.id.rb,false);
                // Everything up to and including the first "</i>" (four characters) is removed,
                // and a colon is put in front. For example, "<i>x</i>hello" becomes ":hello". Text
                // with no tag is shown unchanged and gets no colon.
                commentText = new StringBuilder(comment.getComment());
                if (commentText.indexOf("</i>") >= 0){
                    commentText.delete(0,commentText.indexOf("</i>")+4);
                    commentText.insert(0,":");
                }

                (helper.getView(R.id.comment_item_content)).setVisibility(commentText.toString().isEmpty()?View.GONE:View.VISIBLE);
                // The name, avatar and root clicks are registered as child clicks, so they reach
                // the adapter's item child click listener rather than ReplyClickListener.
                helper.setText(R.id.comment_item_content, commentText.toString())
                        .addOnClickListener(R.id.comment_item_userName)
                        .addOnClickListener(R.id.comment_item_logo)
                        .addOnClickListener(R.id.ll_root)
                        .setText(R.id.comment_item_userName, String.format("%s",  comment.getNickname()))
                        .setText(R.id.comment_item_time, String.format(comment.getAddtime()));
                // A fresh layout manager and image adapter are attached on every bind, so a
                // recycled row never keeps the previous comment's pictures. A null or empty
                // picture list hides the strip.
                RecyclerView rlImg = (RecyclerView) helper.getView(R.id.rv_imgs);
                if (comment.getPicture() != null && comment.getPicture().size() != 0) {
                    rlImg.setVisibility(View.VISIBLE);
                    LinearLayoutManager llm = new LinearLayoutManager(mContext);
                    llm.setOrientation(OrientationHelper.HORIZONTAL);
                    rlImg.setLayoutManager(llm);
                    CommentImgAdapter imgAdapter = new CommentImgAdapter(R.layout.item_spot_comment_img, 60, false);
                    imgAdapter.setImgSize(84);
                    imgAdapter.setNewData(comment.getPicture());
                    imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the preview with the comment's full picture list and the
                            // tapped index, so the user can page through all the images from that
                            // position.
                            ImgPreviewActivity.start(mContext, comment.getPicture(), position, false);
                        }
                    });
                    rlImg.setAdapter(imgAdapter);
                } else {
                    rlImg.setVisibility(View.GONE);
                }

                // The avatar URL is derived from both the face value and the user id.
                ShowImageUtils.showUrlWithPlaceholder(StringUtil.buildFaceUrl(comment.getFace(), comment.getUserid()), (ImageView) helper.getView(R.id.comment_item_logo));
                break;
            case 1:
                TextView tv_replyContent = (TextView) helper.getView(R.id.reply_item_content);
                // Without LinkMovementMethod, the ClickableSpans set below would not receive taps
                // on this TextView.
                tv_replyContent.setMovementMethod(LinkMovementMethod.getInstance());
                if (item != null && item instanceof FishingSpotReplymodule) {
                    final FishingSpotReplymodule reply = (FishingSpotReplymodule) item;
                    // Unlike the comment row, a reply always gets the leading colon, even when no
                    // "</i>" tag was found.
                    commentText = new StringBuilder(reply.getComment());
                    if (commentText.indexOf("</i>") >= 0)
                        commentText.delete(0,commentText.indexOf("</i>") + 4);
                    commentText.insert(0,":");
                    // Branch for a reply written by the current user. Both nicknames must be
                    // non-empty, otherwise the final else shows the plain body without links.
                    if (currentUserId.equals(String.valueOf(reply.getUserid()))
                            && StringUtil.isNonEmpty(reply.getNickname())
                            && StringUtil.isNonEmpty(reply.getTo_user_nickname())) {

                        // Insertions go to index 0 in reverse order, so the result reads "nickname
                        // 回复 target :body". This branch's separator has a leading space, giving
                        // two spaces after the nickname.
                        commentText.insert(0,reply.getTo_user_nickname() + " ");
                        commentText.insert(0," 回复 ");
                        commentText.insert(0,reply.getNickname() + " ");

                        SpannableString ssStr = new SpannableString(commentText);

                        // Positions come from StringUtil.indexOfString on the built text, not from
                        // lengths. nicknameEnd points at the space inserted after the nickname,
                        // which is where the marker span is placed below.
                        int nicknameStart = StringUtil.indexOfString(commentText.toString(), reply.getNickname());
                        int nicknameEnd = nicknameStart + reply.getNickname().length();
                        ssStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                                nicknameStart,
                                nicknameStart + reply.getNickname().length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                        ssStr.setSpan(new ColoredLinkSpan(v -> {
                            if (clickListener != null) {
                                clickListener.onUserClick(String.valueOf(reply.getUserid()));
                            }

                        }), nicknameStart,
                                nicknameStart + reply.getNickname().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        // Searched in ssStr, whose text equals commentText. toNicknameEnd becomes
                        // the start of the body range.
                        int toNicknameStart = StringUtil.indexOfString(ssStr.toString(), reply.getTo_user_nickname());
                        int toNicknameEnd = toNicknameStart + reply.getTo_user_nickname().length();
                        ssStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                                toNicknameStart,
                                toNicknameEnd,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                        ssStr.setSpan(new ColoredLinkSpan(v -> {
                            if (clickListener != null) {
                                clickListener.onUserClick(String.valueOf(reply.getTouserid()));
                            }
                        }), toNicknameStart,
                                toNicknameEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        // The body link runs from the end of the target name to the end of the
                        // text, covering the space and ":body". Tapping it reports the whole reply
                        // rather than a user.
                        ssStr.setSpan(new  PlainLinkSpan(v -> {
                            if (clickListener != null)
                                clickListener.onReplyClick(reply);
                        }),
                                toNicknameEnd,
                                commentText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        // 插入楼主
                        ssStr.setSpan(louzhuSpan,
                                nicknameEnd,
                                nicknameEnd + 1,
                                1);
                        // In this branch the marker span sits just after the author's nickname.
                        helper.setText(R.id.reply_item_content, ssStr);

                    } else if (currentUserId.equals(String.valueOf(reply.getTouserid()))
                            && StringUtil.isNonEmpty(reply.getTo_user_nickname())
                            && StringUtil.isNonEmpty(reply.getNickname())) {

                        // Builds "nickname 回复 target :body" with a single space before 回复, unlike
                        // the first branch.
                        commentText.insert(0,reply.getTo_user_nickname() + " ");
                        commentText.insert(0,"回复 ");
                        commentText.insert(0,reply.getNickname() + " ");

                        SpannableString ssStr = new SpannableString(commentText);
                        int nicknameStart = StringUtil.indexOfString(commentText.toString(), reply.getNickname());
                        // nicknameEnd is computed here but not used below; the marker in this
                        // branch goes after the target name.
                        int nicknameEnd = StringUtil.indexOfString(commentText.toString(), reply.getNickname()) + reply.getNickname().length();
                        int toNicknameStart = StringUtil.indexOfString(commentText.toString(), reply.getTo_user_nickname());
                        int toNicknameEnd = StringUtil.indexOfString(commentText.toString(), reply.getTo_user_nickname()) + reply.getTo_user_nickname().length();

                        ssStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                                nicknameStart,
                                nicknameEnd,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                        ssStr.setSpan(new ColoredLinkSpan(v ->{
                            if (clickListener != null)
                                clickListener.onUserClick(String.valueOf(reply.getUserid()));
                        }),
                                nicknameStart,
                                nicknameEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        ssStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                                toNicknameStart,
                                toNicknameEnd,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                        ssStr.setSpan(new  ColoredLinkSpan(v ->{
                            if (clickListener != null)
                                clickListener.onUserClick(String.valueOf(reply.getTouserid()));
                        }),
                                toNicknameStart,
                                toNicknameEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        ssStr.setSpan(new PlainLinkSpan(v ->{
                            if (clickListener != null)
                                clickListener.onReplyClick(reply);
                        }),
                                toNicknameEnd,
                                commentText.length(),
                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // 插入楼主
                        ssStr.setSpan(louzhuSpan,
                                toNicknameEnd,
                                toNicknameEnd + 1,
                                1);

                        helper.setText(R.id.reply_item_content, ssStr);
                    } else if (!currentUserId.equals(String.valueOf(reply.getUserid())) && !currentUserId.equals(String.valueOf(reply.getTouserid()))
                            && StringUtil.isNonEmpty(reply.getNickname())
                            && StringUtil.isNonEmpty(reply.getTo_user_nickname())) {
                        commentText.insert(0,reply.getTo_user_nickname() + " ");
                        commentText.insert(0,"回复 ");
                        commentText.insert(0,reply.getNickname() + " ");

                        SpannableString ssStr = new SpannableString(commentText);
                        int nicknameStart = StringUtil.indexOfString(commentText.toString(), reply.getNickname());

                        ssStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                                nicknameStart,
                                nicknameStart + reply.getNickname().length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        ssStr.setSpan(new ColoredLinkSpan( v ->{
                            if (clickListener != null)
                                clickListener.onUserClick(String.valueOf(reply.getUserid()));
                        }),
                                nicknameStart,
                                nicknameStart + reply.getNickname().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        // Worked example with nickname "Ann" and target "Bob": the text is "Ann 回复
                        // Bob :hi". replyStart is 3+1+2+1 = 7, the index of "B". replyEnd is 10,
                        // just past "Bob", and the body link then covers " :hi".
                        int replyStart = (reply.getNickname() + " 回复 ").length();
                        int replyEnd = (reply.getNickname() + " 回复 " + reply.getTo_user_nickname()).length();

                        ssStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                                replyStart,
                                replyEnd,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                         ssStr.setSpan(new ColoredLinkSpan(v ->{
                             if (clickListener != null)
                                 clickListener.onUserClick(String.valueOf(reply.getTouserid()));
                         }),
                                replyStart,
                                replyEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                         ssStr.setSpan(new PlainLinkSpan( v -> {
                             if (clickListener != null)
                                 clickListener.onReplyClick(reply);
                         }),
                                replyEnd,
                                commentText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        helper.setText(R.id.reply_item_content, ssStr);
                    } else {
                        // Reached only when either nickname is empty. When both are set, the three
                        // id checks above cover every case. The row then shows ":body" with no
                        // names or links.
                        helper.setText(R.id.reply_item_content, commentText.toString());
                    }
                    // Runs for every reply item.
                    helper.setText(R.id.time, reply.getAddtime());
                    // Set on every bind, so a recycled row replaces the previous reply's handler.
                    // Taps outside the text spans still report a reply click.
                    helper.getView(R.id.reply_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickListener != null) {
                                clickListener.onReplyClick(reply);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * May be called at any time, since spans read the field when tapped rather than capturing it
     * at bind time.
     */
    public void setClickListener(ReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clickable range without an underline. Because updateDrawState does not call super, the text
     * keeps its normal color instead of the default link color.
     */
    public class PlainLinkSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener listener;

        public PlainLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // Delegates to the wrapped listener, which in this adapter is always a lambda that
            // forwards to clickListener.
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * 主要是用来回复超链接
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
            // Sets the same color used by the ForegroundColorSpans above and removes the default
            // link underline.
            ds.setColor(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd));
            ds.setUnderlineText(false);
        }
    }


    /**
     * Implemented by the screen hosting the list. onReplyClick receives the reply model from body
     * taps and row taps. onUserClick receives the author or target id as a decimal string.
     */
    public interface ReplyClickListener {
        void onReplyClick(FishingSpotReplymodule reply);

        void onUserClick(String userId);
    }


}
