/*
 * Shows the comment list for one video in a RecyclerView, either ordinary comments (position 0) or
 * the paid-video list (position 1), and lets the user post comments or replies through a
 * KeyMapDailog. onCreate reads the values that newInstance stored as arguments. onLazyLoad then
 * builds the CommentAdapter, attaches it and sends the first-page request, and every response
 * callback reads that adapter back from the RecyclerView. Paging state lives in page and paidPage:
 * a refresh resets them to 1, and each page of 10 or more items moves them forward. The latest
 * request is held in call so onDestroyView can cancel it, and EventBus messages can trigger a
 * reload or replace videoDetail.
 */
package com.lanvaria.udiao685216.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.adapter.item.CommentAdapter;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.VideoDetailModule;
import com.lanvaria.udiao685216.module.comment.CommentBean;
import com.lanvaria.udiao685216.module.comment.CommentDetailBean;
import com.lanvaria.udiao685216.module.comment.ReplyDetailBean;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Arg;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own item, child-click and load-more listener for the adapter; the load-more callback
 * picks the list to extend from the position field.
 */
public class CommentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These keys are written by newInstance and read back by onCreate, so both must use the same
     * constants.
     */
    public static final String ARG_POSITION = "Position";
    public static final String ARG_VIDEO_ID = "videoId";
    public static final String ARG_VIDEO_TYPE = "videoYype";
    public static final String ARG_VIDEO_DETAIL = "videodetail";

    @BindView(R.id.detail_videoplayer_comment)
    public RecyclerView detailVideoplayerComment;
    public Unbinder unbinder;
    @Arg
    public int position;
    @Arg
    public String videoId;
    @Arg
    public String videoType;
    @Arg
    public VideoDetailModule.DataBean videoDetail;
    /**
     * Holds only the most recent request; starting a new one overwrites it, so onDestroyView can
     * cancel just the last one.
     */
    public Call call;
    /**
     * Next page number for ordinary comments; starts at 1 and grows only after a response with at
     * least 10 items.
     */
    public int page = 1;
    /**
     * Next page number for the paid list, kept apart from page with the same 10-item rule.
     */
    public int paidPage = 1;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position 0 评论   1 付费视频评论
     * @return A new instance of fragment commentFragment.
     */
    public static CommentFragment newInstance(int position, String videoId, String videoType, VideoDetailModule.DataBean videoDetail) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_VIDEO_ID, videoId);
        args.putString(ARG_VIDEO_TYPE, videoType);
        // putSerializable stores the DataBean as a Serializable, and onCreate casts it back to the
        // same type.
        args.putSerializable(ARG_VIDEO_DETAIL, videoDetail);
        fragment.setArguments(args);
        return fragment;
    }

    public CommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        // With no arguments, the fields keep their defaults: position 0 and null for the rest.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
            videoId = getArguments().getString(ARG_VIDEO_ID);
            videoType = getArguments().getString(ARG_VIDEO_TYPE);
            videoDetail = (VideoDetailModule.DataBean) getArguments().getSerializable(ARG_VIDEO_DETAIL);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage message) {
        // Code 31 reloads the first page only on the ordinary-comments tab. Code 61 replaces
        // videoDetail with the message payload, which later callbacks and the reply checks read.
        // Other codes are ignored.
        switch (message.getCode()) {
            case 31:
                if (position == 0) {
                    refreshComments();
                }
                break;
            case 61:
                videoDetail = (VideoDetailModule.DataBean) message.getData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Binding fills detailVideoplayerComment; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Footer shown when a refresh leaves the adapter with no items; text size 12 is in sp, while
     * the padding of 15 is in raw pixels.
     */
    private TextView buildEmptyView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView emptyView = new TextView(getContext());
        emptyView.setText("暂无评论");
        emptyView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        emptyView.setTextSize(12);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 15, 0, 15);
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    private void refreshComments() {
        // Resets paging so the request asks for page 1; the type argument is 4 when videoType is
        // "1", otherwise 3.
        page = 1;
        call = RequestCenter.getCommentList(videoId, String.valueOf(page), "1".equals(videoType) ? 4 : 3, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                CommentBean data = (CommentBean) responseObj;
                List<MultiItemEntity> res = buildCommentItems(data);
                CommentAdapter adapter = (CommentAdapter) detailVideoplayerComment.getAdapter();
                adapter.setCurrentUserId(videoDetail.getUserid());
                // setNewData replaces all rows, and expandAll then shows each comment's sub-items
                // as reply rows.
                adapter.setNewData(res);
                adapter.expandAll();
                // Fewer than 10 items marks the last page. For example, 7 items ends load-more and
                // page stays 1, while 10 items completes it and page becomes 2 for the next load.
                if (data.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    page++;
                }
                // Switches between no footer and the empty-state text built by buildEmptyView.
                if (adapter.getItemCount() > 0) {
                    adapter.removeAllFooterView();
                } else {
                    adapter.setFooterView(buildEmptyView());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * Fetches the current page without resetting it and appends the result; page advances with the
     * same 10-item rule as in refreshComments.
     */
    private void loadMoreComments() {
        call = RequestCenter.getCommentList(videoId, String.valueOf(page), "1".equals(videoType) ? 4 : 3, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                CommentBean data = (CommentBean) responseObj;
                List<MultiItemEntity> res = buildCommentItems(data);
                CommentAdapter adapter = (CommentAdapter) detailVideoplayerComment.getAdapter();
                adapter.setCurrentUserId(videoDetail.getUserid());
                // addData appends, so rows from earlier pages stay in place.
                adapter.addData(res);
                adapter.expandAll();
                if (data.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    page++;
                }
                // Shows the list again if it had been hidden and this page brought items.
                if (data.getData().size() > 0 && detailVideoplayerComment.getVisibility() != View.VISIBLE) {
                    detailVideoplayerComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Checks for null because the view may already be unbound when the failure
                // arrives; loadMoreFail marks the load-more footer as failed.
                if (detailVideoplayerComment != null && detailVideoplayerComment.getAdapter() != null) {
                    ((CommentAdapter) detailVideoplayerComment.getAdapter()).loadMoreFail();
                }
            }
        });
    }

    /**
     * Loads page 1 of the paid list, but sends nothing when videoType is "1" or when videoDetail's
     * charge is not "1"; videoDetail must be non-null here.
     */
    private void refreshPaidCommentsRequest() {
        if ("1".equals(videoType)) return;
        // 1 付费视频
        if (!"1".equals(videoDetail.getCharge())) return;
        paidPage = 1;
        call = RequestCenter.getPaidCommentList(videoId, String.valueOf(paidPage), new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                CommentBean data = (CommentBean) responseObj;
                List<MultiItemEntity> res = buildCommentItems(data);
                CommentAdapter adapter = (CommentAdapter) detailVideoplayerComment.getAdapter();
                adapter.setCurrentUserId(videoDetail.getUserid());
                adapter.setNewData(res);
                adapter.expandAll();
                if (data.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    // Same paging rule as the ordinary list, but it advances paidPage instead of
                    // page.
                    paidPage++;
                }
                if (adapter.getItemCount() > 0) {
                    adapter.removeAllFooterView();
                } else {
                    adapter.setFooterView(buildEmptyView());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * Appends the next paid page; unlike loadMoreComments, it does not change the RecyclerView's
     * visibility.
     */
    private void loadMorePaidComments() {
        call = RequestCenter.getPaidCommentList(videoId, String.valueOf(paidPage), new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                CommentBean data = (CommentBean) responseObj;
                List<MultiItemEntity> res = buildCommentItems(data);
                CommentAdapter adapter = (CommentAdapter) detailVideoplayerComment.getAdapter();
                adapter.setCurrentUserId(videoDetail.getUserid());
                adapter.addData(res);
                adapter.expandAll();
                if (data.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    paidPage++;
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (detailVideoplayerComment != null && detailVideoplayerComment.getAdapter() != null) {
                    ((CommentAdapter) detailVideoplayerComment.getAdapter()).loadMoreFail();
                }
            }
        });
    }

    /**
     * Sends a reply through the paid-comment endpoint; callers pass the target's floor as
     * commentid. On success it reloads the paid list from page 1, which only runs for charged
     * videos.
     */
    private void replyCommentRequest(String videoId, String touserid, String content, String commentid) {
        RequestCenter.replyPaidComment(videoId, touserid, content, commentid, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Skips the reload and toast once the host is finishing or the view is gone.
                if (getActivity() == null || getActivity().isFinishing() || detailVideoplayerComment == null) {
                    return;
                }
                refreshPaidCommentsRequest();
                ToastUtils.show("评价成功");
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * Posts through the ordinary comment endpoint with the same 4/3 type choice as the list
     * requests, then reloads page 1 on success.
     */
    private void postCommentRequest(String videoId, String touserid, String content, String commentid) {
        call = RequestCenter.postComment(videoId, touserid, "1".equals(videoType) ? 4 : 3, content, commentid, new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (getActivity().isFinishing()) {
                    return;
                }
                refreshComments();
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    /**
     * The adapter is attached to the RecyclerView before the first request, because every success
     * callback reads it back with getAdapter().
     */
    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);


        // Starts with no data; rows arrive with the first response.
        CommentAdapter commentAdapter = new CommentAdapter(null);
        commentAdapter.setListener(new CommentAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(ReplyDetailBean reply) {
                // Ignores taps for which ButtonUtil.isFastClick returns true.
                if (ButtonUtil.isFastClick()) return;
                // On the paid tab, a viewer whose user id differs from the video's and whose
                // is_buy is "0" gets a toast, and no dialog opens.
                if (position == 1 && !videoDetail.getUserid().equals(Cache.getInstance().getUserInfo().getUserid())
                        // 不是发布者且未购买
                        && "0".equals(videoDetail.getIs_buy())) {
                    ToastUtils.show("发布者或者卖家才可发布评价");
                    return;
                }
                // The dialog title is 回复 followed by the nickname of the reply's author.
                String title = "回复" + reply.getNickName();
                KeyMapDailog keyMapDailog = new KeyMapDailog(title, new KeyMapDailog.CommentListener() {
                    @Override
                    public void onSend(String content) {
                        // Reads the fragment's videoId when the text is sent, not when the row was
                        // tapped; a null id drops the message.
                        String videoId = CommentFragment.this.videoId;
                        if (videoId == null) return;
                        //评论
                        if (position == 0) {
                            // The reply's user id becomes touserid and its floor becomes
                            // commentid.
                            postCommentRequest(videoId, String.valueOf(reply.getUserid()), content, String.valueOf(reply.getFloor()));
                        } else {
                            //回复
                            replyCommentRequest(videoId, String.valueOf(reply.getUserid()), content, String.valueOf(reply.getFloor()));
                        }
                    }
                });
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment.
                keyMapDailog.show(getChildFragmentManager(), "");
            }

            @Override
            public void onUserClick(String userid) {
                // Opens a profile only for a non-empty user id.
                if (StringUtil.isNonEmpty(userid)) {
                    PersonActivity.start(getActivity(), userid);
                }
            }
        });
        commentAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the list scrolls
        // to its end.
        commentAdapter.setOnLoadMoreListener(CommentFragment.this, detailVideoplayerComment);
        commentAdapter.setOnItemChildClickListener(this);
        // Needs a non-null videoDetail at this point.
        commentAdapter.setCurrentUserId(videoDetail.getUserid());
        commentAdapter.expandAll();
        detailVideoplayerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        detailVideoplayerComment.setAdapter(commentAdapter);

        // Any other position value leaves the list empty.
        if (position == 0) {
            refreshComments();
        } else if (position == 1) {
            refreshPaidCommentsRequest();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Handles avatar, content and user-name taps on rows whose item is a CommentDetailBean; other
     * item types and view ids do nothing. The position parameter is the row index and hides the
     * field, so the tab is read as this.position.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //item 用户图像
        if (view.getId() == R.id.comment_item_logo && adapter instanceof CommentAdapter && adapter.getItem(position) != null && ((CommentAdapter) adapter).getItem(position) instanceof CommentDetailBean) {
            final CommentDetailBean detail = (CommentDetailBean) ((CommentAdapter) adapter).getItem(position);
            PersonActivity.start(getContext(), detail.getUserid());
        } else if (view.getId() == R.id.comment_item_content && adapter instanceof CommentAdapter && adapter.getItem(position) != null && ((CommentAdapter) adapter).getItem(position) instanceof CommentDetailBean) {
            //回复评论
            if (this.position == 1 && !videoDetail.getUserid().equals(Cache.getInstance().getUserInfo().getUserid())
                    // 不是发布者且未购买
                    && "0".equals(videoDetail.getIs_buy())) {
                ToastUtils.show("发布者或者卖家才可发布评价");
                return;
            }
            final CommentDetailBean detail = (CommentDetailBean) ((CommentAdapter) adapter).getItem(position);
            // A null nickname gives a title of just 回复.
            KeyMapDailog keyMapDailog = new KeyMapDailog(String.format("回复%s", detail.getNickName() == null ? "" : detail.getNickName()), new KeyMapDailog.CommentListener() {
                @Override
                public void onSend(String content) {
                    String videoId = CommentFragment.this.videoId;
                    if (videoId == null) return;
                    //评论
                    if (CommentFragment.this.position == 0) {
                        // Same mapping as for reply rows: the commenter's user id becomes touserid
                        // and the floor becomes commentid.
                        postCommentRequest(videoId, String.valueOf(detail.getUserid()), content, String.valueOf(detail.getFloor()));
                    } else {
                        //回复
                        replyCommentRequest(videoId, String.valueOf(detail.getUserid()), content, String.valueOf(detail.getFloor()));
                    }
                }
            });
            keyMapDailog.show(getChildFragmentManager(), "");
        } else if (view.getId() == R.id.comment_item_userName && adapter instanceof CommentAdapter && adapter.getItem(position) != null && ((CommentAdapter) adapter).getItem(position) instanceof CommentDetailBean) {
            //item 用户名
            final CommentDetailBean detail = (CommentDetailBean) ((CommentAdapter) adapter).getItem(position);
            PersonActivity.start(getContext(), detail.getUserid());
        }
    }

    /**
     * Puts each comment's replyList under it as sub-items, then returns the top-level comments in
     * response order; expandAll later turns the sub-items into rows. For example, two comments
     * with 3 and 0 replies give a two-element list whose first element holds 3 sub-items. The loop
     * calls size() on data and on each replyList, so neither may be null.
     */
    private List<MultiItemEntity> buildCommentItems(CommentBean commentBeans) {
        List<MultiItemEntity> res = new ArrayList<>();
        if (commentBeans.getData().size() > 0) {
            for (int i = 0; i < commentBeans.getData().size(); i++) {
                if (commentBeans.getData().get(i).getReplyList().size() > 0) {
                    for (int x = 0; x < commentBeans.getData().get(i).getReplyList().size(); x++) {
                        commentBeans.getData().get(i).addSubItem(commentBeans.getData().get(i).getReplyList().get(x));
                    }
                }
                res.add(commentBeans.getData().get(i));
            }
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets detailVideoplayerComment to null, which is why the load-more failure
        // callbacks check it; only the request stored last in call is cancelled.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * On tab 0 this loads the next ordinary page, and on tab 1 the next paid page.
     */
    @Override
    public void onLoadMoreRequested() {
        if (position == 0) {
            loadMoreComments();
        } else if (position == 1) {
            loadMorePaidComments();
        }

    }
}
