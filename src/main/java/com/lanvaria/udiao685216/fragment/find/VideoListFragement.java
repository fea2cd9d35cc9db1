/*
 * Shows a paged, pull-to-refresh list of videos with inline playback in each row. The list holds
 * one user's videos when a user id argument is present, and all videos otherwise. onLazyLoad
 * builds the adapter and requests the first page. A refresh reloads page 1, and the adapter's
 * load-more hook appends the page held in the shared page counter. Tapping a row or its title
 * opens the detail screen, while like and collect taps flip the item's local state and send a
 * request. Lifecycle and visibility callbacks pause, resume and release the shared player manager.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.lanvaria.udiao685216.widget.VideoListCover;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.elreria.baselib.DensityUtil;

import okhttp3.Call;

import unnamed.ApiError;
import unnamed.RequestCallback;

public class VideoListFragement extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument key read in onCreate; whether it holds a non-empty value decides between the
     * per-user and all-videos requests.
     */
    public static final String USER_ID_ARG = "userid";

    @BindView(R.id.teacking_list)
    public RecyclerView teackingList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Set in onCreateView and used in onDestroyView, which nulls the bound views.
     */
    public Unbinder unbinder;
    /**
     * Next page to request. Each full reload resets it to 1, and it advances only after a full
     * page arrives, so load-more always asks for the page after the last full one.
     */
    public int page = 1;
    /**
     * Null or empty selects the all-videos list wherever the choice is made.
     */
    public String userId;

    /**
     * No arguments are set, so userId stays null and the fragment lists all videos.
     */
    public static VideoListFragement newInstance() {
        return new VideoListFragement();
    }

    public static VideoListFragement newInstanceForUser(String userId) {
        VideoListFragement fragment = new VideoListFragement();
        Bundle args = new Bundle();
        args.putString(USER_ID_ARG, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(USER_ID_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list_fragement, container, false);
        // Binding fills teackingList and refresh; every later method that touches them relies on
        // this having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the all-videos requests are stored in call, so this cancels the latest of those;
        // per-user requests are not held here.
        if (call != null) {
            call.cancel();
        }
        // Releases every player the shared manager holds, not only the ones in this list.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls teackingList and refresh, which is why the request callbacks check them
        // for null before use.
        unbinder.unbind();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeat taps that ButtonUtil judges too fast are dropped.
        if (ButtonUtil.isFastClick()) {
            return;
        }
        VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
        FindListMultipleItem.DataBean item = videoListAdapter.getItem(position);
        // The title opens the detail screen with the last flag true and the comment count opens it
        // with false; the other arguments are the same.
        if (view.getId() == R.id.big_video_title) {
            VideoDetailActivity.start(getActivity(), item.getId(), "1", true);
        } else if (view.getId() == R.id.comment_num) {
            VideoDetailActivity.start(getActivity(), item.getId(), "1", false);
        } else if (view.getId() == R.id.collect_num) {
            // The request goes out before the local flag flips, and its callbacks are empty, so
            // the shown state comes only from the flip below; e.g. "0" becomes "1" and the filled
            // icon is drawn.
            this.sendCollect(item.getId(), item.getUserid(), String.valueOf(4));
            item.setIs_collect("1".equals(item.getIs_collect()) ? "0" : "1");
            // Toast wording follows the new flag value.
            ToastUtils.show("1".equals(item.getIs_collect()) ? "收藏成功" : "取消收藏");
            if (view instanceof SuperTextView) {
                ((SuperTextView) view).setDrawable("1".equals(item.getIs_collect()) ? R.drawable.icon_collection_ok : R.drawable.icon_collection);
            }
        } else if (view.getId() == R.id.good_num) {
            // Same pattern as collect: send, flip the local flag, then toast according to the new
            // value.
            sendLike(item.getId(), item.getUserid(), "1", 4);
            item.setIs_like("1".equals(item.getIs_like()) ? "0" : "1");
            ToastUtils.show("1".equals(item.getIs_like()) ? "点赞成功" : "取消点赞");
            // The count moves by one toward the new like state and is floored at zero: "5" becomes
            // "6" on like, and "0" stays "0" on unlike. A non-numeric or unparsable count is left
            // unchanged.
            if (StringUtil.isNumeric(item.getPraisecount())) {
                try {
                    int count = Integer.parseInt(item.getPraisecount());
                    count = "1".equals(item.getIs_like()) ? count + 1 : count - 1;
                    item.setPraisecount(count >= 0 ? String.valueOf(count) : "0");
                } catch (NumberFormatException e) {
                }
            }
            // Icon and count are updated directly on the tapped view; the adapter is not notified,
            // so the next bind reads them from the mutated item.
            if (view instanceof SuperTextView) {
                ((SuperTextView) view).setDrawable("1".equals(item.getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
                ((SuperTextView) view).setText(item.getPraisecount());
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ButtonUtil.isFastClick()) {
            return;
        }
        VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
        FindListMultipleItem.DataBean item = videoListAdapter.getItem(position);
        // A whole-row tap opens the detail screen exactly as a title tap does.
        VideoDetailActivity.start(getActivity(), item.getId(), "1", true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list nears its end; the page used is whatever the
        // previous response left in page.
        loadMoreVideos();
    }

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        if (refresh != null) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            // Shows the spinner for the first load; the request callbacks turn it off.
            refresh.setRefreshing(true);
        }

        // This divider is the decoration at index 0 that loadUserVideos removes when its result is
        // empty.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        teackingList.addItemDecoration(itemDecoration);
        VideoListAdapter adapter = new VideoListAdapter(R.layout.item_video_list_play);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, teackingList);
        teackingList.setLayoutManager(new LinearLayoutManager(getContext()));
        teackingList.setAdapter(adapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) teackingList.getItemAnimator();
        // Turns off change cross-fades, so notifying a changed row redraws it without animation.
        animator.setSupportsChangeAnimations(false);
        // Non-empty userId loads that user's videos; otherwise all videos are loaded.
        if (StringUtil.isNonEmpty(userId)) {
            loadUserVideos();
        } else {
            loadAllVideos();
        }
    }

    private void loadUserVideos() {
        // Restarts from the first page; this request is not stored in call.
        page = 1;
        RequestCenter.getMyVideoList(userId, String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // If the view was unbound before the response arrives, nothing is updated and the
                // result is dropped.
                if (teackingList != null && teackingList.getAdapter() != null && teackingList.getAdapter() instanceof VideoListAdapter) {
                    VideoListAdapter adapter = (VideoListAdapter) teackingList.getAdapter();
                    FindListMultipleItem result = (FindListMultipleItem) obj;
                    // Replaces the whole list with page 1.
                    adapter.setNewData(result.getData());
                    // An empty result shows a single footer with the empty message and removes the
                    // first decoration, the divider; the catch covers a list that has no
                    // decoration.
                    if (result.getData().size() <= 0) {
                        adapter.removeAllFooterView();
                        adapter.setFooterView(getEmptyView(), 1);
                        try {
                            teackingList.removeItemDecorationAt(0);
                        } catch (IndexOutOfBoundsException e) {

                        }
                    } else {
                        adapter.removeAllFooterView();
                        // A non-empty result re-adds a divider only when none is present, so
                        // repeated refreshes do not stack dividers.
                        if (teackingList.getItemDecorationCount() == 0) {
                            DividerItemDecoration itemDecoration = new DividerItemDecoration(teackingList.getContext(), DividerItemDecoration.VERTICAL);
                            itemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
                            teackingList.addItemDecoration(itemDecoration);
                        }
                    }
                    // A short page marks the end. With pagesize 10, ten items call
                    // loadMoreComplete and set page to 2, while seven items call loadMoreEnd and
                    // page stays 1.
                    if (result.getData().size() < result.getPagesize()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                        page++;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Object obj) {
                // The error object is cast to ApiError, and the toast joins its code and message
                // with no separator.
                ApiError error = ((ApiError) obj);
                ToastUtils.show(error.getCode().toString() + error.getMessage());
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    private void loadAllVideos() {
        page = 1;
        // Stored so that onDestroy can cancel it.
        call = RequestCenter.getVideoList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (teackingList != null && teackingList.getAdapter() != null && teackingList.getAdapter() instanceof VideoListAdapter) {
                    VideoListAdapter adapter = (VideoListAdapter) teackingList.getAdapter();
                    FindListMultipleItem result = (FindListMultipleItem) obj;
                    // Unlike the per-user path, an empty result adds no empty footer and leaves
                    // the divider as it is.
                    adapter.setNewData(result.getData());
                    if (result.getData().size() < result.getPagesize()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                        page++;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(Object obj) {
                ApiError error = ((ApiError) obj);
                ToastUtils.show(error.getCode().toString() + error.getMessage());
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Uses the same requests as the first loads, but appends with addData and keeps the page value
     * left by earlier responses.
     */
    private void loadMoreVideos() {
        if (StringUtil.isNonEmpty(userId)) {
            RequestCenter.getMyVideoList(userId, String.valueOf(page), new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    if (teackingList != null && teackingList.getAdapter() != null && teackingList.getAdapter() instanceof VideoListAdapter) {
                        VideoListAdapter adapter = (VideoListAdapter) teackingList.getAdapter();
                        FindListMultipleItem result = (FindListMultipleItem) obj;
                        // Appends below the rows already shown.
                        adapter.addData(result.getData());
                        if (result.getData().size() < result.getPagesize()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            page++;
                        }
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onError(Object obj) {
                    ApiError error = ((ApiError) obj);
                    ToastUtils.show(error.getCode().toString() + error.getMessage());
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            });
        } else {
            // Each load-more overwrites call, so only the newest all-videos request can be
            // cancelled.
            call = RequestCenter.getVideoList(String.valueOf(page), new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    if (teackingList != null && teackingList.getAdapter() != null && teackingList.getAdapter() instanceof VideoListAdapter) {
                        VideoListAdapter adapter = (VideoListAdapter) teackingList.getAdapter();
                        FindListMultipleItem result = (FindListMultipleItem) obj;
                        adapter.addData(result.getData());
                        if (result.getData().size() < result.getPagesize()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            page++;
                        }
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onError(Object obj) {
                    ApiError error = ((ApiError) obj);
                    ToastUtils.show(error.getCode().toString() + error.getMessage());
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Latest all-videos request; onDestroy cancels it.
     */
    public Call call;

    @Override
    public void onRefresh() {
        // Reloads page 1 of whichever list applies.
        if (StringUtil.isNonEmpty(userId)) {
            loadUserVideos();
        } else {
            loadAllVideos();
        }


        // This runs right after the request is issued, so the spinner is hidden before the
        // response arrives, and the callbacks find it already off.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * Sends the collect request without acting on the result; both callbacks are empty.
     */
    private void sendCollect(String videoId, String userid, String type) {
        RequestCenter.collectAnswer(videoId, userid, type, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onError(Object obj) {

            }
        });
    }

    /**
     * isLike is sent as its decimal string; both callbacks ignore the outcome.
     */
    private void sendLike(String comment_id, String user_id, String type, int isLike) {
        RequestCenter.praiseComment(comment_id, user_id, type, String.valueOf(isLike), new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onError(Object obj) {
            }
        });
    }

    /**
     * Binds each item to a row with its title, nickname, counts, action views and an inline video
     * cover.
     */
    public static class VideoListAdapter extends BaseQuickAdapter<FindListMultipleItem.DataBean, BaseViewHolder> {

        /**
         * Twenty dp, converted to pixels once per adapter.
         */
        public int padding = DensityUtil.dpToPx(App.instance.getContext(), 20);
        /**
         * One builder is shared by every row, and each bind sets all the options it uses again
         * before building into that row's player.
         */
        public GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();

        public VideoListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, FindListMultipleItem.DataBean item) {
            TextView textView = helper.getView(R.id.big_video_title);
            textView.getPaint().setFakeBoldText(true);
            // look_num's margins and padding are set to zero on every bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.look_num).getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            helper.getView(R.id.look_num).setLayoutParams(layoutParams);
            helper.getView(R.id.look_num).setPadding(0, 0, 0, 0);
            // The four ids registered with addOnClickListener here are exactly the views that
            // onItemChildClick handles.
            helper
                    .setText(R.id.big_video_title, item.getTitle())
                    .setText(R.id.look_num, item.getNickname())
                    .setText(R.id.good_num, item.getPraisecount())
                    .setText(R.id.collect_num, "1".equals(item.getIs_collect()) ? "已收藏" : "收藏")
                    .setText(R.id.comment_num, item.getCommentcount())
                    .addOnClickListener(R.id.comment_num)
                    .addOnClickListener(R.id.collect_num)
                    .addOnClickListener(R.id.good_num)
                    .addOnClickListener(R.id.big_video_title)
                    .setTextColor(R.id.look_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999))
                    .setTextColor(R.id.good_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999))
                    .setTextColor(R.id.collect_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999))
                    .setTextColor(R.id.comment_num, ContextCompat.getColor(App.instance.getContext(), R.color.color_999999));
            ((SuperTextView)helper.getView(R.id.good_num)).setDrawable("1".equals(item.getIs_like()) ? R.drawable.icon_dianzan_ok : R.drawable.icon_dianzan);
            ((SuperTextView)helper.getView(R.id.collect_num)).setDrawable("1".equals(item.getIs_collect()) ? R.drawable.icon_collection_ok : R.drawable.icon_collection);
            ((SuperTextView)helper.getView(R.id.comment_num)).setDrawable(R.drawable.detail_comment_new);
            // cover is final so that the player callbacks and the fullscreen listener can reach
            // this row's player.
            final VideoListCover cover = helper.getView(R.id.detail_player);
            cover.setPlayInfo(item.getLookcount(),item.getVtime());
            // Loads the cover image, with a fallback drawable passed as the second argument.
            cover.setCoverData(item.getCover(),R.drawable.before_living_bg);
            String videoUrl = item.getVideo();
            // Play position is the row's current layout position, and together with the play tag
            // it ties playback to this row in the shared manager.
            GSYVideoOptionBuilder gsyVideoOption = videoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(videoUrl)
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(helper.getLayoutPosition()).setVideoAllCallBack(new GSYSampleCallBack() {

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            // Each tap on the start icon sends a request with the item id; its
                            // callbacks do nothing.
                            super.onClickStartIcon(url, objects);
                            LogUtil.log("onClickStartIcon","点击了播放按钮");
                            RequestCenter.getVideoNum(item.getId(), new RequestCallback() {
                                @Override
                                public void onSuccess(Object obj) {

                                }

                                @Override
                                public void onError(Object obj) {

                                }
                            });
                        }



                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            // The row hides its own title (below), so the item title is set on the
                            // fullscreen player here.
                            cover.getCurrentPlayer().getTitleTextView().setText(item.getTitle());

                        }
                    });
            // Applies the accumulated options to this row's player.
            gsyVideoOption.build(cover);
            // The title and back button are hidden while the player is shown inside the list.
            cover.getTitleTextView().setVisibility(View.GONE);
            cover.getBackButton().setVisibility(View.GONE);
            // Replaces the player's fullscreen click handling with startFullscreen.
            cover.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFullscreen(cover);
                }
            });
        }

        /**
         * 全屏
         */
        private void startFullscreen(StandardGSYVideoPlayer mDetailPlayer) {
            // Both true flags are passed unchanged to startWindowFullscreen, using the adapter's
            // context.
            mDetailPlayer.startWindowFullscreen(mContext, true, true);
        }
    }

    /**
     * Built fresh for each empty result; it fills the footer, centered, with 45 dp of padding
     * above and below.
     */
    private TextView getEmptyView() {
        LinearLayout.LayoutParams textCParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView emptyView = new TextView(getContext());
        emptyView.setText("暂无视频");
        emptyView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        emptyView.setTextSize(12);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emptyView.setPadding(0, DensityUtil.dpToPx(App.instance.getContext(), 45), 0, DensityUtil.dpToPx(App.instance.getContext(), 45));
        emptyView.setLayoutParams(textCParams);
        return emptyView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player manager together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared manager, passing false through unchanged.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints arrive apart from lifecycle calls. Becoming visible while resumed runs
        // onResume again, and becoming hidden pauses the manager and then runs onPause, which
        // pauses it once more.
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            onPause();
        }
    }

}
