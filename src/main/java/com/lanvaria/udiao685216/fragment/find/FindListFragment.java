/*
 * Shows one scrollable feed of mixed items, picked by the integer type argument. Type 0 loads the
 * recommend list and type 2 loads the skill list from RequestCenter, both paged; type 1 gets a
 * question-and-answer header but no loading here. onLazyLoad builds the adapter and wires the
 * listeners, then refreshByType loads page 1. After that, pull-to-refresh replaces the list and
 * the adapter's load-more hook appends the next page, with the shared page field holding the page
 * to ask for next. Taps on rows open detail screens or send like and collect requests, and
 * response callbacks check recyclerview or unbinder first because they can arrive after the views
 * are unbound.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.NewsDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.AnswerDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.QAndADetailActivity;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.adapter.item.FindMultiAdapter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.view.QandAHeaderView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.elreria.baselib.DensityUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Arg;
import unnamed.ApiError;
import unnamed.RequestCallback;

/**
 * onLazyLoad registers this fragment as the refresh listener, the adapter's load-more listener and
 * its item and child-click listener. onCreate registers it on EventBus and onDestroy unregisters
 * it.
 */
public class FindListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Feed kind: 0 is recommend, 1 is question-and-answer and 2 is skill, and other values load
     * nothing here. onCreate sets it from ARG_TYPE, and the state helper also saves and restores
     * it.
     */
    @Arg
    public int type;

    /**
     * onCreate falls back to the cached user's id when the arguments carry no ARG_USERID.
     */
    @Arg
    public String userid;

    // 推荐
    public static final int TYPE_RECOMMEND = 0;

    // 问答
    public static final int TYPE_QA = 1;

    public Unbinder unbinder;

    public static final String ARG_USERID = "userid";

    /**
     * 页码从1开始
     */
    public int page = 1;

    /**
     * Argument key for type. Both factory methods and onCreate go through this constant, while the
     * state helper uses separate keys of its own.
     */
    public static final String ARG_TYPE = "param1";

    public String label;

    /**
     * Holds only the latest recommend request so onDestroy can cancel it. Skill requests are never
     * stored here.
     */
    public Call requestCall;

    /**
     * Creates a fragment for the given feed type with no user id, so onCreate uses the cached
     * user's id.
     */
    public static FindListFragment newInstance(int type) {
        FindListFragment fragment = new FindListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView createEmptyView() {
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvEmpty = new TextView(getContext());
        tvEmpty.setText(type == 6 ? "暂无问答" : "暂无技巧");
        tvEmpty.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        tvEmpty.setTextSize(12f);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setPadding(0, DensityUtil.dpToPx(App.instance.getContext(), 45), 0, DensityUtil.dpToPx(App.instance.getContext(), 45));
        tvEmpty.setLayoutParams(ps);
        return tvEmpty;
    }

    /**
     * 加载推荐页的数据
     */
    private void loadRecommendPage() {
        // Requests the page held in page and appends the items. A full page (size equal to
        // pagesize) completes load-more and advances page. A shorter page resets page to 1 and
        // calls reloadRecommend(true), which fetches page 1 again and appends it after the current
        // items. For example, with pagesize 10, page 3 returning 10 items makes page 4; page 3
        // returning 6 items triggers that page-1 fetch.
        requestCall = RequestCenter.getRecommendList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // recyclerview is null once onDestroyView has unbound the views, so a late
                // response stops here instead of touching a cleared view.
                if (recyclerview == null || recyclerview.getAdapter() == null || !(recyclerview.getAdapter() instanceof FindMultiAdapter)) {
                    return;
                }
                FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
                FindListMultipleItem beans = (FindListMultipleItem) data;
                adapter.addData(FindListMultipleItem.setFindRecommendItemType(beans.getData()));
                if (beans.getData().size() < beans.getPagesize()) {
                    page = 1;
                    reloadRecommend(true);
                } else {
                    adapter.loadMoreComplete();
                    page++;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Object data) {
                // Marks the load-more attempt as failed. Unlike the skill path, no error toast is
                // shown and the refresh spinner is left as is.
                if (recyclerview != null && recyclerview.getAdapter() instanceof FindMultiAdapter) {
                    ((FindMultiAdapter) recyclerview.getAdapter()).loadMoreFail();
                }
            }
        });
    }

    /**
     * 加载下一页  技巧
     */
    private void loadSkillPage() {
        // Same paging rules as loadRecommendPage but for skill items. This call is not kept in
        // requestCall, so both callbacks rely on the unbinder check to detect a destroyed view.
        RequestCenter.getSkillList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // unbinder is nulled in onDestroyView right after ButterKnife clears recyclerview,
                // so returning here avoids dereferencing the cleared field.
                if (unbinder == null) {
                    return;
                }
                if (recyclerview.getAdapter() != null) {
                    FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
                    FindListMultipleItem beans = (FindListMultipleItem) data;
                    adapter.addData(FindListMultipleItem.setSkillItemType(beans.getData()));
                    if (beans.getData().size() < beans.getPagesize()) {
                        page = 1;
                        reloadSkill(true);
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
            public void onFailure(Object data) {
                if (unbinder == null) {
                    return;
                }
                if (recyclerview.getAdapter() != null) {
                    ((FindMultiAdapter) recyclerview.getAdapter()).loadMoreFail();
                }
                // showFailure casts data to ApiError, so failure payloads are expected to be of
                // that type.
                showFailure(data);
            }
        });
    }

    /**
     * Each of the codes 35, 36, 37 and 39 scrolls only the instance whose type is 0, 1, 2 or 4
     * respectively. Several feed instances can therefore share one bus and only the matching list
     * moves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage msg) {
        switch (msg.getCode()) {
            case 35:
                if (recyclerview != null && type == 0) {
                    recyclerview.smoothScrollToPosition(0);
                }
                break;
            case 36:
                if (recyclerview != null && type == 1) {
                    recyclerview.smoothScrollToPosition(0);
                }
                break;
            case 37:
                if (recyclerview != null && type == 2) {
                    recyclerview.smoothScrollToPosition(0);
                }
                break;
            case 39:
                if (recyclerview != null && type == 4) {
                    recyclerview.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from create to destroy, which is longer than the view. The handler's
        // recyclerview null checks cover the time when no view exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            // The fallback argument is evaluated even when ARG_USERID is present, so the cached
            // user info is read on every create that has arguments. Bundle.getString also returns
            // the fallback when the stored value is null.
            userid = getArguments().getString(ARG_USERID, Cache.getInstance().getUserInfo().userid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_list, container, false);
        // The returned unbinder doubles as the liveness flag that the asynchronous callbacks test.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest recommend request can be cancelled here. releaseAllVideos stops every
        // player GSYVideoManager manages, not only the ones in this list.
        if (requestCall != null) {
            requestCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // pending callbacks check this to know the views are gone
        unbinder = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Routes taps on views inside a row by view id, then by item type. A view id that appears in
     * several row layouts therefore only acts for the matching kind of item.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FindMultiAdapter listadapter = (FindMultiAdapter) recyclerview.getAdapter();
        // A tap that ButtonUtil reports as a fast repeat is dropped before any navigation or
        // request, which also keeps a double tap from toggling like or collect twice.
        if (ButtonUtil.isFastClick()) {
            return;
        }
        if (listadapter != null) {
            FindListMultipleItem.DataBean bean = listadapter.getItem(position);
            switch (view.getId()) {
                case R.id.more_video_title:// 更多视频
                    // Posts code 63 for rows of type 14 and code 43 for any other row that has
                    // this view.
                    if (bean.getItemType() == 14) {
                        EventBus.getDefault().post(new EventMessage(63));
                    } else {
                        EventBus.getDefault().post(new EventMessage(43));
                    }
                    break;
                case R.id.big_video_title: //视频-标题
                case R.id.cover_layout:
                    if (bean.getItemType() == 8) {
                        VideoDetailActivity.start(getActivity(), bean.getId(), "2", true);
                    }
                    break;
                case R.id.good_num: //视频-点赞
                    if (bean.getItemType() == 8) {
                        // Optimistic update: the request is sent and the row flips at once,
                        // without waiting for the response. The count follows the new state. For
                        // example, praisecount "5" with is_like "1" becomes is_like "0" and count
                        // "4", while count "0" with is_like "0" becomes "1" and "1".
                        submitLike(bean.getId(), bean.getUserid(), "1", 4);
                        bean.setIs_like("1".equals(bean.getIs_like()) ? "0" : "1");
                        if (StringUtil.isNumeric(bean.getPraisecount())) {
                            try {
                                int lo = Integer.parseInt(bean.getPraisecount());
                                if ("1".equals(bean.getIs_like())) {
                                    lo += 1;
                                } else {
                                    lo -= 1;
                                }
                                // Clamp: unliking at count "0" would give -1, which is stored as
                                // "0". A non-numeric count is left unchanged.
                                bean.setPraisecount(lo >= 0 ? String.valueOf(lo) : "0");
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        // setData rebinds only this row. onLazyLoad turns off change animations,
                        // so the row redraws without the change cross-fade.
                        listadapter.setData(position, bean);
                    }
                    break;
                case R.id.collect_num:  //视频-收藏
                    if (bean.getItemType() == 8) {
                        // Same optimistic toggle for collect, with a toast naming the new state.
                        // No collect count is kept.
                        submitCollect(bean.getId(), bean.getUserid(), String.valueOf(4));
                        bean.setIs_collect("1".equals(bean.getIs_collect()) ? "0" : "1");
                        ToastUtils.show("1".equals(bean.getIs_collect()) ? "收藏成功" : "取消收藏");
                        listadapter.setData(position, bean);
                    }
                    break;
                case R.id.comment_num: //视频-评论
                    if (bean.getItemType() == 8) {
                        VideoDetailActivity.start(getActivity(), bean.getId(), "2", false);
                    }
                    break;
                case R.id.qa_title:
                    // Question rows open the question screen by problem_id.
                    if (bean.getItemType() != 1 || getActivity() == null || bean == null) {
                        return;
                    }
                    QAndADetailActivity.start(getActivity(), bean.getProblem_id());
                    break;
                case R.id.text_img_layout:
                    if (bean.getItemType() != 1) {
                        break;
                    }
                    // A row whose id is "0" opens the question by problem_id. Any other id opens
                    // the answer detail with -1 as the second argument.
                    if ("0".equals(bean.getId())) {
                        QAndADetailActivity.start(getActivity(), bean.getProblem_id());
                        return;
                    }
                    AnswerDetailActivity.start(getActivity(), bean.getId(), -1);
                    break;
                // The three-image layout routes exactly like the text-and-image layout above.
                case R.id.images_three:
                    if (bean.getItemType() != 1) {
                        break;
                    }
                    if ("0".equals(bean.getId())) {
                        QAndADetailActivity.start(getActivity(), bean.getProblem_id());
                        return;
                    }
                    AnswerDetailActivity.start(getActivity(), bean.getId(), -1);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Whole-row taps: type 8 opens the video detail with a last argument of true, while the
        // comment tap passes false. Types 4 to 6 open the article detail, and any other type does
        // nothing.
        FindMultiAdapter newsAdapter = (FindMultiAdapter) recyclerview.getAdapter();
        if (getActivity() == null || newsAdapter == null) {
            return;
        }
        FindListMultipleItem.DataBean item = newsAdapter.getItem(position);
        // 视频-跳转
        if (item.getItemType() == 8) {
            VideoDetailActivity.start(getActivity(), item.getId(), "2", true);
            return;
        }
        switch (item.getItemType()) {
            case 4:
            case 5:
            case 6:
                // isNews picks both the mode flag ("1" or "0") and the screen title.
                NewsDetailActivity.launch(getActivity(), item.getId(), item.isNews() ? "1" : "0", item.isNews() ? "资讯详情" : "技巧详情");
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Only the recommend (0) and skill (2) feeds page. For any other type, load-more requests
        // are ignored.
        switch (type) {
            case TYPE_RECOMMEND:
                loadRecommendPage();
                break;
            case 2:
                loadSkillPage();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onRefresh() {
        refreshByType(type);
    }

    private void refreshByType(int type) {
        // Used both by pull-to-refresh and by the first load. Both reload page 1 with isLoadMore
        // false, so setNewData replaces the whole list.
        switch (type) {
            case TYPE_RECOMMEND:
                reloadRecommend(false);
                break;
            case 2:
                reloadSkill(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    /**
     * 获取推荐页数据 首次加载
     *
     * @param isLoadMore 是否加载更多
     */
    private void reloadRecommend(final boolean isLoadMore) {
        // Always starts at page 1. On success, isLoadMore chooses between appending and replacing
        // the list. A page shorter than pagesize ends load-more and leaves page at 1. A full page
        // sets page to 2, so the next loadRecommendPage asks for page 2; for example, pagesize 10
        // with 10 items returned gives page 2.
        page = 1;
        requestCall = RequestCenter.getRecommendList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (recyclerview == null || recyclerview.getAdapter() == null || !(recyclerview.getAdapter() instanceof FindMultiAdapter)) {
                    return;
                }
                FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
                // Any header or footer views on the adapter are removed before the new data is
                // set.
                adapter.removeAllFooterView();
                adapter.removeAllHeaderView();
                FindListMultipleItem beans = (FindListMultipleItem) data;
                if (isLoadMore) {
                    adapter.addData(FindListMultipleItem.setFindRecommendItemType(beans.getData()));
                } else {
                    adapter.setNewData(FindListMultipleItem.setFindRecommendItemType(beans.getData()));
                }
                if (beans.getData().size() < beans.getPagesize()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    page++;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Object data) {
                // Failure checks unbinder while success checks recyclerview; onDestroyView nulls
                // both.
                if (unbinder == null) {
                    return;
                }
                showFailure(data);
            }
        });
    }

    /** Tells a failed list request and ends the pull-to-refresh spinner. */
    private void showFailure(Object data) {
        // data must be an ApiError, or this cast throws ClassCastException. The spinner check
        // below lets the first load and pull-to-refresh end the same way on error.
        ApiError error = (ApiError) data;
        ToastUtils.show(error.getErrorMsg().toString());
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    /**
     * 获取技巧页数据 首次加载
     *
     * @param isLoadMore 是否加载更多
     */
    private void reloadSkill(final boolean isLoadMore) {
        // Mirrors reloadRecommend for skill items. The request is not stored, so onDestroy cannot
        // cancel it.
        page = 1;
        RequestCenter.getSkillList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (unbinder == null) {
                    return;
                }
                if (recyclerview.getAdapter() != null) {
                    FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
                    adapter.removeAllFooterView();
                    adapter.removeAllHeaderView();
                    FindListMultipleItem beans = (FindListMultipleItem) data;
                    if (isLoadMore) {
                        adapter.addData(FindListMultipleItem.setSkillItemType(beans.getData()));
                    } else {
                        adapter.setNewData(FindListMultipleItem.setSkillItemType(beans.getData()));
                    }
                    if (beans.getData().size() < beans.getPagesize()) {
                        // Passing false shows the same end-of-list footer as the no-argument call
                        // in the recommend path.
                        adapter.loadMoreEnd(false);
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
            public void onFailure(Object data) {
                if (unbinder == null) {
                    return;
                }
                showFailure(data);
            }
        });
    }


    @Override
    public void onLazyLoad(View rootView, Bundle savedInstanceState) {
        super.onLazyLoad(rootView, savedInstanceState);
        if (refresh != null) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            // The spinner stays on until a success callback or showFailure turns it off.
            refresh.setRefreshing(true);
        }
        // The adapter starts with no data; the first reload fills it through setNewData.
        FindMultiAdapter adapter = new FindMultiAdapter(null, new LinearLayoutManager(getActivity()));
        // TYPE_QA equals 1, so both tests match the same type. Only that feed gets the header, and
        // only when the adapter has none yet.
        if ((type == TYPE_QA || type == 1) && adapter.getHeaderLayoutCount() == 0) {
            adapter.setHeaderView(new QandAHeaderView(getActivity()));
        } else if (type == TYPE_RECOMMEND) {
            adapter.setTagHidden(true);
        }
        DividerItemDecoration drawable = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        drawable.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        recyclerview.addItemDecoration(drawable);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // Load-more is attached to this RecyclerView, so onLoadMoreRequested fires as the list end
        // scrolls into view.
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // The first load runs 500 ms later through a Handler on the current thread's looper. The
        // posted task is not removed when the view is destroyed, so the callbacks' null checks
        // also cover a view destroyed in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshByType(type);
            }
        }, 500);
    }

    /**
     * 收藏
     *
     * @param commentId 文章id
     * @param userID    作者id
     * @param type      类型
     */
    private void submitCollect(String commentId, String userID, String type) {
        // Fire-and-forget: both callbacks are empty, so the row toggled in onItemChildClick is not
        // reverted if the request fails.
        RequestCenter.collectAnswer(commentId, userID, type, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(Object data) {
            }
        });
    }

    /**
     * 点赞
     *
     * @param commentId 文章id
     * @param userID    用户id
     * @param type      类型
     */
    private void submitLike(String commentId, String userID, String r, int type) {
        // Also fire-and-forget. r is passed through as given (the caller uses "1"), and type is
        // sent as its decimal string.
        RequestCenter.praiseComment(commentId, userID, r, String.valueOf(type), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(Object data) {

            }
        });
    }

    /**
     * Same as newInstance but also stores startUserId, which onCreate then uses instead of the
     * cached user's id. A null startUserId still yields the cached id, because getString returns
     * its fallback for null values.
     */
    public static FindListFragment newInstanceWithUserId(int type, String startUserId) {
        FindListFragment fragment = new FindListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_USERID, startUserId);
        fragment.setArguments(args);
        return fragment;
    }

}
