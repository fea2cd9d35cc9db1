/*
 * Shows a paged, pull-to-refresh list of after-sale orders and sends taps on a row to the
 * after-sale screen, a delete confirmation or a support chat. onCreateView registers with
 * EventBus, passes the order type from the arguments to the presenter, wires the adapter and at
 * once asks for page 1 through fetchOrderCount. The presenter answers with showData or showError.
 * These share the presenter's page index with onLoadMoreRequested: index 1 replaces the rows, a
 * higher index appends them. An EventBus message with code 90 reloads page 1.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellActivity;
import com.lanvaria.udiao685216.adapter.MarketOrderASListAdapter;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.MarketOrderListModule;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketOrderMyPresenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FragmentMarketMyBinding;
import unnamed.MarketOrderMyContract;
import unnamed.EventMessage;
import unnamed.SpaceItemDecoration;
import org.greenrobot.eventbus.Subscribe;

/**
 * 售后订单列表
 */

public class MarketOrderASFragment extends BaseMvpFragment<MarketOrderMyContract.View2, MarketOrderMyPresenter> implements MarketOrderMyContract.View2, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView. initData, showData and showError reach the refresh layout and list
     * through it, so they need onCreateView to have run first.
     */
    public FragmentMarketMyBinding binding;
    public int orderType = 0;
    /**
     * Bundle key written by newInstance and read back in onCreateView.
     */
    public final static String ORDER_TYPE_KEY = "orderType";

    /**
     * Puts the order type in the arguments Bundle rather than a field, so the value survives when
     * the system recreates the fragment.
     */
    public static MarketOrderASFragment newInstance(int orderType) {
        MarketOrderASFragment fragment = new MarketOrderASFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE_KEY, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MarketOrderMyContract.View2 createView() {
        return this;
    }

    @Override
    public MarketOrderMyPresenter createPresenter() {
        return new MarketOrderMyPresenter();
    }



    /**
     * Turns the refresh spinner on before asking for page 1; showData or showError turns it off
     * again.
     */
    private void initData() {
        binding.refreshLayout.setRefreshing(true);
        presenter.fetchOrderCount(1);
    }

    /**
     * Runs on the main thread, so it may touch the UI. Only code 90 starts a reload of page 1, and
     * the null check skips it when there is no presenter yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage mEventMessage) {
        if (mEventMessage.getCode() == 90) {
            if (presenter != null) {
                presenter.fetchOrderCount(1);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice. onCreateView can run again for
        // this instance, but unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), container, false);
        // Expects the fragment to come from newInstance; without arguments getArguments() returns
        // null and this line throws.
        orderType = getArguments().getInt(ORDER_TYPE_KEY);
        presenter.setOrderType(orderType);
        // The adapter's own action callback opens the after-sale screen in mode 3 for the order at
        // that position, the same target as a tap on the row.
        BaseQuickAdapter<MarketOrderListModule.Data, BaseViewHolder> mAdapter = new MarketOrderASListAdapter(R.layout.item_market_as_order, new MarketOrderASListAdapter.OnOrderActionListener() {
            @Override
            public void onOrderAction(MarketOrderASListAdapter adapter, int position) {
                MarketOrderListModule.Data data = adapter.getData().get(position);
                //查看售后
                MarketAfterSellActivity.startWithAsId(getContext(), 3, data.getId(), null);

            }
        });
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 15, false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.addItemDecoration(spaceItemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list reaches its end, then waits for
        // loadMoreComplete, loadMoreEnd or loadMoreFail.
        mAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        mAdapter.setOnItemChildClickListener(this);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    //recyclerview 点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each button acts only for the states listed under it. Any other state falls through the
        // inner switch and the tap does nothing: button three with state 1 is ignored, while state
        // 2 asks to delete.
        MarketOrderListModule.Data data = (MarketOrderListModule.Data) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_bottom_button_three://功能键三 删除订单
                int state = data.getState();
                switch (state) {
                    case 2:
                        showDeleteDialog(data.getId());
                        break;

                }
                break;
            // States 1 and 2 open the after-sale screen in mode 1; state 0 does nothing here.
            case R.id.tv_bottom_button_r://功能键二 申请售后
                state = data.getState();
                switch (state) {
                    case 1:
                    case 2:
                        MarketAfterSellActivity.startWithAsId(getContext(), 1, data.getId(), null);
                        break;

                }
                break;
            case R.id.tv_bottom_button_l://功能键一 查看售后
                state = data.getState();
                switch (state) {

                    case 0:
                    case 1:
                    case 2:
                        MarketAfterSellActivity.startWithAsId(getContext(), 3, data.getId(), null);//售后流程
                        break;
                }
                break;

            case R.id.root:
                MarketAfterSellActivity.startWithAsId(getContext(), 3, data.getId(), null);//售后流程
                break;
            case R.id.cl_services:
                // Builds the chat session from the cached user's id, nickname and face image URL
                // with the robot agent turned on, then opens the support chat.
                Information information = new Information();
                information.setUid(Cache.getInstance().getUserInfo().userid);
                information.setUname(Cache.getInstance().getUserInfo().getNickname());
                information.setFace(StringUtil.toFaceImageUrl(Cache.getInstance().getUserInfo().getFace(), Cache.getInstance().getUserInfo().getUserid()));
                information.setAppkey("YOUR_SOBOT_APP_KEY");
                information.setArtificialIntelligence(true);   // 是否启动AI机器人客服。true：启动；false：不启动
                information.setArtificialIntelligenceNum(1);
                ZCSobotApi.openZCChat(getContext(), information);
                break;

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raises the index before fetching so showData sees a value above 1 and appends. showError
        // lowers it again if the request fails.
        presenter.setPageIndex(presenter.getPageIndex() + 1);
        presenter.fetchOrderCount(presenter.getPageIndex());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for page 1; the spinner is stopped in showData or showError.
        presenter.fetchOrderCount(1);
    }

    @Override
    public void showData(Object object) {
        // Expects the presenter to hand over a MarketOrderListModule; any other type throws
        // ClassCastException here.
        MarketOrderListModule mMyOrderModule = (MarketOrderListModule) object;
        BaseQuickAdapter mMyAdapter = (MarketOrderASListAdapter) binding.recyclerView.getAdapter();
        // Index 1 replaces the rows, any higher index appends: after a load-more raises the index
        // to 3, page 3 goes below pages 1 and 2.
        if (presenter.getPageIndex() == 1) {
            mMyAdapter.setNewData(mMyOrderModule.getData());
        } else {
            mMyAdapter.addData(mMyOrderModule.getData());

        }
        // The empty view shows only when the adapter holds no rows after this update.
        if (mMyAdapter.getData() != null && mMyAdapter.getData().size() != 0) {
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        // With a page size of 20, a page of 7 rows calls loadMoreEnd and stops further requests. A
        // page of exactly 20 calls loadMoreComplete and keeps load-more on, even when it was the
        // last page.
        if (mMyOrderModule.getData().size() < mMyOrderModule.getPagesize()) {//如果当前页集合的长度小于单页数据的长度，说明没有数据了
            mMyAdapter.loadMoreEnd();//加载完成
        } else {
            mMyAdapter.loadMoreComplete();//加载本次数据，允许下次加载
        }
        if (binding.refreshLayout != null && binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Does nothing; this screen ignores any result the presenter reports here.
     */
    @Override
    public void showResult(Object object) {

    }




    /**
     * Only the confirm button calls deleteOrder with the captured id. Cancelling or touching
     * outside just closes the dialog.
     */
    private void showDeleteDialog(String orderId) {
        BaseDialog dialog = new BaseDialog(getContext());
        dialog.setOkText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelVisible(true);
        dialog.setOnlyTitle("是否删除该订单");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                presenter.deleteOrder(orderId);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void showError(String message) {
        // Always stops the spinner. A failed load-more (index above 1) steps the index back, e.g.
        // 3 to 2, so the next load-more asks for page 3 again, and the adapter shows its failed
        // state. A failed page-1 load leaves the index as it is.
        binding.refreshLayout.setRefreshing(false);
        if (presenter.getPageIndex() > 1) {
            presenter.setPageIndex(presenter.getPageIndex() - 1);
            ((BaseQuickAdapter) binding.recyclerView.getAdapter()).loadMoreFail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_my;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finish() {

    }
}
