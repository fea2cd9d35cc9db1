/*
 * Shows a user's skill posts as a paged, pull-to-refresh list and sends taps on rows and their
 * child views either to detail screens or to like and collect requests. The user id comes in
 * through newInstance's arguments and onCreate reads it. onCreateView binds the views, and
 * onLazyLoad builds the adapter, divider and listeners, then starts the first load after 200 ms.
 * loadFirstPage and loadNextPage share the page counter and the adapter held by the RecyclerView,
 * and their callbacks return early once onDestroyView has nulled unbinder. An empty first page
 * swaps the divider for empty-state footers.
 */
package com.lanvaria.udiao685216.fragment.my;

import android.net.Uri;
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

import java.util.List;

import unnamed.ApiError;
import unnamed.RequestCallback;

public class MySkillFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Number of the next page to request. loadFirstPage resets it to 1, and each page of 10 or
     * more items moves it on by one, so after a full first page the next-page request asks for
     * page 2.
     */
    public int page = 1;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    /**
     * Whose skills are listed. It is sent with every list request and compared with the cached
     * logged-in user's id to choose the empty-state footers.
     */
    public String userId;
    public static final String ARG_USERID = "userid";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Set by onCreateView and nulled by onDestroyView. The request callbacks treat null as the
     * sign that the views are gone, and then do nothing.
     */
    public Unbinder unbinder;
    public OnFragmentInteractionListener listener;

    public MySkillFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param userid user id
     * @return A new instance of fragment MySkillFragment.
     */
    public static MySkillFragment newInstance(String userid) {
        // The id travels in the arguments Bundle rather than through a constructor, so it is kept
        // when the system re-creates the fragment through the empty constructor. onCreate reads it
        // back under the same key.
        MySkillFragment fragment = new MySkillFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERID, userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_USERID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_skill, container, false);
        // ButterKnife.bind fills recyclerview and refresh from this layout and returns the
        // Unbinder that onDestroyView later releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyLoad(View mRootView, Bundle savedInstanceState) {
        super.onLazyLoad(mRootView, savedInstanceState);
        // The spinner is switched on here so it shows through the 200 ms wait and the first
        // request. Each request callback turns it off again.
        if (refresh != null) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            refresh.setRefreshing(true);
        }
        // The adapter starts with no data. The load methods later fetch it back from the
        // RecyclerView instead of keeping it in a field.
        BaseQuickAdapter adapter = new FindMultiAdapter(null, new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
        recyclerview.addItemDecoration(dividerItemDecoration);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerview);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);//取消item局部刷新的闪烁
        //延迟两百毫秒后加载第一页
        Handler mHandler = new Handler();
        // The first page is loaded through onRefresh, the same path the swipe gesture uses, so
        // page is reset to 1 before the request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings nulls the view fields. Nulling unbinder afterwards is what stops
        // pending request callbacks from touching those views.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Forwards the uri only when a listener is set; onDetach clears it.
     */
    public void notifyFragmentInteraction(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are read from the adapter attached to the RecyclerView. Clicks are dropped while
        // ButtonUtil.isFastClick() reports true.
        FindMultiAdapter listAdapter = (FindMultiAdapter) recyclerview.getAdapter();
        if (!ButtonUtil.isFastClick() && listAdapter != null) {
            FindListMultipleItem.DataBean dataBean = listAdapter.getItem(position);
            // Only item types 1 and 8 react to child clicks; any other type falls through the
            // switch untouched.
            int type = dataBean.getItemType();
            switch (type) {
                case 1: {
                    switch (view.getId()) {
                        // For an id of "0" the question opens by its problem id. Any other id
                        // opens that answer, with -1 passed as the third argument.
                        case R.id.text_img_layout:
                            if ("0".equals(dataBean.getId())) {//直接进入问题详情
                                QAndADetailActivity.start(getActivity(), dataBean.getProblem_id());
                            } else {
                                AnswerDetailActivity.start(getActivity(), dataBean.getId(), -1);
                            }
                            break;
                        // The question title opens the question itself, whatever the answer id is.
                        case R.id.qa_title: {
                            if (getActivity() != null) {
                                if (dataBean == null) {
                                    return;
                                }
                                QAndADetailActivity.start(getActivity(), dataBean.getProblem_id());
                            }
                            break;
                        }
                        case R.id.images_three: {
                            if ("0".equals(dataBean.getId())) {//直接进入问题详情
                                QAndADetailActivity.start(getActivity(), dataBean.getProblem_id());
                            } else {
                                AnswerDetailActivity.start(getActivity(), dataBean.getId(), -1);
                            }
                            break;
                        }
                    }
                    break;
                }
                case 8: {
                    // The title and cover open the video detail with true, and the comment count
                    // opens it with false. The id and "2" are the same in both calls.
                    if (view.getId() == R.id.big_video_title || view.getId() == R.id.cover_layout) {
                        VideoDetailActivity.start(getActivity(), dataBean.getId(), "2", true);
                    } else if (view.getId() == R.id.comment_num) {
                        VideoDetailActivity.start(getActivity(), dataBean.getId(), "2", false);
                    } else if (view.getId() == R.id.collect_num) {
                        // The collect request is sent, then the local flag flips at once without
                        // waiting for the response. The toast reads 收藏成功 (collected) or 取消收藏
                        // (uncollected) from the flipped flag.
                        submitCollect(dataBean.getId(), dataBean.getUserid(), String.valueOf(4));
                        dataBean.setIs_collect("1".equals(dataBean.getIs_collect())? "0" : "1");
                        ToastUtils.show("1".equals(dataBean.getIs_collect()) ?"收藏成功" :"取消收藏");
                        // setData replaces the item at this position so that only this row is
                        // redrawn.
                        listAdapter.setData(position, dataBean);
                    }else if (view.getId() == R.id.good_num) {
                        //点赞
                        submitPraise(dataBean.getId(), dataBean.getUserid(), "1", 4);
                        // The like flag is flipped first, and the count is then adjusted to agree
                        // with the new flag.
                        dataBean.setIs_like("1".equals(dataBean.getIs_like())? "0" : "1");
                        // A count that is not numeric is left as it is. Only numeric text is
                        // parsed and rewritten.
                        if (StringUtil.isNumeric(dataBean.getPraisecount())) {
                            try {
                                int praiseCount = Integer.parseInt(dataBean.getPraisecount());
                                if ("1".equals(dataBean.getIs_like())) {//如果是要点赞, 总数量+1
                                    praiseCount += 1;
                                } else {//取消赞, 总数量就减一
                                    praiseCount -= 1;
                                }
                                // Clamping keeps the count from going negative. Un-liking with a
                                // count of "0" gives -1, which is stored as "0"; liking with "5"
                                // stores "6".
                                if (praiseCount < 0) {
                                    praiseCount = 0;
                                }
                                dataBean.setPraisecount(String.valueOf(praiseCount));
                            } catch (NumberFormatException e) {
                            }
                        }
                        listAdapter.setData(position, dataBean);
                    }
                    break;
                }
            }
        }                                              
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FindListMultipleItem.DataBean itemListBean;
        FindMultiAdapter listAdapter = (FindMultiAdapter) recyclerview.getAdapter();
        if (getActivity() != null && listAdapter != null) {

            itemListBean = listAdapter.getItem(position);
            int type = itemListBean.getItemType();
            // Types 4, 5 and 6 all open the same detail screen. isNews picks both the flag ("1" or
            // "0") and the title, 资讯详情 (news detail) or 技巧详情 (skill detail). Type 8 opens the
            // video detail the same way its title tap does, and other types do nothing.
            switch (type) {
                case 4: {
                    NewsDetailActivity.launch(getActivity(), itemListBean.getId(), itemListBean.isNews() ?  "1" : "0", itemListBean.isNews() ? "资讯详情": "技巧详情");
                    break;
                }
                case 5: {
                    NewsDetailActivity.launch(getActivity(), itemListBean.getId(),itemListBean.isNews() ? "1" : "0",itemListBean.isNews() ? "资讯详情": "技巧详情");
                    break;
                }
                case 6: {
                    NewsDetailActivity.launch(getActivity(), itemListBean.getId(), itemListBean.isNews() ? "1" : "0",  itemListBean.isNews() ? "资讯详情": "技巧详情");
                    break;
                }
                case 8: {
                    // 进入视频详情页面
                    VideoDetailActivity.start(getActivity(), itemListBean.getId(), "2", true);
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    /**
     * Requests page 1 and replaces the whole list. A result of fewer than 10 items ends paging;
     * otherwise page moves to 2 for the next load.
     */
    private void loadFirstPage(){
        page = 1;
        RequestCenter.getMySkillList(userId,String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<FindListMultipleItem.DataBean> itemListBeans;
                FindListMultipleItem model;
                if(unbinder == null){
                    return;
                }
                FindMultiAdapter listAdapter;
                if (recyclerview.getAdapter() != null) {
                    listAdapter = (FindMultiAdapter) recyclerview.getAdapter();
                    // Old footers and headers are cleared first so that an earlier empty-state
                    // footer does not stay once new data arrives.
                    listAdapter.removeAllFooterView();
                    listAdapter.removeAllHeaderView();

                    model = (FindListMultipleItem) data;
                    itemListBeans = model.getData();
                    listAdapter.setNewData(FindListMultipleItem.setSkillItemType(itemListBeans));
                    if (model.getData().size() < 10) {
                        // Passing true to loadMoreEnd hides the end-of-list view, so a short first
                        // page shows no "no more data" row.
                        listAdapter.loadMoreEnd(true);
                    } else {
                        listAdapter.loadMoreComplete();
                        page++;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    int itemCount = listAdapter.getItemCount();
                    // With no rows, the list's owner gets a PublishFooterView at footer index 0
                    // above the empty message at index 1. Other viewers get only the empty
                    // message. In both cases the divider added in onLazyLoad is removed; it is the
                    // only decoration this code adds.
                    if (itemCount <= 0 && userId.equals(Cache.getInstance().getUserInfo().userid)) {
                        listAdapter.removeAllFooterView();
                        View footerExitView = new PublishFooterView(getContext(), true);
                        listAdapter.setFooterView(footerExitView, 0);
                        View footerView = createEmptyView();
                        listAdapter.setFooterView(footerView, 1);
                        if (recyclerview.getItemDecorationCount() > 0) {
                            recyclerview.removeItemDecorationAt(0);
                        }
                    }else if(itemCount <= 0 && !userId.equals(Cache.getInstance().getUserInfo().userid)){
                        listAdapter.removeAllFooterView();
                        View footerView = createEmptyView();
                        listAdapter.setFooterView(footerView, 0);
                        if (recyclerview.getItemDecorationCount() > 0) {
                            recyclerview.removeItemDecorationAt(0);
                        }
                    }else {
                        listAdapter.removeAllFooterView();
                        // Rows exist again, so a divider is added only if an earlier empty result
                        // removed it. This keeps dividers from stacking up.
                        if (recyclerview.getItemDecorationCount() == 0) {
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
                            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(App.instance.getContext(), R.drawable.divider));
                            recyclerview.addItemDecoration(dividerItemDecoration);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object bean) {
                if(unbinder == null){
                    return;
                }
                // The failure is cast to ApiError and its message is shown, and the spinner is
                // stopped. The current list stays as it was.
                ToastUtils.show(((ApiError) bean).getErrorMsg().toString());
                //取消刷新/加载
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Requests the current page without resetting it and appends the rows. page moves on only
     * after a full page, so after a failure the retry asks for the same page.
     */
    private void loadNextPage(){
        RequestCenter.getMySkillList(userId,String.valueOf(page), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<FindListMultipleItem.DataBean> itemListBeans;
                FindListMultipleItem model;
                if(unbinder == null){
                    return;
                }
                FindMultiAdapter listAdapter;
                if (recyclerview.getAdapter() != null) {
                    listAdapter = (FindMultiAdapter) recyclerview.getAdapter();
                    model = (FindListMultipleItem) data;
                    itemListBeans = model.getData();
                    listAdapter.addData(FindListMultipleItem.setSkillItemType(itemListBeans));
                    if (model.getData().size() < 10) {
                        // false keeps the end-of-list view visible under appended pages, unlike
                        // the first-page case.
                        listAdapter.loadMoreEnd(false);
                    } else {
                        listAdapter.loadMoreComplete();
                        page++;
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Object bean) {
                if(unbinder == null){
                    return;
                }
                // loadMoreFail puts the adapter into its failed load-more state, so the same page
                // can be requested again.
                if (recyclerview.getAdapter() != null) {
                    ((FindMultiAdapter) recyclerview.getAdapter()).loadMoreFail();
                }
                ToastUtils.show(((ApiError) bean).getErrorMsg().toString());
                //取消刷新/加载
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The contract for listener; notifyFragmentInteraction is its only caller here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Sends the collect toggle. Both callbacks are empty, so the result does not change the list.
     */
    private void submitCollect(String msgid, String reid, String relx) {
        RequestCenter.collectAnswer(msgid, reid, relx, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(Object bean) {

            }
        });
    }

    /**
     * msgtype is sent as text, and the like click passes 4.
     */
    private void submitPraise(String msgid, String reid, String relx, int msgtype) {
        RequestCenter.praiseComment(msgid, reid, relx, String.valueOf(msgtype), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(Object bean) {
            }
        });
    }

    /**
     * Builds the empty-state label 暂无技巧 (no skills yet): 12sp centred text in the press_no colour,
     * filling its parent, with 45 dp converted to pixels above and below.
     */
    private TextView createEmptyView() {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(getContext());
        textView.setText("暂无技巧");
        textView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, DensityUtil.dpToPx(App.instance.getContext(), 45), 0, DensityUtil.dpToPx(App.instance.getContext(), 45));
        textView.setLayoutParams(mLayoutParams);
        return textView;
    }


}
