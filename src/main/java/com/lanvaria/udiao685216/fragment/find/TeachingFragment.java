/*
 * Shows a paginated, pull-to-refresh list of teaching videos, either for one user (when a user id
 * is passed in the arguments) or for everyone, and opens a video detail screen when a row is
 * tapped. The first load runs from onLazyLoad, a pull-down runs onRefresh, and scrolling to the
 * end runs onLoadMoreRequested; each path picks the per-user or the global request by whether
 * userId is non-empty. Responses are turned into DataBean rows typed as header or data and handed
 * to TeachListAdapterNew, which picks a layout per row type. The shared page counter decides which
 * page the next load-more asks for. View fields go null after onDestroyView, so every network
 * callback checks them before touching the list.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.TeachingListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.view.TeachingListHeaderView;
import com.elreria.baselib.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiError;
import unnamed.ListItemDecoration;
import unnamed.RequestCallback;

public class TeachingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    /**
     * Argument key under which newUserInstance stores the user id; onCreate reads it back from the
     * same key.
     */
    public static final String ARG_USER_ID = "userid";

    /**
     * Set only from the arguments; null or empty selects the all-teachings requests instead of the
     * per-user ones.
     */
    public String userId;

    public Unbinder unbinder;

    @BindView(R.id.teacking_list)
    public RecyclerView teackingList;

    public TeachingListHeaderView headerView;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Next page number to request on load-more. Each refresh resets it to 1 and asks for page 1; a
     * response with 10 or more data rows then increments it, so after a full first page the next
     * load-more asks for page 2.
     */
    public int page = 1;

    public ListItemDecoration itemDecoration;
    /**
     * Only refreshAllTeachings stores its call here; onDestroy cancels it, and the failure
     * callbacks check it so they can skip the error toast after cancellation.
     */
    public Call httpCall;


    public static TeachingFragment newInstance() {
        return new TeachingFragment();
    }

    /**
     * Passing a user id makes onRefresh, onLazyLoad and load-more all use the per-user requests.
     */
    public static TeachingFragment newUserInstance(String userid) {
        TeachingFragment fragment = new TeachingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread because it touches the RecyclerView; event code 38 scrolls the list
     * back to the first row, and all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        switch (event.getCode()) {
            case 38:
                if (teackingList != null) {
                    teackingList.smoothScrollToPosition(0);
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
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_USER_ID);
        }
        // Registered here and unregistered in onDestroy, so events can arrive after onDestroyView
        // has nulled the view; the handler's null check on teackingList covers that gap.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teaching, container, false);
        // Binding fills teackingList and refresh; the setup below relies on them until
        // onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, view);
        headerView = new TeachingListHeaderView(getContext());
        itemDecoration = new ListItemDecoration.Builder(1).build();
        if (refresh != null) {
            refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            refresh.setOnRefreshListener(this);
            // The spinner starts on so loading is visible until the first lazy-load callback turns
            // it off.
            refresh.setRefreshing(true);
        }
        // Starts with no rows; the refresh callbacks later replace the data with setNewData.
        TeachListAdapterNew listAdapter = new TeachListAdapterNew(null);
        listAdapter.setOnItemClickListener(this);
        // Tying load-more to teackingList makes scrolling near the end call onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(this, teackingList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        teackingList.setLayoutManager(linearLayoutManager);
        teackingList.setAdapter(listAdapter);
        teackingList.addItemDecoration(itemDecoration);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Canceling lets a failure callback see isCanceled and skip its error toast.
        if (httpCall != null) {
            httpCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets teackingList and refresh to null, which is why every network callback
        // checks them before use.
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap can arrive after detachment; without an activity there is nothing to start from.
        if (getActivity() == null) return;
        TeachListAdapterNew teachListAdapter = (TeachListAdapterNew) adapter;
        TeachingListModule.DataBean teachList = teachListAdapter.getItem(position);
        // Section header rows are not videos, so taps on them are ignored.
        if (teachList == null || teachList.getItemType() == TeachingListModule.DataBean.TYPE_HEADER) return;
        VideoDetailActivity.start(getActivity(), teachList.getId(), "2", true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreTeachings();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Same choice as onLazyLoad: a non-empty userId selects the per-user list.
        if (StringUtil.isNonEmpty(userId)) {
            refreshUserTeachings();
        } else {
            refreshAllTeachings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Performs the initial fetch, choosing the per-user or all-teachings request the same way
     * onRefresh does.
     */
    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        if (StringUtil.isNonEmpty(userId)) {
            refreshUserTeachings();
        } else {
            refreshAllTeachings();
        }
    }

    /**
     * Reloads page 1 of one user's teachings and replaces the whole list. Unlike
     * refreshAllTeachings, this list has no section headers, and an empty page shows the
     * empty-view footer. The call is not kept in httpCall, so onDestroy does not cancel it.
     */
    private void refreshUserTeachings() {
        page = 1;
        RequestCenter.getUserTeachingList(userId, String.valueOf(page), new RequestCallback() {
            @Override
            public void onFailure(Object error) {
                // The error toast shows unless the stored call was canceled; with no stored call
                // it always shows.
                if (httpCall == null || !httpCall.isCanceled()) {
                    ApiError apiError = (ApiError) error;
                    ToastUtils.show(apiError.getCode().toString() + apiError.getMessage());
                }
                // The spinner is stopped on failure as well as success, so a failed refresh does
                // not leave it spinning.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object module) {
                // The response can arrive after onDestroyView has nulled the view, in which case
                // the result is dropped.
                if (teackingList == null || teackingList.getAdapter() == null)
                    return;
                if (!(teackingList.getAdapter() instanceof TeachListAdapterNew)) return;
                TeachingListModule teachListModule = (TeachingListModule) module;
                TeachListAdapterNew adapter = (TeachListAdapterNew) teackingList.getAdapter();
                // When the first page is empty, the footer is replaced with the "no teachings"
                // view. Removing old footers first keeps repeated refreshes from stacking them, and
                // a later non-empty page from showing it under the rows.
                adapter.removeAllFooterView();
                if (teachListModule.getData().size() <= 0) {
                    adapter.setFooterView(getEmptyView(), LinearLayout.VERTICAL);
                }
                List<TeachingListModule.DataBean> beans = new ArrayList<>();
                if (teachListModule.getData().size() > 0) {
                    for (TeachingListModule.DataBean item : teachListModule.getData()) {
                        // TYPE_DATA is the video row layout registered in TeachListAdapterNew.
                        item.setItemType(TeachingListModule.DataBean.TYPE_DATA);
                        beans.add(item);
                    }
                }
                adapter.setNewData(beans);
                // Fewer than 10 rows marks the last page and loadMoreEnd stops further load-more
                // calls; with 10 or more, page moves from 1 to 2 and load-more stays active.
                if (teachListModule.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    adapter.loadMoreComplete();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Reloads page 1 of all teachings as two sections: featured rows under one header row, then
     * regular rows under another, each header added only when its section has rows. The call is
     * kept in httpCall so onDestroy can cancel it.
     */
    private void refreshAllTeachings() {
        page = 1;
        httpCall = RequestCenter.getTeachingList(String.valueOf(page), new RequestCallback() {
            @Override
            public void onFailure(Object error) {
                if (!httpCall.isCanceled()) {
                    ApiError apiError = (ApiError) error;
                    ToastUtils.show(apiError.getCode().toString() + apiError.getMessage());
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object module) {
                if (teackingList == null || teackingList.getAdapter() == null)
                    return;
                if (!(teackingList.getAdapter() instanceof TeachListAdapterNew)) return;
                TeachingListModule teachListModule = (TeachingListModule) module;
                TeachListAdapterNew adapter = (TeachListAdapterNew) teackingList.getAdapter();

                List<TeachingListModule.DataBean> beans = new ArrayList<>();
                if (teachListModule.getPerfact().size() > 0) {
                    // Header rows are built locally with only a type and a title;
                    // TeachListAdapterNew shows that title through pinnedHeaderName.
                    beans.add(new TeachingListModule.DataBean(TeachingListModule.DataBean.TYPE_HEADER, "精品推荐"));
                    for (TeachingListModule.DataBean item : teachListModule.getPerfact()) {
                        item.setItemType(TeachingListModule.DataBean.TYPE_DATA);
                        beans.add(item);
                    }

                }
                if (teachListModule.getData().size() > 0) {
                    beans.add(new TeachingListModule.DataBean(TeachingListModule.DataBean.TYPE_HEADER, "全部教学"));
                    for (TeachingListModule.DataBean item : teachListModule.getData()) {
                        item.setItemType(TeachingListModule.DataBean.TYPE_DATA);
                        beans.add(item);
                    }

                }
                // setNewData replaces all earlier rows, so repeated refreshes never duplicate
                // items.
                adapter.setNewData(beans);
                // Only the regular data list counts toward the page size, not the featured rows:
                // with 3 featured and 10 data rows the list shows 15 entries (two of them headers)
                // and page advances to 2.
                if (teachListModule.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    adapter.loadMoreComplete();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Appends the page stored in page, using the per-user or all-teachings request with the same
     * userId choice as onRefresh. Rows are added after the existing ones, and no headers or empty
     * footer are built here, so later pages continue the last section.
     */
    private void loadMoreTeachings() {
        if (StringUtil.isNonEmpty(userId)) {
            RequestCenter.getUserTeachingList(userId, String.valueOf(page), new RequestCallback() {
                @Override
                public void onFailure(Object error) {
                    // loadMoreFail marks this load-more as failed; page is not advanced, so the
                    // next attempt asks for the same page again.
                    if (teackingList != null && teackingList.getAdapter() instanceof TeachListAdapterNew) {
                        ((TeachListAdapterNew) teackingList.getAdapter()).loadMoreFail();
                    }
                    if (httpCall == null || !httpCall.isCanceled()) {
                        ApiError apiError = (ApiError) error;
                        ToastUtils.show(apiError.getCode().toString() + apiError.getMessage());
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(Object module) {
                    if (teackingList == null || teackingList.getAdapter() == null)
                        return;
                    if (!(teackingList.getAdapter() instanceof TeachListAdapterNew)) return;
                    TeachingListModule teachListModule = (TeachingListModule) module;
                    TeachListAdapterNew adapter = (TeachListAdapterNew) teackingList.getAdapter();
                    List<TeachingListModule.DataBean> beans = new ArrayList<>();
                    if (teachListModule.getData().size() > 0) {
                        for (TeachingListModule.DataBean item : teachListModule.getData()) {
                            item.setItemType(TeachingListModule.DataBean.TYPE_DATA);
                            beans.add(item);
                        }
                    }
                    // addData appends after the existing rows; an empty page adds nothing, and
                    // loadMoreEnd below then ends paging.
                    adapter.addData(beans);
                    // Same rule as the refresh: 10 or more rows advances page (for example from 2
                    // to 3), fewer ends load-more.
                    if (teachListModule.getData().size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            });
        } else {
            // This call is not stored, so httpCall here still refers to the last
            // refreshAllTeachings call.
            RequestCenter.getTeachingList(String.valueOf(page), new RequestCallback() {
                @Override
                public void onFailure(Object error) {
                    if (teackingList != null && teackingList.getAdapter() instanceof TeachListAdapterNew) {
                        ((TeachListAdapterNew) teackingList.getAdapter()).loadMoreFail();
                    }
                    if (!httpCall.isCanceled()) {
                        ApiError apiError = (ApiError) error;
                        ToastUtils.show(apiError.getCode().toString() + apiError.getMessage());
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(Object module) {
                    if (teackingList == null || teackingList.getAdapter() == null)
                        return;
                    if (!(teackingList.getAdapter() instanceof TeachListAdapterNew)) return;
                    TeachingListModule teachListModule = (TeachingListModule) module;
                    TeachListAdapterNew adapter = (TeachListAdapterNew) teackingList.getAdapter();
                    List<TeachingListModule.DataBean> beans = new ArrayList<>();
                    if (teachListModule.getData().size() > 0) {
                        for (TeachingListModule.DataBean item : teachListModule.getData()) {
                            item.setItemType(TeachingListModule.DataBean.TYPE_DATA);
                            beans.add(item);
                        }
                    }
                    adapter.addData(beans);
                    if (teachListModule.getData().size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            });
        }

    }

    /**
     * Single-layout adapter that binds a video row with the same rules as the data case of
     * TeachListAdapterNew.
     */
    public class TeachListAdapter extends BaseQuickAdapter<TeachingListModule.DataBean, BaseViewHolder> {
        public TeachListAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        public void convert(BaseViewHolder helper, TeachingListModule.DataBean item) {
            ShowImageUtils.showRoundedImage(item.getCover(), 4, (ImageView) helper.getView(R.id.cover));
            // A cost of exactly "0" means free: the count shows the look count and the price shows
            // the free label in charge_free; any other cost shows the buy count and the cost with
            // a currency suffix in color_fd7d5f.
            helper.setText(R.id.count, "0".equals(item.getCost()) ? String.format("%s次观看", item.getLookcount()) : String.format("%s人打赏", item.getBuycount()))
                    .setText(R.id.vtime, item.getVtime())
                    .setText(R.id.price, "0".equals(item.getCost()) ? "免费" : String.format("%s钓币", item.getCost()))
                    .setTextColor(R.id.price, ContextCompat.getColor(App.instance.getContext(), "0".equals(item.getCost()) ? R.color.charge_free : R.color.color_fd7d5f))
                    .setText(R.id.title, StringUtil.toFullWidth(item.getTitle())).setText(R.id.nickname, item.getNickname());
            ((TextView) helper.getView(R.id.title)).getPaint().setFakeBoldText(true);

        }
    }

    /**
     * 无数据的空View
     */
    private TextView getEmptyView() {
        // MATCH_PARENT in both directions plus the 45dp vertical padding below gives the footer a
        // centered message with fixed space above and below it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView emptyView = new TextView(getContext());
        emptyView.setText("暂无教学");
        emptyView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        emptyView.setTextSize(12);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, DensityUtil.dip2px(App.instance.getContext(), 45), 0, DensityUtil.dip2px(App.instance.getContext(), 45));
        emptyView.setLayoutParams(lp);
        return emptyView;
    }

    /**
     * Each row's item type picks between the section header layout and the video row layout
     * registered in the constructor, so every bean has its type set before it is added.
     */
    public class TeachListAdapterNew extends BaseMultiItemQuickAdapter<TeachingListModule.DataBean, BaseViewHolder> {

        public TeachListAdapterNew(List<TeachingListModule.DataBean> data) {
            super(data);

            addItemType(TeachingListModule.DataBean.TYPE_HEADER, R.layout.item_stock_header);
            addItemType(TeachingListModule.DataBean.TYPE_DATA, R.layout.item_teaching_listnew);
        }


        @Override
        public void convert(BaseViewHolder helper, TeachingListModule.DataBean item) {
            // Null rows are skipped instead of bound.
            if (item == null) return;
            // The view type comes from the item type set on each bean in the refresh and load-more
            // callbacks.
            switch (helper.getItemViewType()) {
                case TeachingListModule.DataBean.TYPE_HEADER:
                    ((TextView) helper.getView(R.id.teach_stock_header)).getPaint().setFakeBoldText(true);
                    helper.setText(R.id.teach_stock_header, item.pinnedHeaderName);//设置标题名称
                    break;
                case TeachingListModule.DataBean.TYPE_DATA:
                    // Same binding rules as TeachListAdapter: cost "0" selects the free label and
                    // the look count, any other cost shows the price and the buy count.
                    ShowImageUtils.showRoundedImage(item.getCover(), 4, (ImageView) helper.getView(R.id.cover));
                    helper.setText(R.id.count, "0".equals(item.getCost()) ? String.format("%s次观看", item.getLookcount()) : String.format("%s人打赏", item.getBuycount()))
                            .setText(R.id.vtime, item.getVtime())
                            .setText(R.id.price, "0".equals(item.getCost()) ? "免费" : String.format("%s钓币", item.getCost()))
                            .setTextColor(R.id.price, ContextCompat.getColor(App.instance.getContext(), "0".equals(item.getCost()) ? R.color.charge_free : R.color.color_fd7d5f))
                            .setText(R.id.title, StringUtil.toFullWidth(item.getTitle())).setText(R.id.nickname, item.getNickname());
                    ((TextView) helper.getView(R.id.title)).getPaint().setFakeBoldText(true);
                    break;
            }

        }
    }

}
