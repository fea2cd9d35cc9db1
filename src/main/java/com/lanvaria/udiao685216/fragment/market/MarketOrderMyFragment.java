/*
 * Shows the user's paged market orders with pull-to-refresh and load-more, and maps each row's
 * buttons to an action picked by the order state: pay, confirm receipt, review, cancel, delete,
 * track shipping, open the order confirm screen or start a support chat. onCreateView registers
 * with EventBus, passes the order type to the presenter and wires the adapter, but the first fetch
 * of page 1 waits for onLazyLoad. fetchOrderList answers through showData or showError. These
 * share the presenter's page index with onLoadMoreRequested to choose between replacing and
 * appending rows. An EventBus message with code 90 reloads page 1.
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
import com.lanvaria.udiao685216.activity.market.LogisticsQueryActivity;
import com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity;
import com.lanvaria.udiao685216.activity.market.MarketOrderConfirmActivity;
import com.lanvaria.udiao685216.adapter.MarketMyOrderListAdapter;
import com.lanvaria.udiao685216.bean.OrderBean;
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
 * 我的订单列表
 */

public class MarketOrderMyFragment extends BaseMvpFragment<MarketOrderMyContract.View2, MarketOrderMyPresenter> implements MarketOrderMyContract.View2, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView. initData, showData, showError and the dialogs' callers all need it, so
     * onCreateView must run before any of them.
     */
    public FragmentMarketMyBinding binding;
    public int orderType = 0;
    /**
     * Bundle key written by newInstance and read back in onCreateView.
     */
    public final static String ORDER_TYPE_KEY = "orderType";

    /**
     * Puts the order type in the arguments Bundle, so the value survives when the system recreates
     * the fragment.
     */
    public static MarketOrderMyFragment newInstance(int orderType) {
        MarketOrderMyFragment fragment = new MarketOrderMyFragment();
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
     * The first load starts here, not in onCreateView. initData touches binding, so this must run
     * after onCreateView has set it.
     */
    @Override
    public void onLazyLoad(View view, Bundle savedInstanceState) {
        super.onLazyLoad(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Turns the refresh spinner on before asking for page 1; showData or showError turns it
        // off again.
        binding.refreshLayout.setRefreshing(true);
        presenter.fetchOrderList(1);
    }

    /**
     * Runs on the main thread. Only code 90 reloads page 1, and the null check skips it when there
     * is no presenter yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage mEventMessage) {
        if (mEventMessage.getCode() == 90) {
            if (presenter != null) {
                presenter.fetchOrderList(1);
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
        // The button callback records the tapped order on the presenter before opening the confirm
        // screen in mode 3. Both branches open the same screen. State 2 passes this fragment's
        // context, and every other state passes the presenter view's.
        BaseQuickAdapter<MarketOrderListModule.Data, BaseViewHolder> mAdapter = new MarketMyOrderListAdapter(R.layout.item_market_my_order, new MarketMyOrderListAdapter.ButtonClickListener() {
            @Override
            public void onButtonClick(MarketMyOrderListAdapter adapter, int position) {
                MarketOrderListModule.Data data = adapter.getData().get(position);
                OrderBean result = new OrderBean();
                result.setOrderId(data.getId());
                result.setOrderNum(data.getOrder_no());
                result.setPrice(data.getPrice());
                presenter.setOrder(result);
                if (data.getState() != 2) {
                    MarketOrderConfirmActivity.start(presenter.view.getContext(), 3, result);
                } else {
                    MarketOrderConfirmActivity.start(getContext(), 3, result);
                }

            }
        });

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 15, false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.addItemDecoration(spaceItemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested at the end of the list and then waits for
        // loadMoreComplete, loadMoreEnd or loadMoreFail.
        mAdapter.setOnLoadMoreListener(this, binding.recyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // Only the image changes here; showData decides whether the empty view is visible.
        binding.emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.empty_order));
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
        // Any click, on any child view, first stores an OrderBean with the order's id, number and
        // price on the presenter. The presenter therefore holds the last tapped order before the
        // action below runs, even when that action does nothing.
        MarketOrderListModule.Data data = (MarketOrderListModule.Data) adapter.getData().get(position);

        OrderBean result = new OrderBean();
        result.setOrderId(data.getId());
        result.setOrderNum(data.getOrder_no());
        result.setPrice(data.getPrice());
        presenter.setOrder(result);
        switch (view.getId()) {
            // Right button by state: 2 starts payment with the whole row, 3 asks to confirm
            // receipt, 4 opens the review editor. State 0, 1 or any other state does nothing.
            case R.id.tv_bottom_button_r://功能键二
                int state = data.getState();
                switch (state) {
                    case 2:
                        presenter.startPayment(data);
                        break;
                    case 3:
                        // Passes state 3 and true, so both checks inside showReceiptDialog pass
                        // and confirming calls confirmReceipt.
                        showReceiptDialog(data.getState(), true, data.getId());//确认收货
                        break;
                    case 4:
                        MarketCommentGoodsEditActivity.start(getContext(), data.getId());//评价
                        break;


                }
                break;
            // Left button by state: 0 asks to delete, 2 asks to cancel, 3 and 4 open shipment
            // tracking. State 1 and any other state do nothing.
            case R.id.tv_bottom_button_l://功能键一的的点击事件
                state = data.getState();
                switch (state) {
                    case 0:
                        showDeleteDialog(data.getId());

                        break;
                    case 2:
                        showCancelDialog(data.getId());
                        break;
                    case 3:
                    case 4:
                        LogisticsQueryActivity.start(getContext(), data.getId());
                        break;
                }
                break;

            // A row tap always opens the confirm screen in mode 3. Only the context differs: state
            // 2 uses the fragment's, and all other states use the presenter view's.
            case R.id.root:
                state = data.getState();
                switch (state) {
                    case 2:
                        MarketOrderConfirmActivity.start(getContext(), 3, result);
                        break;
                    default:
                        MarketOrderConfirmActivity.start(presenter.view.getContext(), 3, result);
                        break;
                }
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
        presenter.fetchOrderList(presenter.getPageIndex());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for page 1; the spinner is stopped in showData or showError.
        presenter.fetchOrderList(1);
    }

    @Override
    public void showData(Object object) {
        // Expects the presenter to hand over a MarketOrderListModule; any other type throws
        // ClassCastException here.
        MarketOrderListModule mMyOrderModule = (MarketOrderListModule) object;
        BaseQuickAdapter mMyAdapter = (MarketMyOrderListAdapter) binding.recyclerView.getAdapter();
        // Index 1 replaces the rows, any higher index appends: after one load-more the index is 2
        // and page 2 goes below page 1.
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
        // With a page size of 10, a page of 4 rows calls loadMoreEnd and stops further requests.
        // Exactly 10 rows calls loadMoreComplete and keeps load-more on, so one more request can
        // come back empty and end it then.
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
     * Does nothing; results of cancel, delete or receipt actions reported here are not shown and
     * do not reload the list.
     */
    @Override
    public void showResult(Object object) {

    }

    /**
     * Only the confirm button calls cancelOrder with the captured id. Cancelling or touching
     * outside just closes the dialog.
     */
    private void showCancelDialog(String orderId) {
        BaseDialog dialog = new BaseDialog(getContext());
        dialog.setOkText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelVisible(true);
        dialog.setOnlyTitle("是否取消该订单");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                presenter.cancelOrder(orderId);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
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

    /**
     * The title and the confirm action both need state 3 and showConfirm true. If either fails,
     * the dialog has no title and confirming sends nothing.
     */
    private void showReceiptDialog(int state, boolean showConfirm, String orderId) {
        BaseDialog dialog = new BaseDialog(getContext());
        dialog.setOkText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelVisible(true);
        if (state == 3 && showConfirm) {
            dialog.setOnlyTitle("是否收到货物");
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                if (state == 3 && showConfirm) {
                    presenter.confirmReceipt(orderId);
                }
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
        // 2 to 1, so the next load-more asks for page 2 again, and the adapter shows its failed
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
