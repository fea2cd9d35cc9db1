/*
 * Shows one user's question-and-answer list as a paged RecyclerView with swipe-refresh styling and
 * opens detail screens from it. newInstance stores the user id in the arguments, onCreate reads
 * it, onCreateView binds the views, and onLazyLoad then sets up the adapter and requests page 1
 * after a 200 ms delay. Reaching the list end calls onLoadMoreRequested, which fetches the page
 * held in currentPage. currentPage only moves forward when a page returns at least 10 items. Every
 * request callback first checks unbinder, which onDestroyView sets to null, so replies that arrive
 * after the view is gone are dropped.
 */
package com.lanvaria.udiao685216.fragment.my;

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
import com.lanvaria.udiao685216.view.PublishFooterView;
import com.elreria.baselib.DensityUtil;

import unnamed.Arg;
import unnamed.ErrorResponse;
import unnamed.RequestCallback;

/**
 * 我的
 */
public class MyQandAFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    public static final String ARG_USER_ID = "userid";
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Set in onCreateView and nulled in onDestroyView; the request callbacks treat null as "view
     * destroyed, do nothing".
     */
    public Unbinder unbinder;
    /**
     * Number of the next page to request: loadFirstPage resets it to 1 and each full page of 10 or
     * more items increments it.
     */
    @Arg()
    public int currentPage = 1;
    /**
     * Replaced from the arguments in onCreate and compared with the cached logged-in user's id to
     * choose the empty-state footers.
     */
    @Arg()
    public String mUserid = "";

    /**
     * Use this instead of the empty constructor so that onCreate can find the user id under
     * ARG_USER_ID.
     */
    public static MyQandAFragment newInstance(String userid) {
        MyQandAFragment f = new MyQandAFragment();
        Bundle b = new Bundle();
        b.putString(ARG_USER_ID, userid);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onLazyLoad(View view, Bundle bundle) {
        super.onLazyLoad(view, bundle);
        // The spinner is started here and stopped by whichever first-page callback runs.
        if (refresh != null) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            refresh.setRefreshing(true);
        }
        // The adapter starts with no data; loadFirstPage fills it later through setNewData.
        FindMultiAdapter findAdapter = new FindMultiAdapter(null, new LinearLayoutManager(getActivity()));
        findAdapter.setTagHidden(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        // This divider is the only decoration added here, so it sits at index 0, which is what the
        // empty-state branches remove.
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(findAdapter);
        findAdapter.setOnLoadMoreListener(this, recyclerview);

        findAdapter.setOnItemClickListener(this);
        findAdapter.setOnItemChildClickListener(this);

        // 设置RecyclerView 的点击闪烁动画不可用
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // The first request starts 200 ms later on the main thread, so its callbacks can touch
        // views that are already set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        }, 200);
    }

    /**
     * Builds a fresh centred "暂无问答" label each time it is called, filling its parent with 45 dp of
     * top and bottom padding, so a new one can be added as a footer after an earlier one was
     * removed.
     */
    private TextView createEmptyView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(getContext());
        textView.setText("暂无问答");
        textView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, DensityUtil.dip2px(App.instance.getContext(), 45), 0, DensityUtil.dip2px(App.instance.getContext(), 45));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /*首页请求*/
    private void loadFirstPage() {
        // Resetting to 1 makes any reload start from the top, whatever page was reached before.
        currentPage = 1;
        RequestCenter.getUserQandAList(mUserid, String.valueOf(currentPage), new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (unbinder == null) {
                    return;
                }
                if (recyclerview.getAdapter() != null) {
                    FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
                    // Clears footers and headers that an earlier empty state may have added,
                    // before the new data is set.
                    adapter.removeAllFooterView();
                    adapter.removeAllHeaderView();
                    FindListMultipleItem response = (FindListMultipleItem) responseObj;
                    adapter.setNewData(FindListMultipleItem.setAllItemType(1, response.getData()));
                    // Fewer than 10 items means this was the last page. For example, 7 items end
                    // paging, while 10 items keep paging on and move currentPage to 2.
                    if (response.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                        ++currentPage;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    // The list is empty on the user's own page, so a publish footer goes at
                    // position 0 and the empty label at position 1, and the divider is dropped.
                    if (adapter.getItemCount() <= 0 && mUserid.equals(Cache.getInstance().getUserInfo().userid)) {
                        adapter.removeAllFooterView();
                        adapter.setFooterView(new PublishFooterView(getContext(),false), 0);
                        adapter.setFooterView(createEmptyView(), 1);
                        recyclerview.removeItemDecorationAt(0);
                    } else if (adapter.getItemCount() <= 0 && !mUserid.equals(Cache.getInstance().getUserInfo().userid)) {
                        adapter.removeAllFooterView();
                        adapter.setFooterView(createEmptyView(), 0);
                        recyclerview.removeItemDecorationAt(0);
                    } else {
                        // The list has data, so any footer left over is removed.
                        adapter.removeAllFooterView();
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                if (unbinder == null) {
                    return;
                }
                // Shows the error message and leaves the current list as it is; only the spinner
                // is stopped.
                ToastUtils.show(((ErrorResponse) error).getMessage().toString());
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /*加载更多请求*/
    private void loadNextPage() {
        // Requests currentPage as it is, which was already moved forward by the last full page.
        RequestCenter.getUserQandAList(mUserid, String.valueOf(currentPage), new RequestCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                if (unbinder == null) {
                    return;
                }
                if (recyclerview.getAdapter() != null) {
                    FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
                    FindListMultipleItem response = (FindListMultipleItem) responseObj;
                    // Adds the new rows after the existing ones rather than replacing them.
                    adapter.addData(FindListMultipleItem.setAllItemType(1, response.getData()));
                    if (response.getData().size() < 10) {
                        // A short page ends paging without incrementing currentPage, so no page is
                        // ever requested twice.
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                        ++currentPage;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                if (unbinder == null) {
                    return;
                }
                ToastUtils.show(((ErrorResponse) error).getMessage().toString());
                if (recyclerview.getAdapter() != null) {
                    ((FindMultiAdapter) recyclerview.getAdapter()).loadMoreFail();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    public MyQandAFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mUserid keeps its default.
        if (getArguments() != null) {
            mUserid = getArguments().getString(ARG_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_qand_a, container, false);
        // A non-null unbinder from here on signals to the request callbacks that the views exist.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; setting the field to null below then makes callbacks still in
        // flight return early.
        unbinder.unbind();
        // 视图已销毁，让未完成的请求回调直接返回
        unbinder = null;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新不做处理
    }

    /**
     * Whole-row taps: item types 4, 5 and 6 open the news or tips detail screen, with isNews
     * choosing both the flag and the title, and type 8 opens the video. Other types do nothing
     * here, and type-1 Q&A rows react only through child clicks.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (getActivity() == null) {
            return;
        }
        FindMultiAdapter adapter = (FindMultiAdapter) recyclerview.getAdapter();
        if (adapter == null) {
            return;
        }
        FindListMultipleItem.DataBean item = adapter.getItem(position);

        switch (item.getItemType()) {
            case 4:
            case 5:
            case 6:
                NewsDetailActivity.launch(getActivity(), item.getId(), item.isNews() ? "1" : "0", item.isNews() ? "资讯详情" : "技巧详情");
                break;
            case 8: //视频播放
                VideoDetailActivity.start(getActivity(), item.getId(), "2", true);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FindMultiAdapter adapter1 = (FindMultiAdapter) recyclerview.getAdapter();
        // Ignores taps while ButtonUtil.isFastClick() reports true, and also when no adapter is
        // attached.
        if (ButtonUtil.isFastClick() || adapter1 == null) {
            return;
        }
        FindListMultipleItem.DataBean item = adapter1.getItem(position);
        switch (item.getItemType()) {
            case 1:
                switch (view.getId()) {
                    case R.id.qa_title://问答
                        if (getActivity() == null) {
                            return;
                        }
                        if (item != null) {
                            QAndADetailActivity.start(getActivity(), item.getProblem_id());
                        }
                        break;
                    // An item id of "0" opens the question by problem_id; any other id opens that
                    // answer.
                    case R.id.text_img_layout:
                        if ("0".equals(item.getId())) {
                            QAndADetailActivity.start(getActivity(), item.getProblem_id());
                        } else {
                            AnswerDetailActivity.start(getActivity(), item.getId(), -1);
                        }
                        break;
                    case R.id.images_three:
                        if ("0".equals(item.getId())) {
                            QAndADetailActivity.start(getActivity(), item.getProblem_id());
                        } else {
                            AnswerDetailActivity.start(getActivity(), item.getId(), -1);
                        }
                        break;
                }
                break;
            case 8: //视频播放
                switch (view.getId()) {
                    case R.id.big_video_title:
                    case R.id.cover_layout:
                        VideoDetailActivity.start(getActivity(), item.getId(), "2", true);
                        break;
                    case R.id.comment_num:
                        VideoDetailActivity.start(getActivity(), item.getId(), "2", false);
                        break;
                    // Sends the collect request, then flips the local flag without waiting for the
                    // reply. For example, "1" becomes "0" and the toast reads "取消收藏"; setData then
                    // redraws the row.
                    case R.id.collect_num: //收藏
                        sendCollect(item.getId(), item.getUserid(), String.valueOf(4));
                        String collect = "1".equals(item.getIs_collect()) ? "0" : "1";
                        item.setIs_collect(collect);
                        ToastUtils.show("1".equals(item.getIs_collect()) ? "收藏成功" : "取消收藏");
                        adapter1.setData(position, item);
                        break;
                    case R.id.good_num:
                        // Sends the like request and flips is_like right away, adjusting the shown
                        // count to match.
                        sendLike(item.getId(), item.getUserid(), "1", 4);
                        String like = "1".equals(item.getIs_like()) ? "0" : "1";
                        item.setIs_like(like);
                        if (StringUtil.isNonEmpty(item.getPraisecount())) {
                            try {
                                int praise_num = Integer.parseInt(item.getPraisecount());
                                //判断是点赞还是取消点赞。
                                praise_num = "1".equals(item.getIs_like()) ? praise_num + 1 : praise_num - 1;
                                // The count is clamped at 0. For example, "12" becomes 13 on a
                                // like, "0" on an unlike would give -1 and stays 0, and a count
                                // that is not a number is left unchanged.
                                praise_num = praise_num < 0 ? 0 : praise_num;
                                item.setPraisecount(String.valueOf(praise_num));
                            } catch (NumberFormatException e) {
                            }
                        }
                        adapter1.setData(position, item);
                        break;
                }
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list is scrolled to its end while paging is still open.
        loadNextPage();
    }

    /**
     * 喜欢接口
     */
    private void sendLike(String bussiness_id, String bussinessuser_id, String type, int operation) {
        RequestCenter.like(bussiness_id, bussinessuser_id, type, String.valueOf(operation), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    /**
     * 收藏接口
     */
    private void sendCollect(String bussiness_id, String bussinessuser_id, String type) {
        RequestCenter.collect(bussiness_id, bussinessuser_id, type, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }
}
