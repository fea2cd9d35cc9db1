/*
 * Shows an order-success screen: a two-column goods grid whose header shows the order price and
 * offers "go shopping" and "see order" actions. onCreate reads the order and page type from the
 * arguments that newInstance writes, and onCreateView needs that order both to build the header
 * and to hand it to the presenter before status polling starts. The MarketOrderView callbacks
 * update the screen: onGoodsLoaded only settles the grid's load-more state, clearList empties the
 * grid, setPageType retypes the header, and finish closes the host activity. Reaching the end of
 * the grid advances the presenter's page index and fetches again. The fragment is registered on
 * EventBus from onCreate to onDestroy.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.UdiaoMainActivity;
import com.lanvaria.udiao685216.activity.market.MarketOrderConfirmActivity;
import com.lanvaria.udiao685216.adapter.item.MarketGoodsAdapter;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.module.market.MarketGoodsListModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketOrderQueryPresenter;
import com.lanvaria.udiao685216.widget.market.MarketOrderSuccessHeader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.FragmentMarketOrderSuccessBinding;
import unnamed.MarketOrderContract;
import unnamed.SpacingItemDecoration;
import org.greenrobot.eventbus.Subscribe;

public class MarketOrderSuccessFragment extends BaseMvpFragment<MarketOrderContract.MarketOrderView, MarketOrderQueryPresenter> implements
        MarketOrderContract.MarketOrderView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Bundle key under which newInstance stores the serialized OrderBean and onCreate reads it
     * back.
     */
    public static final String ARG_ORDER_NUM = "arg_order_num";
    public static final String ARG_PAGE_TYPE = "arg_page_type";

    /**
     * Values for pageType; with PAGE_TYPE_DEFAULT, onItemClick returns at once, and either value
     * is forwarded to the header through setType.
     */
    public static final int PAGE_TYPE_DEFAULT = 0;
    public static final int PAGE_TYPE_ALT = 1;


    public FragmentMarketOrderSuccessBinding binding;
    public OrderBean order;
    /**
     * Stays null until onCreateView builds it, and never gets built when there is no order;
     * setPageType calls into it, so it relies on the view having been created with an order.
     */
    public MarketOrderSuccessHeader header;
    /**
     * 页面类型
     */
    public int pageType = PAGE_TYPE_DEFAULT;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_order_confirm;
    }

    @Override
    public MarketOrderContract.MarketOrderView createView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {

        }
    }

    @Override
    public void showProgressDialog(String message) {
        super.showProgressDialog(message);

    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void onGoodsLoaded(Object object) {
        // The contract passes a plain Object, so the presenter has to hand over a
        // MarketGoodsListModule here; any other type fails this cast.
        MarketGoodsListModule module = (MarketGoodsListModule) object;
        if (module != null && (module.getData() != null)) {
            if (binding.rvGoods != null && binding.rvGoods.getAdapter() != null && binding.rvGoods.getAdapter() instanceof MarketGoodsAdapter) {
                MarketGoodsAdapter adapter = (MarketGoodsAdapter) binding.rvGoods.getAdapter();
                int pageIndex = presenter.getPageIndex();
                // A page with fewer than 10 items is treated as the last one: with 7 items,
                // loadMoreEnd stops further requests; with 10, loadMoreComplete lets the next
                // scroll to the end call onLoadMoreRequested again.
                if (module.getData() != null && module.getData().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Ignores its argument and replaces the adapter's data with a new empty list.
     */
    @Override
    public void clearList(Object object) {
        ((MarketGoodsAdapter) binding.rvGoods.getAdapter()).setNewData(new ArrayList<>());
    }

    @Override
    public void finish() {
        getActivity().finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In the default page type, item taps do nothing.
        if (pageType == PAGE_TYPE_DEFAULT) {
            return;
        }
        MarketGoodsAdapter marketAdapter = (MarketGoodsAdapter) adapter;
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is raised before the fetch, so the request asks for the next page: from page
        // 1, the call fetches page 2.
        presenter.setPageIndex(presenter.getPageIndex() + 1);
        presenter.fetchOrderDetail(presenter.getPageIndex());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // When the key is absent this is null, and onCreateView then shows a toast and closes
            // the activity.
            order = (OrderBean) getArguments().getSerializable(ARG_ORDER_NUM);
            // A missing key yields 0, which is PAGE_TYPE_DEFAULT.
            pageType = getArguments().getInt(ARG_PAGE_TYPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Posted on every view creation and before the order check, so subscribers receive code 90
        // even when the screen closes right away.
        EventBus.getDefault().post(new EventMessage(90));
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        BaseQuickAdapter<ShopListContent, BaseViewHolder> adapter;
        adapter = new MarketGoodsAdapter(R.layout.item_market_goods, true);

        // The header reads the order's price, so the order from onCreate is needed by this point.
        // With no order, the user gets a toast and the host activity is closed.
        if (order == null) {
            ToastUtils.show("暂无订单信息，请稍后再试");
            getActivity().finish();
            return binding.getRoot();
        }
        header = new MarketOrderSuccessHeader(getContext(), order.getPrice());
        header.setMarketOrderHeaderInterface(new MarketOrderSuccessHeader.MarketOrderSuccessHeaderListener() {
            @Override
            public void onGoShoppingClick() {
                UdiaoMainActivity.launchJumpToMarket(getContext());
                // Both header actions finish the host activity, so this screen does not stay
                // behind the one that opens next.
                finish();
            }

            @Override
            public void onSeeOrderClick() {
                finish();
                MarketOrderConfirmActivity.start(getContext(), 3, order);
            }
        });
        // Applies the type from the arguments; setPageType can change it later.
        header.setType(pageType);
        adapter.addHeaderView(header);

        // Spacing of 15 goes on the outer edges as well, and the header is skipped.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(15);
        spacingItemDecoration.setIncludeEdge(true);
        spacingItemDecoration.setSkipHeader(true);
        binding.rvGoods.addItemDecoration(spacingItemDecoration);
        binding.rvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvGoods.setAdapter(adapter);
        // Binding the listener to rvGoods lets the adapter call onLoadMoreRequested when the user
        // scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, binding.rvGoods);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        ((SimpleItemAnimator) binding.rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);

        // Runs only when an order exists, because the null case has already returned; the
        // presenter gets the order before polling starts.
        presenter.setOrder(order);
        presenter.pollOrderStatus();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Building the fragment here puts the order and the page type in the arguments that onCreate
     * reads.
     */
    public static MarketOrderSuccessFragment newInstance(OrderBean order, int pageType) {

        MarketOrderSuccessFragment fragment = new MarketOrderSuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_NUM, order);
        args.putInt(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MarketOrderQueryPresenter createPresenter() {
        return new MarketOrderQueryPresenter();
    }

    /**
     * Updates both the field and the header, so the header has to exist at this point.
     */
    @Override
    public void setPageType(int pageType) {
        this.pageType = pageType;
        header.setType(this.pageType);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
