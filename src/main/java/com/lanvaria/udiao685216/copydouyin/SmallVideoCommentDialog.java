/*
 * A bottom-anchored dialog fragment that lists a video's comments page by page, expands each
 * comment's replies inline, and opens an input dialog to post comments or replies. newInstance
 * stores the video and owner ids as arguments, onCreate reads them, and onCreateView builds the
 * comment adapter and fetches the first page, after which scrolling calls onLoadMoreRequested with
 * the shared page counter. Row taps arrive in onItemChildClick, which expands replies through
 * loadReplies or opens a reply input, and successful posts go through sendComment or sendReply to
 * reload the affected list. ReplyAdapter renders each reply as one styled line with clickable
 * names, and it marks the video owner by comparing against the owner id that loadReplies hands it
 * before adding data.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity;
import com.lanvaria.udiao685216.copydouyin.bean.CommentOneListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;
import com.elreria.baselib.DensityUtil;

import unnamed.CenteredImageSpan;
import unnamed.RequestCallback;

/**
 * 评论列表
 */
public class SmallVideoCommentDialog extends DialogFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by ButterKnife in onCreateView, and its adapter is the CommentAdapter2 that every
     * network callback looks up again; callbacks null-check it because ButterKnife's unbind clears
     * bound fields once the view is destroyed.
     */
    @BindView(R.id.comment_list)
    public RecyclerView commentList;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.do_comment)
    public TextView doComment;
    /**
     * Created in onCreateView and released in onDestroyView, so binding and unbinding follow the
     * view's lifetime rather than the fragment's.
     */
    public Unbinder unbinder;

    /**
     * Argument key written by newInstance and read in onCreate; both sides must use the same
     * constant.
     */
    public static final String VIDEO_ID_KEY = "video_id";
    public static final String VIDEO_USER_ID_KEY = "extre_video_userid";

    /**
     * Stays null when no arguments were supplied; the initial load and every send path check it
     * and do nothing when it is null.
     */
    public String videoId;
    /**
     * Id of the video's owner: top-level comments are addressed to it, and ReplyAdapter receives
     * it to decide which replier gets the owner badge.
     */
    public String videoUserId;

    public static final int PAGE_SIZE = 6;
    /**
     * Next comment page that onLoadMoreRequested will fetch. loadComments resets it to 1, and it
     * advances only when a full page arrives, e.g. with pagesize 6 a first response of 6 items
     * sets it to 2, and a later 3-item response ends loading with the counter still at 2.
     */
    public int page = 1;
    public int replyPage = 1;
    /**
     * Host activity reference set in onAttach and cleared in onDetach; the click handlers reassign
     * it from getActivity before using its support fragment manager to show the input dialog.
     */
    public SmallVideoPlayerActivity playerActivity;

    /**
     * Puts both ids in the arguments Bundle rather than in fields, so the framework restores them
     * when it recreates the fragment and onCreate can read them again.
     */
    public static SmallVideoCommentDialog newInstance(String videoId, String videoUserId) {
        Bundle args = new Bundle();
        args.putString(VIDEO_ID_KEY, videoId);
        args.putString(VIDEO_USER_ID_KEY, videoUserId);
        SmallVideoCommentDialog fragment = new SmallVideoCommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a SmallVideoPlayerActivity host is kept; any other host leaves the field null.
        if (getActivity() != null && getActivity() instanceof SmallVideoPlayerActivity)
            playerActivity = (SmallVideoPlayerActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it lives in onCreate and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // Without arguments both ids remain null, which disables loading and posting for this
        // instance.
        if (getArguments() != null) {
            videoId = getArguments().getString(VIDEO_ID_KEY);
            videoUserId = getArguments().getString(VIDEO_USER_ID_KEY);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The enter and exit animation is assigned to the dialog window before the content is
        // inflated.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.animate_filter);
        }
        // Views are inflated and bound first, because the lines below use commentList immediately.
        View root = inflater.inflate(R.layout.small_video_comment_dialog, container);
        unbinder = ButterKnife.bind(this, root);
        // A new adapter is created each time the view is created, so a recreated view starts with
        // an empty list until loadComments fills it.
        CommentAdapter2 adapter = new CommentAdapter2(R.layout.comment_item_layout_new);
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Attaching the load-more listener to commentList makes the adapter call
        // onLoadMoreRequested when the user scrolls to its end.
        adapter.setOnLoadMoreListener(this, commentList);
        adapter.setOnItemChildClickListener(this);
        // Reached when a reply's text is tapped inside a nested reply list; CommentAdapter2 passes
        // along that row's reply list and more view so a successful reply can refresh them.
        adapter.setReplyClickListener(new CommentAdapter2.ReplyClickListener() {


            @Override
            public void onReplyClick(final CommentOneListModule.DataBean bean, final RecyclerView replyList, final TextView moreView) {
                // The input dialog title is the reply prefix followed by the nickname of the
                // person being answered.
                KeyMapDailog keyMapDailog = new KeyMapDailog("回复" + bean.getNickname(),
                        new KeyMapDailog.CommentListener() {
                            @Override
                            public void onSend(String content) {
                                if (StringUtil.isNonEmpty(content)) {
                                    if (videoId != null) {
                                        // For a reply to a reply, the target id sent is the tapped
                                        // reply's floor value, and sendReply also uses that value
                                        // as the parent id when it refetches the reply list.
                                        sendReply(videoId, bean.getUserid(), content, bean.getFloor(), replyList, moreView);
                                    }
                                } else {
                                    ToastUtils.show("评论不能为空");
                                }
                            }
                        });
                // The input dialog needs the player activity's support fragment manager, so with
                // any other host the tap does nothing.
                if (getActivity() != null && getActivity() instanceof SmallVideoPlayerActivity) {
                    playerActivity = (SmallVideoPlayerActivity) getActivity();
                    keyMapDailog.show(playerActivity.getSupportFragmentManager(), "dialog_fish_comment");
                }
            }

        });
        commentList.setAdapter(adapter);
        // The first page is requested only when a video id exists; otherwise the list stays empty
        // and no empty view is shown.
        if (videoId != null) {
            loadComments();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the bound views while the fragment object may still live on.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach stops the fragment from holding a finished activity.
        playerActivity = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        switch (view.getId()) {

            case R.id.more:
                // Depends on the row layout: the tapped view's parent LinearLayout must hold the
                // reply list at child index 2 and the more text at index 3, and reordering the
                // layout makes these casts throw.
                LinearLayout parent = (LinearLayout) view.getParent();
                RecyclerView replyList = (RecyclerView) parent.getChildAt(2);
                TextView moreView = (TextView) parent.getChildAt(3);
                if (adapter instanceof CommentAdapter2) {
                    CommentOneListModule.DataBean bean = ((CommentAdapter2) adapter).getItem(position);
                    if (replyList != null && replyList.getAdapter() != null
                            && replyList.getAdapter() instanceof ReplyAdapter) {
                        ReplyAdapter replyAdapter = (ReplyAdapter) replyList.getAdapter();
                        // Append mode: the offset is the number of replies already shown, e.g. 3
                        // visible replies make the next request start at index 3.
                        loadReplies(bean.getId(), replyAdapter, moreView, false);
                        // convert hides the reply list on every bind, so it is shown here once
                        // replies are requested.
                        replyList.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // The avatar and the name open the same profile screen for the comment's author.
            case R.id.comment_item_logo:
                if (adapter instanceof CommentAdapter2) {
                    CommentOneListModule.DataBean bean = ((CommentAdapter2) adapter).getItem(position);
                    PersonActivity.start(getActivity(), bean.getUserid());
                }
                break;
            case R.id.comment_item_userName:
                if (adapter instanceof CommentAdapter2) {
                    CommentOneListModule.DataBean bean = ((CommentAdapter2) adapter).getItem(position);
                    PersonActivity.start(getActivity(), bean.getUserid());
                }
                break;
            // Tapping the comment text opens a reply input addressed to that comment, with the
            // comment's id as the reply target.
            case R.id.comment_item_content:
                if (adapter instanceof CommentAdapter2) {
                    final CommentOneListModule.DataBean bean = ((CommentAdapter2) adapter).getItem(position);
                    KeyMapDailog keyMapDailog = new KeyMapDailog("回复" + bean.getNickname(),
                            new KeyMapDailog.CommentListener() {
                                @Override
                                public void onSend(String content) {
                                    if (StringUtil.isNonEmpty(content)) {
                                        if (videoId != null) {
                                            // The reply list and more view are looked up only when
                                            // the reply is sent, through the same child index 2
                                            // and 3 layout rule used for the more button.
                                            LinearLayout parent = (LinearLayout) view.getParent();
                                            RecyclerView replyList = (RecyclerView) parent.getChildAt(2);
                                            TextView moreView = (TextView) parent.getChildAt(3);
                                            sendReply(videoId, bean.getUserid(), content, bean.getId(), replyList, moreView);
                                        }
                                    } else {
                                        // The empty-input toast is shown only when the host is the
                                        // player activity, unlike the other two send paths.
                                        if (getActivity() != null && getActivity() instanceof SmallVideoPlayerActivity) {
                                            playerActivity = (SmallVideoPlayerActivity) getActivity();
                                            ToastUtils.show("评论不能为空");
                                        }
                                    }
                                }
                            });
                    if (getActivity() != null && getActivity() instanceof SmallVideoPlayerActivity) {
                        playerActivity = (SmallVideoPlayerActivity) getActivity();
                        keyMapDailog.show(playerActivity.getSupportFragmentManager(), "dialog_fish_comment");
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current page; on success the items are appended, a page shorter than
        // pagesize ends paging, and a full page advances the counter. On failure loadMoreFail puts
        // the footer into its failed state so paging can be retried.
        RequestCenter.getVideoComments(videoId, page, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                CommentOneListModule list = (CommentOneListModule) data;
                if (commentList != null && commentList.getAdapter() != null
                        && commentList.getAdapter() instanceof CommentAdapter2) {
                    CommentAdapter2 adapter = (CommentAdapter2) commentList.getAdapter();
                    adapter.addData(list.getData());
                    // Example: pagesize 6 with 4 items received means no further pages, so
                    // loadMoreEnd stops further requests.
                    if (list.getData().size() < list.getPagesize()) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(Object msg) {
                if (commentList != null && commentList.getAdapter() instanceof CommentAdapter2) {
                    ((CommentAdapter2) commentList.getAdapter()).loadMoreFail();
                }
            }
        });
    }

    /**
     * Handles the two header controls: close dismisses the dialog, and do_comment opens the input
     * for a new top-level comment.
     */
    @OnClick({R.id.close, R.id.do_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.do_comment:
                LogUtil.log("do_comment","1");
                KeyMapDailog keyMapDailog = new KeyMapDailog("留下你精彩的评论吧",
                        new KeyMapDailog.CommentListener() {
                            @Override
                            public void onSend(String content) {
                                if (StringUtil.isNonEmpty(content)) {
                                    if (videoId != null) {
                                        // An empty reply target makes this a top-level comment
                                        // addressed to the video's owner.
                                        sendComment(videoId, videoUserId, content, "");
                                    }
                                } else {
                                    ToastUtils.show("评论不能为空");
                                }
                            }
                        });
                LogUtil.log("do_comment",playerActivity==null?"null":"notnull");
                // As with replies, the input appears only when the host is
                // SmallVideoPlayerActivity.
                if (getActivity() != null && getActivity() instanceof SmallVideoPlayerActivity) {
                    playerActivity = (SmallVideoPlayerActivity) getActivity();
                    keyMapDailog.show(playerActivity.getSupportFragmentManager(), "dialog_fish_comment");
                }
                LogUtil.log("do_comment","2");
                break;
        }
    }


    /**
     * Builds a centered placeholder that fills the list area; loadComments installs it only when
     * the first page comes back empty.
     */
    private TextView createEmptyView() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView emptyView = new TextView(getActivity());
        emptyView.setText("暂无评论");
        emptyView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        emptyView.setTextSize(12f);
        emptyView.setGravity(Gravity.CENTER);

        emptyView.setLayoutParams(layoutParams);
        return emptyView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException r) {

        }
    }

    /**
     * Reloads from page 1 and replaces all rows, both on first display and after a new comment is
     * posted, so paging and list contents restart each time. A failed request leaves the current
     * rows unchanged.
     */
    private void loadComments() {
        page = 1;
        RequestCenter.getVideoComments(videoId, page, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                CommentOneListModule listModule = (CommentOneListModule) o;
                if (commentList != null && commentList.getAdapter() != null
                        && commentList.getAdapter() instanceof CommentAdapter2) {
                    CommentAdapter2 adapter = (CommentAdapter2) commentList.getAdapter();
                    // setNewData replaces rather than appends, so reloading after a post never
                    // duplicates earlier rows.
                    adapter.setNewData(listModule.getData());
                    // The empty view is set only on an empty first page; a non-empty first page
                    // leaves whatever empty view was set before.
                    if (listModule.getData().size() <= 0) {
                        adapter.setEmptyView(createEmptyView());
                    }
                    if (listModule.getData().size() < listModule.getPagesize()) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(Object msg) {

            }
        });
    }

    /**
     * Posts a comment through addComment, passing the fixed value 6 as one of its arguments, and
     * on success refetches the whole list with loadComments so the new comment shows up in server
     * order. A failure is ignored without feedback.
     */
    private void sendComment(String videoId, String videoUserId, String content, String rlToId) {
        RequestCenter.addComment(videoId, videoUserId, 6, content, rlToId, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {

                loadComments();

            }

            @Override
            public void onFailure(Object msg) {

            }
        });
    }

    /**
     * Posts a reply and, on success, makes the given reply list visible and refetches it from the
     * start with refresh set, using rlToId as the parent whose replies are loaded.
     */
    private void sendReply(final String videoId, String videoUserId, String content, final String rlToId, final RecyclerView replyList, final TextView moreView) {
        RequestCenter.addComment(videoId, videoUserId, 6, content, rlToId, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                if (replyList.getAdapter() instanceof ReplyAdapter) {
                    ReplyAdapter adapter = (ReplyAdapter) replyList.getAdapter();
                    replyList.setVisibility(View.VISIBLE);
                    loadReplies(rlToId, adapter, moreView, true);
                }
            }

            @Override
            public void onFailure(Object msg) {
            }
        });
    }

    /**
     * Fetches replies of one parent comment into the given adapter. With refresh the offset is 0
     * and existing rows are cleared before the new ones are added; otherwise the offset is the
     * current item count, so each request continues where the shown replies end.
     */
    private void loadReplies(String parentId, final ReplyAdapter adapter, final TextView moreView, final boolean refresh) {
        int index = 0;
        if (!refresh) {
            index = adapter.getItemCount();
        }
        RequestCenter.getCommentReplies(parentId, index, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                CommentOneListModule listModule = (CommentOneListModule) o;
                if (refresh) {
                    // Clearing happens inside the success callback, so a failed refresh keeps the
                    // old replies on screen.
                    adapter.setNewData(null);
                }
                // Must come before addData, because binding the new rows reads currentUserId to
                // choose the owner badge and wording.
                adapter.setCurrentUserId(videoUserId);
                adapter.addData(listModule.getData());
                // A short response hides the more view, e.g. pagesize 10 with 4 replies returned;
                // a full page keeps it visible so the next tap requests the following offset.
                if (listModule.getData().size() < listModule.getPagesize()) {
                    if (moreView != null) {
                        moreView.setVisibility(View.GONE);
                    }
                } else {
                    replyPage++;
                    if (moreView != null) {
                        moreView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Object msg) {

            }
        });
    }

    /**
     * Binds one top-level comment per row and gives each bound row a fresh nested reply list and
     * ReplyAdapter.
     */
    public static class CommentAdapter2 extends BaseQuickAdapter<CommentOneListModule.DataBean, BaseViewHolder> {
        /**
         * Reused scratch buffer that each convert call rebuilds from the item's comment text.
         */
        public StringBuilder commentBuilder;

        public CommentAdapter2(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(final BaseViewHolder holder, CommentOneListModule.DataBean item) {
            // When the text contains a closing i tag, everything up to and including it is removed
            // and a colon is put in its place, e.g. text "<i>x</i>hi" is shown as ":hi". Text
            // without the tag is shown unchanged.
            commentBuilder = new StringBuilder(item.getComment());
            if (commentBuilder.indexOf("</i>") >= 0) {
                commentBuilder.delete(0, commentBuilder.indexOf("</i>") + 4);
                commentBuilder.insert(0, ":");
            }
            holder.setText(R.id.comment_item_content, commentBuilder.toString())
                    .addOnClickListener(R.id.comment_item_logo)
                    .addOnClickListener(R.id.comment_item_content)
                    .addOnClickListener(R.id.comment_item_userName)
                    .addOnClickListener(R.id.more)
                    .setText(R.id.comment_item_userName, String.format("%s", item.getNickname()))
                    .setText(R.id.comment_item_time, String.format("%s %s",
                            item.getTime(), (StringUtil.isNonEmpty(item.getCity())) ? item.getCity() : ""));

            ShowImageUtils.showAvatar(StringUtil.buildFaceUrl(item.getFace(), item.getUserid()),
                    (ImageView) holder.getView(R.id.comment_item_logo));

            // setGone hides the reply list in both branches, so replies stay collapsed after every
            // bind; only the more button depends on the reply count, shown unless the count is the
            // string "0".
            if ("0".equals(item.getCommentNum())) {
                holder.setGone(R.id.reply_list, false)
                        .setGone(R.id.more, false);
            } else {
                holder.setGone(R.id.reply_list, false)
                        .setGone(R.id.more, true);
            }

            // A new layout manager and ReplyAdapter are attached on every bind, so replies
            // expanded earlier are gone once the row is rebound or recycled.
            final RecyclerView replyList = (RecyclerView) holder.getView(R.id.reply_list);
            replyList.setLayoutManager(new LinearLayoutManager(mContext));
            ReplyAdapter replyAdapter = new ReplyAdapter(R.layout.comment_reply_item_layout_new);
            replyAdapter.setReplyListener(new ReplyAdapter.ReplyListener() {


                // Forwards reply taps to the dialog's listener together with this row's reply list
                // and more view, which sendReply later refreshes.
                @Override
                public void onReplyClick(CommentOneListModule.DataBean bean) {
                    if (replyListener != null) {
                        TextView view = holder.getView(R.id.more);
                        replyListener.onReplyClick(bean, replyList, view);
                    }
                }

                // Name taps inside a reply open the profile only for a non-empty user id and while
                // a context is available.
                @Override
                public void onUserClick(String userId) {
                    if (StringUtil.isNonEmpty(userId)) {
                        if (mContext != null) {
                            PersonActivity.start(mContext, userId);
                        }
                    }
                }
            });
            replyList.setAdapter(replyAdapter);
        }

        public ReplyClickListener replyListener;

        public void setReplyClickListener(ReplyClickListener replyListener) {
            this.replyListener = replyListener;
        }

        public interface ReplyClickListener {
            void onReplyClick(CommentOneListModule.DataBean bean, RecyclerView replyList, TextView moreView);
        }
    }

    /**
     * Renders each reply as one spannable line: either "name: text" or "name reply-word target:
     * text". Names are colored and clickable, the rest of the line opens a reply, and the video
     * owner gets a badge image when the owner's id equals currentUserId.
     */
    public static class ReplyAdapter extends BaseQuickAdapter<CommentOneListModule.DataBean, BaseViewHolder> {

        /**
         * Stays "0" until loadReplies sets it to the video owner's id before the first rows are
         * added.
         */
        public String currentUserId = "0";
        public StringBuilder commentBuilder;

        public ReplyAdapter(int layoutResId) {
            super(layoutResId);
            // The badge drawable is sized to 30 by 14 dp, and that one span instance is reused for
            // every row of this adapter.
            Drawable drawable = ContextCompat.getDrawable(App.instance.getContext(), R.drawable.louzhu);
            drawable.setBounds(0, 0, DensityUtil.dp2px(App.instance.getContext(), 30.0F), DensityUtil.dp2px(App.instance.getContext(), 14.0F));
            ownerBadge = new CenteredImageSpan(drawable);
        }

        public CenteredImageSpan ownerBadge;

        public void setCurrentUserId(String currentUserId) {
            this.currentUserId = currentUserId;
        }

        @Override
        public void convert(final BaseViewHolder holder, final CommentOneListModule.DataBean bean) {


            TextView replyContent = holder.getView(R.id.reply_item_content);
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the name
            // and reply spans would not respond.
            replyContent.setMovementMethod(LinkMovementMethod.getInstance());

            commentBuilder = new StringBuilder(bean.getComment());

            // Unlike CommentAdapter2, a colon is prefixed whether or not the tag was found, so
            // every line has a colon between the names and the comment text.
            if (commentBuilder.indexOf("</i>") >= 0) {
                commentBuilder.delete(0, commentBuilder.indexOf("</i>") + 4);
            }
            commentBuilder.insert(0, ":");
            // 评论内容
            if (bean.getUserid().equals(bean.getTouserid())) {
                if (currentUserId.equals(String.valueOf(bean.getUserid())) && StringUtil.isNonEmpty(bean.getNickname())) {
                    // 当前评论是视频对的作者
                    SpannableString replyString = new SpannableString(commentBuilder.insert(0, bean.getNickname() + " "));
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()),
                            StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()) + bean.getNickname().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getUserid()));
                            }
                        }
                    }), StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()),
                            StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()) + bean.getNickname().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new UnderlineClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onReplyClick(bean);
                            }
                        }
                    }), StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()) + bean.getNickname().length(),
                            commentBuilder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The badge's start is the nickname length, which lines up with the inserted
                    // space only because the nickname sits at index 0.
                    replyString.setSpan(ownerBadge, bean.getNickname().length(), bean.getNickname().length() + 1,
                            1);

                    holder.setText(R.id.reply_item_content, replyString);
                } else if (!currentUserId.equals(String.valueOf(bean.getUserid())) && StringUtil.isNonEmpty(bean.getNickname())) {
                    // 当前评论不是视频对的作者
                    SpannableString replyString = new SpannableString(commentBuilder.insert(0, bean.getNickname()));
                    int nickStartIndex = StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname());
                    int nickEndIndex = StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()) + bean.getNickname().length();
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex, nickEndIndex
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getUserid()));
                            }
                        }
                    }), nickStartIndex, nickEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new UnderlineClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onReplyClick(bean);
                            }
                        }
                    }), nickEndIndex, commentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.reply_item_content, replyString);
                }
            } else {
                if (currentUserId.equals(String.valueOf(bean.getUserid())) && StringUtil.isNonEmpty(bean.getNickname())
                        && StringUtil.isNonEmpty(bean.getTousernick())) {
                    //视频的作者回复了某个用户
                    SpannableString replyString = new SpannableString(commentBuilder.insert(0, bean.getTousernick()).insert(0, " 回复")
                            .insert(0, bean.getNickname()));
                    int nickStartIndex = StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname());
                    int nickEndIndex = bean.getNickname().length() + nickStartIndex;
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex,
                            bean.getNickname().length() + nickStartIndex
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getUserid()));
                            }
                        }
                    }), nickStartIndex,
                            bean.getNickname().length() + nickStartIndex
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The target's position is found by its first occurrence in the whole line, so
                    // a target name that also appears earlier in the line would be placed on that
                    // earlier match.
                    int nickStartIndex2 = StringUtil.indexOfString(replyString.toString(), bean.getTousernick());
                    int nickEndIndex2 = StringUtil.indexOfString(replyString.toString(), bean.getTousernick()) + bean.getTousernick().length();
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex2,
                            nickEndIndex2
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getTouserid()));
                            }
                        }
                    }), nickStartIndex2, nickEndIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new UnderlineClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onReplyClick(bean);
                            }
                        }
                    }), nickEndIndex2,
                            commentBuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Covers the single character after the replier's name, which is the space
                    // inserted before the reply word.
                    replyString.setSpan(ownerBadge, nickEndIndex,nickEndIndex + 1,
                            1);
                    holder.setText(R.id.reply_item_content, replyString);
                } else if (currentUserId.equals(String.valueOf(bean.getTouserid())) && StringUtil.isNonEmpty(bean.getTousernick())
                        && StringUtil.isNonEmpty(bean.getNickname())) {
                    //某个用户回复了视频的作者
                    SpannableString replyString = new SpannableString(commentBuilder.insert(0, bean.getTousernick() + " ")
                            .insert(0, "回复").insert(0, bean.getNickname()));
                    int nickStartIndex = StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname());
                    int nickEndIndex = StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname()) + bean.getNickname().length();
                    // Positions here are searched in commentBuilder, which holds the same
                    // characters as replyString, so both indexes agree.
                    int nickStartIndex2 = StringUtil.indexOfString(commentBuilder.toString(), bean.getTousernick());
                    int nickEndIndex2 = StringUtil.indexOfString(commentBuilder.toString(), bean.getTousernick()) + bean.getTousernick().length();
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex,
                            nickEndIndex
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getUserid()));
                            }
                        }
                    }), nickStartIndex, nickEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex2,
                            nickEndIndex2
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getTouserid()));
                            }
                        }
                    }), nickStartIndex2, nickEndIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new UnderlineClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onReplyClick(bean);
                            }
                        }
                    }), nickEndIndex2,
                            commentBuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(ownerBadge, nickEndIndex2, nickEndIndex2 + 1,
                            1);
                    holder.setText(R.id.reply_item_content, replyString);
                } else if (!currentUserId.equals(String.valueOf(bean.getUserid())) && !currentUserId.equals(String.valueOf(bean.getTouserid()))
                        && StringUtil.isNonEmpty(bean.getNickname()) && StringUtil.isNonEmpty(bean.getTousernick())) {
                    //某个用户回复某个用户
                    SpannableString replyString = new SpannableString(commentBuilder.insert(0, bean.getTousernick()).insert(0, "回复")
                            .insert(0, bean.getNickname()));
                    int nickStartIndex = StringUtil.indexOfString(commentBuilder.toString(), bean.getNickname());
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex,
                            bean.getNickname().length() + nickStartIndex
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getUserid()));
                            }
                        }
                    }), nickStartIndex,
                            bean.getNickname().length() + nickStartIndex
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int nickStartIndex2 = StringUtil.indexOfString(replyString.toString(), bean.getTousernick());
                    int nickEndIndex2 = StringUtil.indexOfString(replyString.toString(), bean.getTousernick()) + bean.getTousernick().length();
                    replyString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd)),
                            nickStartIndex2,
                            nickEndIndex2
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new ColorClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onUserClick(String.valueOf(bean.getTouserid()));
                            }
                        }
                    }), nickStartIndex2, nickEndIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyString.setSpan(new UnderlineClickSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyListener != null) {
                                replyListener.onReplyClick(bean);
                            }
                        }
                    }), nickEndIndex2,
                            commentBuilder.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // When no branch matches, for example an empty nickname, the content text is
                    // not set on this bind and keeps what the view showed before.
                    holder.setText(R.id.reply_item_content, replyString);
                }
            }

            // 评论时间
            holder.setText(R.id.time, bean.getTime());
        }

        /**
         * Clickable span for the comment body: overriding updateDrawState without calling super
         * removes both the underline and the link color, so the body keeps the TextView's normal
         * color.
         */
        public class UnderlineClickSpan extends ClickableSpan implements View.OnClickListener {

            public final View.OnClickListener listener;

            public UnderlineClickSpan(View.OnClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View widget) {
                // Forwards to the wrapped listener; each instance wraps one row's callback.
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }

        /**
         * Clickable span for names: paints them in the same blue as the ForegroundColorSpan under
         * it and removes the underline.
         */
        public class ColorClickSpan extends ClickableSpan implements View.OnClickListener {

            public final View.OnClickListener listener;

            public ColorClickSpan(View.OnClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(App.instance.getContext(), R.color.color_5e80bd));
                ds.setUnderlineText(false);
            }
        }

        /**
         * Set by CommentAdapter2.convert before the adapter is attached, so taps reach the owning
         * row's handlers.
         */
        public void setReplyListener(ReplyListener replyListener) {
            this.replyListener = replyListener;
        }

        public ReplyListener replyListener;

        public interface ReplyListener {
            void onReplyClick(CommentOneListModule.DataBean bean);

            void onUserClick(String userId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        Window window = getDialog().getWindow();

        if (dialog != null && window != null) {
            // 设置宽度为屏宽、靠近屏幕底部。
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置高度
            DisplayMetrics dm = new DisplayMetrics();
            // The height comes from the activity's default display metrics, so the dialog is sized
            // from the full screen rather than from the parent view.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            wlp.height = (int) (dm.heightPixels * 0.75);

            window.setAttributes(wlp);
        }
    }
}
