/*
 * Shows market goods in a two-column staggered grid, loaded in pages through
 * MarketGoodsListPresenter. onCreate reads the classify id and the user id from the arguments.
 * onLazyLoad then wires the refresh layout, adapter, decoration and scroll listener, and 500 ms
 * later requests page 1. Swipe refresh and EventBus codes 98 and 92 also request page 1. Load-more
 * advances the presenter's page number and requests that page. onSuccess replaces or appends items
 * depending on that page number, and onFailure steps it back. A running scroll total shows the
 * back-to-top button once it passes 200.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.adapter.item.MarketGoodsAdapter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketGoodsListPresenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.elreria.baselib.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.Arg;
import unnamed.EventMessage;
import unnamed.FragmentMarketClassifyBinding;
import unnamed.GridSpacingItemDecoration;
import unnamed.MarketGoodsListContract;
import org.greenrobot.eventbus.Subscribe;

public class MarketGoodsListFragment extends BaseMvpFragment<MarketGoodsListContract.GoodsListView, MarketGoodsListPresenter> implements MarketGoodsListContract.GoodsListView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 标签id
     */
    public static final String ARG_CLASSIFY_ID = "goodsClassify_id";
    public static final String ARG_USER_ID = "userid";


    /**
     * Saved to and restored from a Bundle by MarketGoodsListFragmentAutoSaveState under the key
     * "mUserid".
     */
    @Arg
    public String userId;


    public FragmentMarketClassifyBinding binding;
    /**
     * Stays at -1 when the arguments carry no classify id. It is handed to the presenter in
     * onLazyLoad and compared against the data of code 92 events.
     */
    public int classifyId = -1;
    /**
     * Running sum of the vertical scroll deltas since the last reset. It is reset by the
     * back-to-top button and by a matching code 92 event.
     */
    public int scrollDistance = 0;


    @Override
    public MarketGoodsListContract.GoodsListView createView() {
        // The fragment is its own contract view, so the presenter's results come back to onSuccess
        // and onFailure here.
        return this;
    }

    @Override
    public void finish() {

    }

    /**
     * For example, page 1 with 10 items replaces the grid and allows more loading. Page 3 with 4
     * items appends and ends loading.
     */
    @Override
    public void onSuccess(Object o) {
        ShopListModule mData = (ShopListModule) o;
        if (mData != null && mData.data != null) {
            // If the adapter is not yet attached, which happens before onLazyLoad, the response is
            // dropped and the spinner is left as it is.
            if (binding.recyclerView == null || binding.recyclerView.getAdapter() == null || !(binding.recyclerView.getAdapter() instanceof MarketGoodsAdapter)) {
                return;
            }
            MarketGoodsAdapter adapter = (MarketGoodsAdapter) binding.recyclerView.getAdapter();
            // Whether to replace or append is decided by the presenter's page number when the
            // response arrives, not by the page that was requested.
            if (presenter.getPageNum() != 1) {
                adapter.addData(mData.data);
            } else {
                adapter.setNewData(mData.data);
            }
            // 10 acts as the full page size: fewer items mark the end of the list, while exactly
            // 10 lets another load-more fire.
            if (mData.data.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Stops the spinner started by lazy load, pull-to-refresh or an EventBus reload.
            if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(Object response) {
        // A failed first page stops the spinner. A failed load-more is marked failed and its page
        // number is taken back so a retry asks for the same page.
        if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        } else if (presenter.getPageNum() > 1) {
            // For example, a failed page 3 resets the number to 2, and the next load-more
            // increments it back to 3.
            presenter.setPageNum(presenter.getPageNum() - 1);
            if (binding.recyclerView != null && binding.recyclerView.getAdapter() instanceof MarketGoodsAdapter) {
                ((MarketGoodsAdapter) binding.recyclerView.getAdapter()).loadMoreFail();
            }
        }
        // The cast assumes the presenter reports failures as ApiError; the toast is shown in every
        // failure branch.
        ApiError err = (ApiError) response;
        ToastUtils.show(err.getMessage());
    }

    @Override
    public MarketGoodsListPresenter createPresenter() {
        return new MarketGoodsListPresenter();
    }


    /**
     * 根据商品分类构建Fragment
     *
     * @param classifyId 商品分类
     */
    public static MarketGoodsListFragment newInstanceByClassify(int classifyId) {
        // Puts only the classify id in the bundle; onCreate then falls back to the cached user's
        // id for userId.
        MarketGoodsListFragment fragment = new MarketGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CLASSIFY_ID, classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 根据用户id构建Fragment
     */
    public static MarketGoodsListFragment newInstanceByUser(int classifyId, String userid) {
        // Puts only the user id in the bundle.
        MarketGoodsListFragment fragment = new MarketGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_USER_ID, userid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage eventMessage) {
        // Both codes show the spinner and reload page 1; code 92 may also scroll back to the top
        // first.
        switch (eventMessage.getCode()) {
            case 98:
                binding.refreshLayout.setRefreshing(true);
                requestFirstPage();
                break;
            case 92:
                // The event data is unboxed to an int. Only a visible instance with the same
                // classify id scrolls to the top, but every registered instance reloads.
                int classifyId = (int) eventMessage.getData();
                if (isVisible() && this.classifyId == classifyId) {
                    if (binding.recyclerView != null) {
                        scrollDistance = 0;
                        binding.backTop.setVisibility(View.GONE);
                        binding.recyclerView.scrollToPosition(0);
                    }
                }
                binding.refreshLayout.setRefreshing(true);
                requestFirstPage();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onClick(View v) {
        binding.refreshLayout.setRefreshing(true);
        ((MarketGoodsAdapter) binding.recyclerView.getAdapter()).setNewData(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // The default userid from Cache is evaluated on every call, even when the bundle holds
            // ARG_USER_ID.
            userId = getArguments().getString(ARG_USER_ID, Cache.getInstance().getUserInfo().userid);
            classifyId = getArguments().getInt(ARG_CLASSIFY_ID, -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_classify;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showProgressDialog(String message) {
        super.showProgressDialog(message);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    /**
     * Used only to delay the first page request in onLazyLoad.
     */
    public BaseFragment.WeakHandler handler = new BaseFragment.WeakHandler<MarketGoodsListFragment>(this) {
        @Override
        public void onHandleMessage(MarketGoodsListFragment inst, Message msg) {
            super.onHandleMessage(inst, msg);
        }
    };

    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
            binding.refreshLayout.setOnRefreshListener(this);
            // The spinner stays on until onSuccess or onFailure turns it off.
            binding.refreshLayout.setRefreshing(true);
        }

        // Set before the delayed first request so page 1 is fetched for this classify id.
        presenter.setCategoryId(classifyId);

        MarketGoodsAdapter adapter = new MarketGoodsAdapter(R.layout.item_market_goods, false);
        int space = 15;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(space);
        gridSpacingItemDecoration.setIncludeTop(false);
        gridSpacingItemDecoration.setIncludeEdge(true);
        gridSpacingItemDecoration.setIncludeBottom(true);
        binding.recyclerView.addItemDecoration(gridSpacingItemDecoration);
        //设置布局管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested as the
        // user nears the end of the list.
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up. For example,
                // going down 250 shows the button, and then going up 100 leaves 150, which hides
                // it.
                scrollDistance += dy;
                if (scrollDistance > 200) {
                    binding.backTop.setVisibility(View.VISIBLE);
                } else {
                    binding.backTop.setVisibility(View.GONE);
                }
            }
        });
        binding.backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollDistance = 0;
                binding.backTop.setVisibility(View.GONE);
                binding.recyclerView.scrollToPosition(0);

            }
        });
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Delayed 500 ms through the weak handler; the request then goes through requestFirstPage
        // like a refresh.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFirstPage();
            }
        }, 500);


    }


    @NonNull
    private TextView createEmptyView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(getContext());
        textView.setText("");
        textView.setTextColor(ContextCompat.getColor(App.instance.getAppContext(), R.color.press_no));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, DensityUtil.dip2px(App.instance.getAppContext(), 45f), 0, DensityUtil.dip2px(App.instance.getAppContext(), 45f));
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MarketGoodsAdapter mAdapter = (MarketGoodsAdapter) binding.recyclerView.getAdapter();
        if (ButtonUtil.isFastClick()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Bails out when the fragment is detached or no adapter is attached before reading the
        // item.
        MarketGoodsAdapter mAdapter = (MarketGoodsAdapter) binding.recyclerView.getAdapter();
        if (getActivity() == null || mAdapter == null) {
            return;
        }
        // The tapped item is passed straight to GoodsDetailActivity.openShopDetail.
        ShopListContent data = mAdapter.getItem(position);
        GoodsDetailActivity.openShopDetail(getActivity(), data);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, so onSuccess sees a value other than 1
        // and appends; onFailure undoes the step.
        presenter.setPageNum(presenter.getPageNum() + 1);
        presenter.loadGoodsList(presenter.getPageNum());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1; the refresh layout shows its own spinner.
        requestFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 网络请求第一页数据
     */
    private void requestFirstPage() {
        // Passes 1 directly; onSuccess still decides between replacing and appending from
        // presenter.getPageNum().
        presenter.loadGoodsList(1);
    }

}
