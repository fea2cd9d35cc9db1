/*
 * Shows a two-column staggered grid of market goods under a shared header view, loaded page by
 * page through the presenter with pull-to-refresh and load-more. onLazyLoad wires the adapter,
 * header, spacing and listeners, turns the refresh spinner on and requests page 1 after a 500 ms
 * delay. The presenter answers through showHomeList or showError, which stop the spinner and then
 * replace, append or roll back a page. scrollOffset adds up the recycler's vertical scroll and
 * drives the back-to-top button, the optional ScrollListener and the alignment with the header's
 * own scroll position. EventBus messages, registered in onCreate and removed in onDestroy, can
 * reset the scroll or pass navigation data to the header.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.adapter.item.MarketGoodsAdapter;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketHomeListPresenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.widget.market.MarketHomeHeadView;
import com.elreria.baselib.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Arg;
import unnamed.EventMessage;
import unnamed.GridSpacingItemDecoration;
import unnamed.MarketHomeContract;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品列表
 **/
public class MarketHomeFragment extends BaseMvpFragment<MarketHomeContract.View, MarketHomeListPresenter> implements MarketHomeContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    public final static int TYPE_LIST = 0;
    public final static int TYPE_GRID = 1;
    /**
     * Argument key read in onCreate into userId; if the bundle lacks it, the cached user's id is
     * used instead.
     */
    public static final String KEY_USER_ID = "userid";

    /**
     * Receives the accumulated vertical scroll offset in pixels after each scroll of the list; set
     * through setScrollListener.
     */
    public interface ScrollListener {
        void onScroll(float height);
    }

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets recyclerview,
     * iv_up and refresh back to null.
     */
    public Unbinder unbinder;

    @BindView(R.id.iv_up)
    public ImageView iv_up;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    public int page = 0;

    /**
     * Running sum of the dy values the recycler reports, so it tracks pixels scrolled from the
     * top; set back to 0 whenever the list jumps to position 0.
     */
    public int scrollOffset = 0;

    /**
     * Created in onCreate, before any view exists, so EventBus messages can reach it early;
     * onLazyLoad attaches it to each new adapter as the header.
     */
    public MarketHomeHeadView headView;

    /**
     * In this class the handler only posts the delayed first-page request; its message handling
     * adds nothing beyond the base class.
     */
    public BaseFragment.WeakHandler handler = new BaseFragment.WeakHandler<MarketHomeFragment>(this) {
        @Override
        public void onHandleMessage(MarketHomeFragment fragment, Message msg) {
            super.onHandleMessage(fragment, msg);

        }
    };

    public ScrollListener scrollListener;

    /**
     * Filled from the arguments in onCreate, and saved and restored under its own key by
     * MarketHomeFragmentAutoSaveState.
     */
    @Arg
    public String userId;

    private TextView createEmptyView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        TextView emptyView = new TextView(getContext());
        emptyView.setText("");
        emptyView.setTextColor(ContextCompat.getColor(App.instance.getContext(), R.color.press_no));
        emptyView.setTextSize(12);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, DensityUtil.dip2px(App.instance.getContext(), 45), 0, DensityUtil.dip2px(App.instance.getContext(), 45));
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    /**
     * Requests page 1; showHomeList replaces the list rather than appending only when the
     * presenter's page number reads 1.
     */
    private void requestFirstPage() {
        presenter.loadHomeList(1);
    }

    /**
     * The argument bundle is empty, so onCreate falls back to the cached user's id.
     */
    public static MarketHomeFragment newInstance() {
        MarketHomeFragment fragment = new MarketHomeFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sticky main-thread subscriber, so the last sticky message is also delivered at registration.
     * Code 93 carries a Boolean asking to align the list with the header, code 92 carries an int
     * where -1 jumps to the top while this fragment is visible, and code 97 passes its data to the
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void EventBusHandler(EventMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case 93:
                // The data must be a non-null Boolean; the cast unboxes it and throws for anything
                // else.
                boolean shouldScrollToTop = (boolean) messageEvent.getData();
                if (shouldScrollToTop) {
                    syncRecyclerScroll();
                }
                break;
            case 92:
                int dy = (int) messageEvent.getData();
                if (isVisible()) {
                    if (dy == -1) {
                        if (recyclerview != null) {
                            scrollOffset = 0;
                            iv_up.setVisibility(View.GONE);
                            recyclerview.scrollToPosition(0);
                        }
                    }

                }
                break;
            case 97:
                // headView is built in onCreate just before registration, so it exists for every
                // delivered message.
                headView.onNavDataLoaded(messageEvent.getData());
                break;
        }
    }

    /**
     * Scrolls the list by the gap between the header's scroll position and scrollOffset: a header
     * at 600 and an offset of 450 scrolls down 150 pixels. The onScrolled callbacks from that
     * scroll add to scrollOffset and bring it toward the header's value.
     */
    public void syncRecyclerScroll() {
        if (recyclerview != null && headView.getMarketScrollY() - scrollOffset != 0) {
            recyclerview.scrollBy(0, headView.getMarketScrollY() - scrollOffset);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headView = new MarketHomeHeadView(getContext());

        // Sticky events may be delivered during this call, before the view exists; the scroll
        // handlers guard against the null recyclerview.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // A missing key falls back to the cached user's id; with no arguments at all, userId
            // keeps its current value.
            userId = getArguments().getString(KEY_USER_ID, Cache.getInstance().getUserInfo().userid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View views = inflater.inflate(getLayoutId(), container, false);
        // Until this runs, and again after onDestroyView, the bound view fields are null.
        unbinder = ButterKnife.bind(this, views);
        return views;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate rather than with the view, so messages can
        // still arrive between onDestroyView and here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MarketGoodsAdapter goodsAdapter = (MarketGoodsAdapter) recyclerview.getAdapter();
        if (!ButtonUtil.isFastClick()) {
            if (goodsAdapter != null) {

            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page for the tapped goods; nothing happens if the fragment is detached
        // or no adapter is set.
        BaseQuickAdapter goodsAdapter = (MarketGoodsAdapter) recyclerview.getAdapter();

        if (getActivity() != null && goodsAdapter != null) {
            GoodsDetailActivity.openShopDetail(getActivity(), (ShopListContent) goodsAdapter.getItem(position));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the presenter's page number before requesting it, e.g. from 3 to 4; showError
        // steps it back if that load-more fails.
        presenter.setPageNum(presenter.getPageNum() + 1);
        presenter.loadHomeList(presenter.getPageNum());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        //刷新数据，当前加载页为第1页
        requestFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The header's banner runs only while this page is shown to the user; headView is still
        // null only if this is called before onCreate.
        if (isVisibleToUser) {
            if (headView != null) {
                headView.startBanner();
            }
        } else {
            if (headView != null) {
                headView.stopBanner();
            }
        }
    }



    @Override
    public void showProgressDialog(String msg) {
        super.showProgressDialog(msg);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();

    }

    @Override
    public void finish() {

    }

    @Override
    public void showError(Object o) {
        // Stops the spinner. If a load-more was in flight, it undoes the increment from
        // onLoadMoreRequested and marks the load-more as failed.
        if (this.refresh != null && this.refresh.isRefreshing()) {
            this.refresh.setRefreshing(false);
        }
        if (this.recyclerview != null && this.recyclerview.getAdapter() instanceof MarketGoodsAdapter) {
            MarketGoodsAdapter adapter = (MarketGoodsAdapter) this.recyclerview.getAdapter();
            if (adapter.isLoading()) {
                presenter.setPageNum(presenter.getPageNum() - 1);
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public MarketHomeListPresenter createPresenter() {
        return new MarketHomeListPresenter();
    }

    @Override
    public MarketHomeContract.View createView() {
        return this;
    }

    @Override
    public void showHomeList(Object o) {
        // The result must be a ShopListModule.
        ShopListModule data = (ShopListModule) o;
        if (this.refresh != null && this.refresh.isRefreshing()) {
            this.refresh.setRefreshing(false);
        }

        if (this.recyclerview != null && this.recyclerview.getAdapter() != null
                && this.recyclerview.getAdapter() instanceof MarketGoodsAdapter) {
            MarketGoodsAdapter adapter = (MarketGoodsAdapter) this.recyclerview.getAdapter();
            // Page 1 replaces the list and any other page appends. An empty page ends load-more,
            // so no further pages are asked for; otherwise load-more completes and can fire again.
            if (presenter.getPageNum() != 1) {
                adapter.addData(data.data);
            } else {
                adapter.setNewData(data.data);
            }
            if (data.data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_home;
    }

    @Override
    public void onLazyLoad(View contentView, Bundle savedInstanceState) {
        super.onLazyLoad(contentView, savedInstanceState);
        if (this.refresh != null) {
            // The spinner is switched on here and stays visible until the delayed first request
            // answers through showHomeList or showError.
            this.refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
            this.refresh.setOnRefreshListener(this);
            this.refresh.setRefreshing(true);
        }

        // A fresh adapter is built each time this runs, and the same header instance is moved onto
        // it.
        BaseQuickAdapter<ShopListContent, BaseViewHolder> adapter = new MarketGoodsAdapter(R.layout.item_market_goods, false);

        headView.setMarketHomeFragment(this);
        // The header may still sit in an earlier view hierarchy, and a view can have only one
        // parent, so it is detached before being added again.
        if (headView.getParent() != null) {
            ((ViewGroup) headView.getParent()).removeView(headView);
        }
        adapter.setHeaderView(headView);

        presenter.loadVipEndTime();

        /**
         * 设置间距
         */
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(15);
        // The spacing of 15 also applies around the outer edges, the header and the footers.
        gridSpacingItemDecoration.setIncludeEdge(true);
        gridSpacingItemDecoration.setHeadersIncluded(true);
        gridSpacingItemDecoration.setFootersIncluded(true);
        recyclerview.addItemDecoration(gridSpacingItemDecoration);

        /**
         * 设置排版
         */
        StaggeredGridLayoutManager sl = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(sl);
        recyclerview.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerview);
        //设置事件监听
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        //解决默认闪烁效果
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        // The first page is requested 500 ms after setup rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFirstPage();
            }
        }, 500);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down 120 and then up 50 leaves 70; only above 200 does the back-to-top
                // button show.
                scrollOffset += dy;
                if (scrollListener != null) {
                    scrollListener.onScroll(scrollOffset);
                }
                if (scrollOffset > 200) {
                    iv_up.setVisibility(View.VISIBLE);
                } else {
                    iv_up.setVisibility(View.GONE);
                }
            }
        });

        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset by hand, because jumping to position 0 does not unwind the accumulated dy
                // values.
                scrollOffset = 0;
                iv_up.setVisibility(View.GONE);
                recyclerview.scrollToPosition(0);
            }
        });
    }


    /**
     * Stores userId under KEY_USER_ID for onCreate to read.
     */
    public static MarketHomeFragment newInstanceForUser(int type, String userId) {
        MarketHomeFragment fragment = new MarketHomeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
