/*
 * Shows a paged list of interaction messages, lets the user open the content a message points to,
 * and marks messages read or deletes them on the server. loadMessages fetches page 1 and either
 * builds the adapter and its listeners or replaces the adapter's data; onLoadMoreRequested then
 * appends later pages while pageIndex tracks the next page to ask for. A page is treated as full
 * at 10 items, and only a full page moves pageIndex forward. A tap routes on the message type, and
 * for several types also on its page name, then flips the item's look flag to "1" and reports it
 * read. A swipe removes the row and sends a delete request for it, while the header buttons mark
 * all messages read.
 */
package com.lanvaria.udiao685216.fragment.msg;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity;
import com.lanvaria.udiao685216.activity.NewsDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.AnswerDetailActivity;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.MessageListModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.MyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import okhttp3.Call;

import unnamed.RequestCallback;

/**
 * The fragment is its own load-more, pull-to-refresh and item-click listener, so loadMessages
 * registers "this" on the adapter and onCreateView registers it on the refresh layout.
 */
public class InteractionFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Null until the first successful page-1 response for the current view, and set back to null
     * in onDestroyView; loadMessages uses that null to decide whether to build the adapter or only
     * swap its data.
     */
    public MessageAdapter adapter;

    /**
     * Holds only the most recently started request, whether page 1 or a later page, so
     * onDestroyView can cancel only that one.
     */
    public Call requestCall;
    /**
     * The shown code never assigns this field; onDestroy closes it only when it is non-null.
     */
    public Realm realm;
    /**
     * Next page number to request: reset to 1 by every page-1 load and raised by one after each
     * page of 10 or more items, so after two full pages it is 3.
     */
    public int pageIndex = 1;

    /**
     * Page names the server sends with a message, compared with equals in onItemClick to choose
     * the detail screen for the comment-style message types.
     */
    public static final String PAGE_ANSWER_SHOW = "answershow";
    public static final String PAGE_SKILL_SHOW = "skillshow";
    public static final String PAGE_TEACHING_SHOW = "teachingshow";
    public static final String PAGE_VIDEO_SHOW = "videoshow";
    public static final String PAGE_CONSULT_SHOW = "consultshow";
    public static final String PAGE_SMALL_VIDEO = "smallvideo";


    @BindView(R.id.msg_back)
    public ImageView msgBack;
    @BindView(R.id.has_read)
    public TextView hasRead;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.msg_list)
    public RecyclerView msgList;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which ties the
     * bound views to one view lifecycle.
     */
    public Unbinder unbinder;

    public InteractionFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and puts nothing in the arguments bundle; all state is built later in
     * onCreateView.
     */
    public static InteractionFragment newInstance() {
        return new InteractionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_interaction, container, false);
        // Binding has to happen before the next lines, because title, refresh and msgList stay
        // null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView);
        title.setText("互动");
        // Colors the refresh spinner and routes the pull gesture to onRefresh, which simply
        // reloads page 1.
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // The divider drawable is loaded through the application context, while the decoration
        // itself is created with the host activity.
        divider.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider_1));
        msgList.addItemDecoration(divider);

        // The first load starts as soon as the view exists; the adapter and layout manager are
        // only attached when this request succeeds, so the list has no adapter until then.
        loadMessages();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes first; after this the bound view fields no longer refer to this view.
        unbinder.unbind();
        // Clearing the adapter makes the next successful loadMessages in a new view build a fresh
        // adapter and attach it to that view's RecyclerView.
        adapter = null;
        if (requestCall != null) {
            // Cancels the last request started by loadMessages or onLoadMoreRequested.
            requestCall.cancel();
        }
    }

    /**
     * Loads page 1 for both the first display and every pull-to-refresh, replacing any rows
     * already shown.
     */
    private void loadMessages() {
        // Resetting first means that a refresh after scrolling to, say, page 3 asks for page 1
        // again and restarts the paging count.
        pageIndex = 1;
        // The swipe gesture already shows the spinner, so it is only switched on here for loads
        // started in code, such as the one from onCreateView.
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
        }
        // The page number is sent as a string; the second argument is the same 2 that every
        // getMessageList and setMessageRead call in this class passes.
        requestCall = RequestCenter.getMessageList(String.valueOf(pageIndex), String.valueOf(2), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                MessageListModule messageInfo = (MessageListModule) response;

                // The adapter, layout manager, listeners and swipe helper are set up once per view,
                // on the first successful response after it is created. Later refreshes only swap
                // the data, so these are never attached twice.
                if (adapter == null) {
                    adapter = new MessageAdapter(R.layout.item_mu_msg_dianzan, messageInfo.getData());
                    msgList.setLayoutManager(new MyLinearLayoutManager(getContext()));
                    msgList.setAdapter(adapter);
                    adapter.setOnLoadMoreListener(InteractionFragment.this, msgList);
                    adapter.setOnItemClickListener(InteractionFragment.this);

                    ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                    itemTouchHelper.attachToRecyclerView(msgList);

                    adapter.enableSwipeItem();
                    adapter.setOnItemSwipeListener(swipeListener);
                } else {
                    // On a refresh the existing adapter keeps its listeners and swipe helper and
                    // only takes the new list, which puts the rows back to page 1.
                    adapter.setNewData(messageInfo.getData());
                }
                ((SimpleItemAnimator) msgList.getItemAnimator()).setSupportsChangeAnimations(false);
                // Change animations were turned off just above, so the row redraw that setData
                // triggers after a tap shows no cross-fade; the adapter is then re-read from the
                // RecyclerView, and the local adapter below hides the field of the same name.
                if (msgList.getAdapter() == null || !(msgList.getAdapter() instanceof MessageAdapter)) {
                    return;
                }
                final MessageAdapter adapter = (MessageAdapter) msgList.getAdapter();
                // The spinner is stopped here on success and in onFailure, so it does not keep
                // spinning whether the request succeeds or fails.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                final Handler handler = new Handler();
                // new Handler() uses the looper of the thread running this callback; the paging
                // state is set 300 ms later rather than at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A first page of 7 items ends paging with loadMoreEnd(true) and leaves
                        // pageIndex at 1; a page of 10 raises it to 2 so the next load-more asks
                        // for page 2.
                        if (messageInfo.getData().size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            pageIndex++;
                            adapter.loadMoreComplete();
                        }
                    }
                }, 300);
            }

            @Override
            public void onFailure(Object errorResponse) {
                // A failed page-1 load only stops the spinner; the rows already shown, and
                // pageIndex reset to 1, stay as they are.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is cast without a check, because only MessageAdapter registers this fragment
        // as its click listener.
        MessageAdapter messageAdapter = (MessageAdapter) adapter;
        MessageListModule.DataBean dataBean = messageAdapter
                .getItem(position);
        // Each branch below opens a different screen with comment_id as the target id; a type
        // matched by no branch opens nothing but is still marked read below.
        int type = dataBean.getType();
        // Small-video messages always open the short-video player, with an empty string and "2" as
        // its last two arguments.
        if (type == MessageListModule.FISH_SMALL_VIDEO) {
            SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                    "", "2");
        } else if (type == MessageListModule.FISHING_DIAO_ZAN || type == MessageListModule.RELPY_COMMENT || type == MessageListModule.FISHING_EVALUATE_SOMEBODY || type == MessageListModule.FOLLOWED_USER_PUBLISH_FISHING) {
            // The literal comes first in equals, so a null isSmallVideo falls to the else branch
            // instead of throwing.
            if ("1".equals(dataBean.getIsSmallVideo())) {
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            } else {
                FishingDetailsKtActivity.Companion.start(getActivity(), dataBean.getUserid(), dataBean.getComment_id(), "", -1, -1, false);
            }
        } else if (type == MessageListModule.FISHING_FRIEMND_FOLLOW) {
            // The follow-list page is opened as a web page, with the current user's id sent both
            // as myuid and as userid, plus the cached randomcode and the device value as query
            // parameters.
            RequestParams params = new RequestParams();
            params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
            params.addParam("userid", Cache.getInstance().getUserInfo().userid);
            params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
            params.addParam("device", App.instance.getDevice());

            // buildQueryUrl adds the parameters to FOLLOW_LIST_URL, and the result is handed to
            // the web activity together with the mode value 2.
            String url = CommonRequest.buildQueryUrl(HttpConstants.FOLLOW_LIST_URL, params);
            CommonAgentWebActivity.start(getActivity(), 2, url);
        } else if (type == MessageListModule.FIND_COMMNET_REPLY) {
            // This and the five type branches after it share the same page-name routing:
            // answershow opens the answer detail, skillshow and consultshow open the news detail
            // with "0" or "1", teachingshow and videoshow open the video detail with "2" or "1",
            // and smallvideo opens the short-video player; a page name matching none of these
            // opens nothing.
            if (PAGE_ANSWER_SHOW.equals(dataBean.getPagename())) {//问答详情
                AnswerDetailActivity.start(getContext(), dataBean.getComment_id(), -1);
            } else if (PAGE_SKILL_SHOW.equals(dataBean.getPagename())) {//技巧详情
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "0", "技巧详情");
            } else if (PAGE_TEACHING_SHOW.equals(dataBean.getPagename())) {//教程详情
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "2", true);
            } else if (PAGE_VIDEO_SHOW.equals(dataBean.getPagename())) {//视频详情
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "1", true);
            } else if (PAGE_CONSULT_SHOW.equals(dataBean.getPagename())) {//资讯详情
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "1", "资讯详情");
            } else if (PAGE_SMALL_VIDEO.equals(dataBean.getPagename())) {//短视频详情
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            }
        } else if (type == MessageListModule.FIND_COMMENT) {
            if (PAGE_ANSWER_SHOW.equals(dataBean.getPagename())) {
                AnswerDetailActivity.start(getContext(), dataBean.getComment_id(), -1);
            } else if (PAGE_SKILL_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "0", "技巧详情");
            } else if (PAGE_TEACHING_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "2", true);
            } else if (PAGE_VIDEO_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "1", true);
            } else if (PAGE_CONSULT_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "1", "资讯详情");
            } else if (PAGE_SMALL_VIDEO.equals(dataBean.getPagename())) {//短视频详情
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            }
        } else if (type == MessageListModule.TEACH_EVA) {
            if (PAGE_ANSWER_SHOW.equals(dataBean.getPagename())) {
                AnswerDetailActivity.start(getContext(), dataBean.getComment_id(), -1);
            } else if (PAGE_SKILL_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "0", "技巧详情");
            } else if (PAGE_TEACHING_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "2", true);
            } else if (PAGE_VIDEO_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "1", true);
            } else if (PAGE_CONSULT_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "1", "资讯详情");
            } else if (PAGE_SMALL_VIDEO.equals(dataBean.getPagename())) {//短视频详情
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            }
        } else if (type == MessageListModule.ANSWER_YOUR_QUESTION) {
            if (PAGE_ANSWER_SHOW.equals(dataBean.getPagename())) {
                AnswerDetailActivity.start(getContext(), dataBean.getComment_id(), -1);
            } else if (PAGE_SKILL_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "0", "技巧详情");
            } else if (PAGE_TEACHING_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "2", true);
            } else if (PAGE_VIDEO_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "1", true);
            } else if (PAGE_CONSULT_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "1", "资讯详情");
            } else if (PAGE_SMALL_VIDEO.equals(dataBean.getPagename())) {//短视频详情
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            }
        } else if (type == MessageListModule.FIND_GOOD) {
            if (PAGE_ANSWER_SHOW.equals(dataBean.getPagename())) {
                AnswerDetailActivity.start(getContext(), dataBean.getComment_id(), -1);
            } else if (PAGE_SKILL_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "0", "技巧详情");
            } else if (PAGE_TEACHING_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "2", true);
            } else if (PAGE_VIDEO_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "1", true);
            } else if (PAGE_CONSULT_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "1", "资讯详情");
            } else if (PAGE_SMALL_VIDEO.equals(dataBean.getPagename())) {//短视频详情
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            }
        } else if (type == MessageListModule.FIND_OPP) {
            if (PAGE_ANSWER_SHOW.equals(dataBean.getPagename())) {
                AnswerDetailActivity.start(getContext(), dataBean.getComment_id(), -1);
            } else if (PAGE_SKILL_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "0", "技巧详情");
            } else if (PAGE_TEACHING_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "2", true);
            } else if (PAGE_VIDEO_SHOW.equals(dataBean.getPagename())) {
                VideoDetailActivity.start(getContext(), dataBean.getComment_id(), "1", true);
            } else if (PAGE_CONSULT_SHOW.equals(dataBean.getPagename())) {
                NewsDetailActivity.launch(getContext(), dataBean.getComment_id(), "1", "资讯详情");
            } else if (PAGE_SMALL_VIDEO.equals(dataBean.getPagename())) {//短视频详情
                SmallVideoPlayerActivity.start(getActivity(), dataBean.getComment_id(),
                        "", "2");
            }
        }
        // Runs after the navigation for every type, so even a tap that opens nothing clears the
        // row's unread dot.
        dataBean.setLook("1");
        // setData puts the same bean back at its position so that convert runs again and hides the
        // unread dot at once, without waiting for the server.
        messageAdapter.setData(position, dataBean);
        // The server is told the message was read, but both callbacks are empty, so a failed
        // report does not change the local "1".
        RequestCenter.setMessageRead(dataBean.getMessage_id(), String.valueOf(2), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(Object errorResponse) {

            }
        });
    }

    /**
     * A single row layout holds three sections, dianzan_msg_rl, follow_msg_rl and find_msg_rl;
     * convert shows one of them for each known type and hides the other two. Swipe support comes
     * from BaseItemDraggableAdapter, which the fragment turns on once the adapter is built.
     */
    public static class MessageAdapter extends BaseItemDraggableAdapter<MessageListModule.DataBean, BaseViewHolder> {

        public MessageAdapter(int layoutResId, List<MessageListModule.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row from its bean; a look value of "0" shows the section's unread dot and any
         * other value hides it, and message text goes through Html.fromHtml so markup from the
         * server is rendered rather than shown as tags.
         */
        @Override
        public void convert(BaseViewHolder holder, MessageListModule.DataBean dataBean) {
            // A null bean leaves the holder as it is, including whatever a recycled holder showed
            // before.
            if (dataBean == null) {
                return;
            }
            int type = dataBean.getType();
            // These three types use the dianzan section, which shows the avatar, a cover image
            // from finish_photo, the message, the time and an optional comment line.
            if (type == MessageListModule.FISHING_DIAO_ZAN || type == MessageListModule.RELPY_COMMENT || type == MessageListModule.FISHING_EVALUATE_SOMEBODY) {
                // All three sections are set on every bind because holders are recycled: a holder
                // that showed a follow row must have that section hidden again before it shows a
                // dianzan row.
                holder.setGone(R.id.dianzan_msg_rl, true)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, false);
                RoundMessageView dianzanUnread = ((RoundMessageView) holder.getView(R.id.dianzan_unread));
                if (dianzanUnread != null) {
                    // With the literal first, a null look is treated as read and the dot is
                    // hidden.
                    if ("0".equals(dataBean.getLook())) {
                        dianzanUnread.setHasMessage(true);
                    } else {
                        dianzanUnread.setHasMessage(false);
                    }
                }
                CircleImageView dianzanAvatar = ((CircleImageView) holder.getView(R.id.dianzan_avatar));
                if (dianzanAvatar != null) {
                    ShowImageUtils.loadAvatar(dataBean.getUserface(), dianzanAvatar);
                }
                // Unlike the avatar just above, the cover view is passed on without a null check.
                ShowImageUtils.loadImage(dataBean.getFinish_photo(), ((ImageView) holder.getView(R.id.dianzan_cover)));
                holder.setText(R.id.dianzan_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.dianzan_time, dataBean.getSubtime());
                // The comment line is shown only when discuss is non-empty according to
                // StringUtil, and hidden otherwise so a recycled holder does not keep an earlier
                // row's text.
                if (StringUtil.isNonEmpty(dataBean.getDiscuss())) {
                    holder.setGone(R.id.dianzan_msg_comment_content, true)
                            .setText(R.id.dianzan_msg_comment_content, dataBean.getDiscuss());
                } else {
                    holder.setGone(R.id.dianzan_msg_comment_content, false);
                }
            } else if (type == MessageListModule.FISHING_FRIEMND_FOLLOW) {
                // Follow notices use the follow section with message, time and avatar, and this
                // branch does not set the follow_unread dot, so it keeps whatever state the holder
                // last had.
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, true)
                        .setGone(R.id.find_msg_rl, false);
                holder.setText(R.id.follow_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.follow_time, dataBean.getSubtime());
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.follow_avatar)));
            } else if (type == MessageListModule.FOLLOWED_USER_PUBLISH_FISHING) {
                // Same follow section as the branch above, but this type also updates the
                // follow_unread dot from the look value.
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, true)
                        .setGone(R.id.find_msg_rl, false);
                holder.setText(R.id.follow_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.follow_time, dataBean.getSubtime());
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.follow_avatar)));
                RoundMessageView followUnread = ((RoundMessageView) holder.getView(R.id.follow_unread));
                if (followUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        followUnread.setHasMessage(true);
                    } else {
                        followUnread.setHasMessage(false);
                    }
                }
            } else if (type == MessageListModule.FIND_COMMNET_REPLY) {
                // This and the next five types fill the find section the same way: message, time,
                // the title in find_ditail, the find_unread dot and the avatar.
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, true);
                holder.setText(R.id.find_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.find_time, dataBean.getSubtime())
                        .setText(R.id.find_ditail, dataBean.getTitle());
                RoundMessageView findUnread = ((RoundMessageView) holder.getView(R.id.find_unread));
                if (findUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        findUnread.setHasMessage(true);
                    } else {
                        findUnread.setHasMessage(false);
                    }
                }
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.find_avatar)));
            } else if (type == MessageListModule.FIND_COMMENT) {
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, true);
                holder.setText(R.id.find_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.find_time, dataBean.getSubtime())
                        .setText(R.id.find_ditail, dataBean.getTitle());
                RoundMessageView findUnread = ((RoundMessageView) holder.getView(R.id.find_unread));
                if (findUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        findUnread.setHasMessage(true);
                    } else {
                        findUnread.setHasMessage(false);
                    }
                }
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.find_avatar)));
            } else if (type == MessageListModule.TEACH_EVA) {
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, true);
                holder.setText(R.id.find_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.find_time, dataBean.getSubtime())
                        .setText(R.id.find_ditail, dataBean.getTitle());
                RoundMessageView findUnread = ((RoundMessageView) holder.getView(R.id.find_unread));
                if (findUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        findUnread.setHasMessage(true);
                    } else {
                        findUnread.setHasMessage(false);
                    }
                }
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.find_avatar)));
            } else if (type == MessageListModule.ANSWER_YOUR_QUESTION) {
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, true);
                holder.setText(R.id.find_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.find_time, dataBean.getSubtime())
                        .setText(R.id.find_ditail, dataBean.getTitle());
                RoundMessageView findUnread = ((RoundMessageView) holder.getView(R.id.find_unread));
                if (findUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        findUnread.setHasMessage(true);
                    } else {
                        findUnread.setHasMessage(false);
                    }
                }
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.find_avatar)));
            } else if (type == MessageListModule.FIND_GOOD) {
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, true);
                holder.setText(R.id.find_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.find_time, dataBean.getSubtime())
                        .setText(R.id.find_ditail, dataBean.getTitle());
                RoundMessageView findUnread = ((RoundMessageView) holder.getView(R.id.find_unread));
                if (findUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        findUnread.setHasMessage(true);
                    } else {
                        findUnread.setHasMessage(false);
                    }
                }
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.find_avatar)));
            } else if (type == MessageListModule.FIND_OPP) {
                holder.setGone(R.id.dianzan_msg_rl, false)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, true);
                holder.setText(R.id.find_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.find_time, dataBean.getSubtime())
                        .setText(R.id.find_ditail, dataBean.getTitle());
                RoundMessageView findUnread = ((RoundMessageView) holder.getView(R.id.find_unread));
                if (findUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        findUnread.setHasMessage(true);
                    } else {
                        findUnread.setHasMessage(false);
                    }
                }
                ShowImageUtils.loadAvatar(dataBean.getUserface(), ((ImageView) holder.getView(R.id.find_avatar)));
            } else if (type == MessageListModule.FISH_SMALL_VIDEO) {
                // Small-video messages use the same dianzan section and filling steps as the first
                // branch.
                holder.setGone(R.id.dianzan_msg_rl, true)
                        .setGone(R.id.follow_msg_rl, false)
                        .setGone(R.id.find_msg_rl, false);
                RoundMessageView dianzanUnread = ((RoundMessageView) holder.getView(R.id.dianzan_unread));
                if (dianzanUnread != null) {
                    if ("0".equals(dataBean.getLook())) {
                        dianzanUnread.setHasMessage(true);
                    } else {
                        dianzanUnread.setHasMessage(false);
                    }
                }
                CircleImageView dianzanAvatar = ((CircleImageView) holder.getView(R.id.dianzan_avatar));
                if (dianzanAvatar != null) {
                    ShowImageUtils.loadAvatar(dataBean.getUserface(), dianzanAvatar);
                }
                ShowImageUtils.loadImage(dataBean.getFinish_photo(), ((ImageView) holder.getView(R.id.dianzan_cover)));
                holder.setText(R.id.dianzan_message, Html.fromHtml(dataBean.getMessage()))
                        .setText(R.id.dianzan_time, dataBean.getSubtime());
                if (StringUtil.isNonEmpty(dataBean.getDiscuss())) {
                    holder.setGone(R.id.dianzan_msg_comment_content, true)
                            .setText(R.id.dianzan_msg_comment_content, dataBean.getDiscuss());
                } else {
                    holder.setGone(R.id.dianzan_msg_comment_content, false);
                }
            }
        }
    }

    /**
     * Fetches the page at pageIndex and appends it. Only onSuccess updates the list; a failure
     * marks the load failed.
     */
    @Override
    public void onLoadMoreRequested() {
        // Read and cast before pageIndex is tested, so the early return below can end paging on
        // the adapter that is showing.
        final MessageAdapter adapter = (MessageAdapter) msgList.getAdapter();
        // pageIndex is still 1 when page 1 held fewer than 10 items, or its 300 ms paging step has
        // not run yet; in either case no request is sent and the adapter just ends loading.
        if (pageIndex == 1) {
            adapter.loadMoreEnd();
            return;
        }
        // Asks for the page after the last full one, for example page 2 after a full first page;
        // requestCall is replaced so only this request can be cancelled in onDestroyView.
        requestCall = RequestCenter.getMessageList(String.valueOf(pageIndex), String.valueOf(2), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (msgList.getAdapter() == null || !(msgList.getAdapter() instanceof MessageAdapter)) {
                    return;
                }
                final MessageAdapter adapter = (MessageAdapter) msgList.getAdapter();
                // Stops the refresh spinner if a pull-to-refresh started while this page was
                // loading.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                final MessageListModule info = (MessageListModule) response;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The paging state is set before the rows are added: a page of 4 ends
                        // paging with loadMoreEnd(true) and keeps pageIndex, while a page of 10
                        // raises it by one and allows a further load.
                        if (info.getData().size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            pageIndex++;
                            adapter.loadMoreComplete();
                        }
                        // New rows are appended after the existing ones, 300 ms after the response
                        // arrived.
                        adapter.addData(info.getData());
                    }
                }, 300);
            }

            @Override
            public void onFailure(Object errorResponse) {
                // Uses the adapter read before the request; loadMoreFail lets the user retry, and
                // pageIndex is unchanged so the same page is asked for again.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh goes through the same path as the first load, replacing all rows with
        // page 1.
        loadMessages();
    }


    @OnClick({R.id.msg_back, R.id.has_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_back:
                // Back sends the mark-read request with "0" in place of a message id, and the
                // activity is only finished once that request succeeds; on failure the screen
                // stays open.
                RequestCenter.setMessageRead("0", String.valueOf(2), new RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Checked because the fragment may be detached by the time the response
                        // arrives.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Object errorResponse) {

                    }
                });
                break;
            case R.id.has_read:
                // The request is sent without waiting for its result, and the rows are updated
                // locally right away whether or not it succeeds.
                RequestCenter.setMessageRead("0", String.valueOf(2), new RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onFailure(Object errorResponse) {

                    }
                });
                // Before the first successful load the list has no MessageAdapter, so only the
                // server request is sent.
                if (msgList != null && msgList.getAdapter() != null && msgList.getAdapter() instanceof MessageAdapter) {
                    MessageAdapter adapter = (MessageAdapter) msgList.getAdapter();
                    List<MessageListModule.DataBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        MessageListModule.DataBean bean = data.get(i);
                        // Every bean still at "0" becomes "1"; beans with any other value, null
                        // included, are left as they are.
                        if ("0".equals(bean.getLook())) {
                            bean.setLook("1");
                        }
                    }
                    // The same list object goes back in, which makes the adapter redraw every row
                    // and hide all unread dots.
                    adapter.setNewData(data);
                }
                break;
        }
    }

    /**
     * onItemSwipeStart keeps the swiped row's item and onItemSwiped deletes it. clearView and
     * onItemSwipeMoving are left empty.
     */
    public OnItemSwipeListener swipeListener = new OnItemSwipeListener() {
        // Set at each swipe start and not cleared afterwards, so onItemSwiped reads the bean from
        // the start of the current swipe.
        private MessageListModule.DataBean swipedBean;

        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // Reads the bean while the row is still at pos, before the swipe removes it.
            swipedBean = ((MessageAdapter) msgList.getAdapter()).getItem(pos);
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            // The swipe listener is only attached once a MessageAdapter has been set, but this
            // check also returns quietly if the RecyclerView holds no MessageAdapter.
            if (msgList.getAdapter() == null || !(msgList.getAdapter() instanceof MessageAdapter)) {
                return;
            }

            MessageAdapter adapter = (MessageAdapter) msgList.getAdapter();
            // The item kept at swipe start: the adapter may already have removed it from the list.
            MessageListModule.DataBean dataBean = swipedBean != null ? swipedBean : adapter.getItem(pos);
            // The delete request carries the cached user id, randomcode and token along with the
            // message id.
            UserinfoContent userInfo = Cache.getInstance().getUserInfo();
            // Both callbacks are empty, so the row stays removed locally whether or not the server
            // deletes the message.
            RequestCenter.deleteMessage(userInfo.userid, dataBean.getMessage_id(), userInfo.randomcode, userInfo.token, new RequestCallback() {
                @Override
                public void onSuccess(Object response) {

                }

                @Override
                public void onFailure(Object errorResponse) {

                }
            });
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {

        }
    };
}
