/*
 * Shows one market order's status, goods, address and price breakdown, and sends the status
 * buttons to payment, cancellation, receipt, refund, review and logistics screens. The OrderBean
 * given to newInstance reaches the presenter in onCreate. onResume then asks the presenter to
 * refresh, and the presenter answers through onOrderInfoLoaded, onOrderInfoUpdated and
 * updateCountdown. updateStatusView sets the labels on tvOne, tvTwo and tvThree from the numeric
 * state, and handleActionClick reads the same orderState to choose each button's action, so the
 * two switches must stay in step. Item rows and their child views open goods detail, after-sales
 * or customer-service chat.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.LogisticsQueryActivity;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellActivity;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity;
import com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity;
import com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity;
import com.lanvaria.udiao685216.adapter.MarketOrderGoodsConfirmAdapter;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.copydouyin.selectmedia.utils.TimeUtil;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.mvp.BaseMvpFragment;
import com.lanvaria.udiao685216.mvp.presenter.MarketOrderReadyPayPresenter;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventMessage;
import unnamed.MarketOrderPayContract;
import unnamed.MarketOrderWaitingBinding;
import unnamed.SpaceItemDecoration;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own MVP view (createView returns this) and as the goods adapter's listener for
 * both whole-row clicks and child-view clicks.
 */
public class MarketOrderStatusFragment extends BaseMvpFragment<MarketOrderPayContract.MarketOrderPayContractView, MarketOrderReadyPayPresenter> implements MarketOrderPayContract.MarketOrderPayContractView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    public MarketOrderWaitingBinding binding;
    /**
     * Bundle key under which newInstance stores the whole serialized OrderBean and onCreate reads
     * it back.
     */
    public static final String ARG_ORDER_NUM = "arg_order_num";

    /**
     * Created in initData, which runs from onCreateView. updateStatusView and both info callbacks
     * use it, so they need the view to have been created first.
     */
    public MarketOrderGoodsConfirmAdapter adapter;

    /**
     * Last known order state, labelled in updateStatusView as 0 cancelled, 1 awaiting shipment, 2
     * awaiting payment, 3 awaiting receipt, 4 completed, 5 refunding and 6 refunded. It starts at
     * 2 until the presenter reports a state, and handleActionClick switches on it.
     */
    public int orderState = 2;


    /**
     * 显示取消订单提示窗
     */
    private void showCancelDialog() {
        // Confirming calls presenter.cancelOrder; cancelling or tapping outside only closes the
        // dialog. It is opened from tvTwo while the order awaits payment.
        BaseDialog cancelDialog = new BaseDialog(getContext());
        cancelDialog.setOkText("确认");
        cancelDialog.setCancelText("取消");
        cancelDialog.setCancelVisible(true);
        cancelDialog.setOnlyTitle("是否取消该订单");
        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void cancel() {
                // 取消
            }

            @Override
            public void onConfirm() {
                presenter.cancelOrder();
            }
        });
        cancelDialog.show();
    }

    private void initData() {

        // The last flag, orderState == 4, is false here because orderState still holds its default
        // 2. updateStatusView corrects it through setShowAfterSales once a real state arrives.
        adapter = new MarketOrderGoodsConfirmAdapter(R.layout.item_order_detail, true, orderState == 4);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10, 15, false);

        // Vertical scrolling is turned off, so the goods list does not scroll on its own and its
        // rows move with the rest of the page.
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        binding.rvGoods.addItemDecoration(spaceItemDecoration);
        binding.rvGoods.setAdapter(adapter);
        // Child-view clicks (after-sales, refund, service) and whole-row clicks are both handled
        // by this fragment.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    /**
     * Reached from tvOne in state 3. Confirming receipt calls presenter.openCommentEditor rather
     * than a separate receive call.
     */
    private void showReceiveDialog() {
        BaseDialog deleteDialog = new BaseDialog(getContext());
        deleteDialog.setOkText("确认");
        deleteDialog.setCancelText("取消");
        deleteDialog.setCancelVisible(true);
        deleteDialog.setOnlyTitle("是否收到货物");
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void cancel() {
                // 取消
            }

            @Override
            public void onConfirm() {
                presenter.openCommentEditor();
            }
        });
        deleteDialog.show();
    }

    /**
     * Reached from tvOne in state 0 (cancelled). Confirming calls presenter.deleteOrder.
     */
    private void showDeleteDialog() {
        BaseDialog deleteDialog = new BaseDialog(getContext());
        deleteDialog.setOkText("确认");
        deleteDialog.setCancelText("取消");
        deleteDialog.setCancelVisible(true);
        deleteDialog.setOnlyTitle("是否删除该订单");
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void cancel() {
                // 取消
            }

            @Override
            public void onConfirm() {
                presenter.deleteOrder();
            }
        });
        deleteDialog.show();
    }

    /**
     * 处理eventbus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage eventMessage) {
        // greenrobot EventBus requires a registered subscriber to declare at least one @Subscribe
        // method, so this handler is what lets the register call in onCreate succeed. It only
        // reads the event code.
        eventMessage.getCode();
    }

    @Override
    public void finish() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy. EventBus throws if the same subscriber is registered
        // twice, so both calls belong in these matching lifecycle methods.
        EventBus.getDefault().register(this);
        // The OrderBean stored by newInstance goes to the presenter before any view exists, so the
        // refresh in onResume has an order to work on.
        if (getArguments() != null) {
            // 获取传递过来的订单
            presenter.setOrderBean((OrderBean) getArguments().getSerializable(ARG_ORDER_NUM));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with getLayoutId() and hands this fragment to the binding so layout expressions
        // can reach it. initData must run after this because it configures binding.rvGoods.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setFragment(this);
        initData();
        return binding.getRoot();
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Item state 1 uses startWithAsId with code 4, and any other state uses
            // startWithOrderId with code 3. Both pass the order id and the SKU at the same
            // position in the presenter's goods list. That is the list the adapter was filled
            // from, so the positions line up.
            case R.id.tv_request_as:
                if (
                        ((MarketOrderGoodsConfirmAdapter) adapter).getData().get(position).getState() == 1
                ) {
                    MarketAfterSellActivity.startWithAsId(getContext(), 4,
                            presenter.getOrderInfoModule().getData().getId(),
                            presenter.getOrderInfoModule().getData().getGoods().get(position).getSku_id());
                } else {
                    MarketAfterSellActivity.startWithOrderId(getContext(), 3,
                            presenter.getOrderInfoModule().getData().getId(),
                            presenter.getOrderInfoModule().getData().getGoods().get(position).getSku_id());
                }

                break;
            // Builds a Sobot chat session from the cached user profile: user id, nickname, and an
            // avatar URL built from the face value and user id. It turns the
            // artificial-intelligence options on before opening the chat.
            case R.id.cl_services: {
                Information information = new Information();

                information.setUid(Cache.getInstance().getUserInfo().userid);
                information.setUname(Cache.getInstance().getUserInfo().getNickname());
                information.setFace(StringUtil.buildFaceUrl(Cache.getInstance().getUserInfo().getFace(), Cache.getInstance().getUserInfo().getUserid()));

                information.setAppkey("YOUR_SOBOT_APP_KEY");
                information.setArtificialIntelligence(true);

                information.setArtificialIntelligenceNum(1);
                ZCSobotApi.openZCChat(getContext(), information);


            }
            break;
            // Branches the same way as tv_request_as, but reads the item state from the field
            // adapter instead of the adapter passed in.
            case R.id.tv_tuikuan: {

                if (this.adapter.getData().get(position).getState() == 1) {
                    MarketAfterSellActivity.startWithAsId(getContext(), 4,
                            presenter.getOrderInfoModule().getData().getId(),
                            presenter.getOrderInfoModule().getData().getGoods().get(position).getSku_id());
                } else {
                    MarketAfterSellActivity.startWithOrderId(getContext(), 3, presenter.getOrderInfoModule().getData().getId(), presenter.getOrderInfoModule().getData().getGoods().get(position).getSku_id());
                }

            }
            break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens goods detail using the SPU id of the tapped row.
        MarketGoodsDetail2Activity.start(((MarketOrderGoodsConfirmAdapter) adapter).getItem(position).getSpu_id(), this.getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every time the fragment resumes, so state changes made on screens opened from
        // here appear when the user comes back.
        presenter.refreshOrderInfo();
    }

    /**
     * Stores the order as a Serializable argument so it survives fragment recreation and is read
     * back in onCreate.
     */
    public static MarketOrderStatusFragment newInstance(OrderBean order) {
        final MarketOrderStatusFragment fragment = new MarketOrderStatusFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER_NUM, order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public MarketOrderReadyPayPresenter createPresenter() {
        return new MarketOrderReadyPayPresenter();
    }

    @Override
    public void updateStatusView(int tState) {
        // The state is stored first so that handleActionClick matches the labels drawn below. The
        // adapter shows after-sales entries only for state 4.
        orderState = tState;
        adapter.setShowAfterSales(orderState == 4);
        //更新状态
        switch (tState) {
            // Cancelled: only tvOne stays visible, and it offers to delete the order.
            case 0:
                binding.tvStatusTip.setVisibility(View.GONE);
                binding.tvTwo.setVisibility(View.GONE);
                binding.tvThree.setVisibility(View.GONE);
                binding.tvStatus.setText("已取消");
                binding.tvOne.setVisibility(View.VISIBLE);
                binding.tvOne.setText("删除订单");


                binding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.bg_canceled));
                binding.tvOne.setBackground(getResources().getDrawable(R.drawable.bg_circlegray));
                binding.tvOne.setTextColor(getResources().getColor(R.color.normal_black));
                break;
            // Awaiting shipment: tvOne offers a refund, which handleActionClick opens through
            // MarketAfterSellingEditActivity.
            case 1:
                binding.tvThree.setVisibility(View.GONE);
                binding.tvStatusTip.setVisibility(View.GONE);
                binding.tvTwo.setVisibility(View.GONE);
                binding.tvStatus.setText("等待发货");
                binding.tvOne.setBackground(getResources().getDrawable(R.drawable.bg_round_red));
                binding.tvOne.setTextColor(getResources().getColor(R.color.market_red));
                binding.tvOne.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.bg_ready_deliver));

                binding.tvOne.setText("退款");
                break;
            // Awaiting payment: every redraw in this state also asks the presenter to query the
            // order status. tvOne pays, tvTwo cancels, and tvStatusTip is left visible for the
            // countdown text.
            case 2:
                presenter.queryOrderStatus();
                binding.tvThree.setVisibility(View.GONE);
                binding.tvStatusTip.setVisibility(View.VISIBLE);
                binding.tvOne.setVisibility(View.VISIBLE);
                binding.tvTwo.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("等待支付");
                binding.tvTwo.setText("取消订单");
                binding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.bg_ready_pay));
                binding.tvTwo.setBackground(getResources().getDrawable(R.drawable.bg_circlegray));
                binding.tvTwo.setTextColor(getResources().getColor(R.color.normal_black));


                binding.tvOne.setBackground(getResources().getDrawable(R.drawable.bg_red_round_20));
                binding.tvOne.setTextColor(getResources().getColor(R.color.white));
                binding.tvOne.setText("立即支付");
                break;
            // Awaiting receipt: all three buttons show, for confirming receipt, refund and
            // logistics.
            case 3:
                binding.tvStatusTip.setVisibility(View.GONE);
                binding.tvStatus.setText("待收货");
                binding.tvTwo.setVisibility(View.VISIBLE);
                binding.tvTwo.setBackground(getResources().getDrawable(R.drawable.bg_round_red));
                binding.tvTwo.setTextColor(getResources().getColor(R.color.market_red));
                binding.tvTwo.setText("退款");
                binding.tvOne.setVisibility(View.VISIBLE);
                binding.tvOne.setText("确认收货");
                binding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.bg_ready_receive));
                binding.tvOne.setBackground(getResources().getDrawable(R.drawable.bg_round_red));
                binding.tvOne.setTextColor(getResources().getColor(R.color.market_red));

                binding.tvThree.setVisibility(View.VISIBLE);
                binding.tvThree.setBackground(getResources().getDrawable(R.drawable.bg_circlegray));
                binding.tvThree.setTextColor(getResources().getColor(R.color.normal_black));
                binding.tvThree.setText("物流查询");
                break;
            // Completed: tvTwo becomes logistics. tvOne offers a review only while the comment
            // flag is the string "0" and is hidden otherwise. This case reads
            // presenter.getOrderInfoModule(), so order info must already be loaded.
            case 4:

                binding.tvThree.setVisibility(View.GONE);
                binding.tvStatusTip.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("交易完成");


                binding.tvTwo.setVisibility(View.VISIBLE);
                binding.tvTwo.setBackground(getResources().getDrawable(R.drawable.bg_circlegray));
                binding.tvTwo.setTextColor(getResources().getColor(R.color.normal_black));
                binding.tvTwo.setText("物流查询");

                binding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.bg_ready_receive));
                //判断是否评论
                if (presenter.getOrderInfoModule().getData().getComment().equals("0")) {
                    binding.tvOne.setVisibility(View.VISIBLE);
                    binding.tvOne.setBackground(getResources().getDrawable(R.drawable.bg_round_red));
                    binding.tvOne.setTextColor(getResources().getColor(R.color.market_red));
                    binding.tvOne.setText("评价");
                } else {
                    binding.tvOne.setVisibility(View.GONE);
                }

                break;
            // Refunding: all buttons are hidden and the tip shows fixed text.
            case 5:
                binding.tvTwo.setVisibility(View.GONE);
                binding.tvThree.setVisibility(View.GONE);
                binding.tvStatus.setText("退款中");
                binding.ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.bg_refunding));
                binding.tvStatusTip.setVisibility(View.VISIBLE);
                binding.tvStatusTip.setText("退款将在1~3个工作日内处理");
                binding.tvOne.setVisibility(View.GONE);
                break;
            // Refunded: the buttons are hidden. The tip text itself is set afterwards in
            // onOrderInfoUpdated.
            case 6:
                //退款成功
                binding.tvTwo.setVisibility(View.GONE);
                binding.tvThree.setVisibility(View.GONE);
                binding.tvStatus.setText("退款成功");
                binding.tvStatusTip.setVisibility(View.VISIBLE);
                binding.tvOne.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onOrderInfoLoaded(Object info) {
        // Acts only when the loaded state is 2 (awaiting payment). Other states are drawn by
        // onOrderInfoUpdated. This path shows the phone unmasked and starts the payment countdown.
        MarketOrderInfoModule orderInfo = (MarketOrderInfoModule) info;
        orderState = orderInfo.getData().getState();
        if (orderState == 2) {
            updateStatusView(orderState);
            adapter.setNewData(orderInfo.getData().getGoods());
            binding.tvReceiver.setText(orderInfo.getData().getName() + "" + " " + orderInfo.getData().getPhone());
            binding.tvAddress.setText(orderInfo.getData().getAddress());
            StringBuffer mStringBuffer = new StringBuffer();
            // Order numbers longer than 15 characters are cut to their first 15 plus "...", so a
            // 20-character number shows 15 characters and "...". The copy button still copies the
            // full number from the order bean.
            if (orderInfo.getData().getOrder_no().length() > 15) {
                mStringBuffer.append(orderInfo.getData().getOrder_no().substring(0, 15));

                mStringBuffer.append("...");
            } else {
                mStringBuffer.append(orderInfo.getData().getOrder_no());
            }
            binding.tvOrderNum.setText(mStringBuffer);
            binding.tvOrderTime.setText(orderInfo.getData().getAddtime());
            // Any pay type other than "wx" is shown as 支付宝.
            binding.tvPayType.setText(orderInfo.getData().getPay_type().equals("wx") ? "微信" : "支付宝");

            double allGoodsPrice = goodsSubtotal(orderInfo);

            // new BigDecimal(double) keeps the double's exact binary value, and setScale(2,
            // HALF_UP) then rounds it. doubleValue drops trailing zeros, so a subtotal of 90.00 is
            // shown as "¥90.0".
            BigDecimal b1 = new BigDecimal(allGoodsPrice);

            BigDecimal moneyTabNew = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            binding.tvGoodsPrice.setText("¥" + moneyTabNew.doubleValue());
            binding.tvFreight.setText("¥" + orderInfo.getData().getFreight());
            binding.tvTotalPrice.setText("¥" + orderInfo.getData().getPrice());
            //优惠券
            if (!StringUtil.isEmptyString(orderInfo.getData().getCoupon_val())) {
                binding.tvCoupon.setText("-" + "¥" + orderInfo.getData().getCoupon_val());
            }

            binding.layoutOrderInfo.setVisibility(View.VISIBLE);

            if (orderInfo != null) {
                try {
                    // Converts the end-time string to a timestamp for the presenter's countdown,
                    // which reports back through updateCountdown. A parse failure is printed, and
                    // no countdown starts.
                    presenter.startCountdown(TimeUtil.stringToTimestamp(orderInfo.getData().getEndtime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        super.showProgressDialog(msg);
    }

    /**
     * Dispatches clicks by view id, then by orderState for the three status buttons. The action
     * for each state mirrors the label set in updateStatusView, and a state with no case does
     * nothing.
     */
    public void handleActionClick(View v) {
        switch (v.getId()) {
            // Copies the full order number from the order bean, not the shortened text shown in
            // tvOrderNum.
            case R.id.tv_order_num_copy:
                //复制

                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, presenter.getOrderBean().getOrderNum()));

                ToastUtils.show("复制成功");
                break;

            // For tvOne: state 2 resumes payment, 3 asks to confirm receipt, 1 opens the refund
            // editor, 0 asks to delete, and 4 opens the review screen by order id.
            case R.id.tv_one:
                switch (orderState) {
                    case 2:
                        presenter.resumePay();
                        break;
                    case 3:
                        showReceiveDialog();

                        break;
                    case 1:

                        MarketAfterSellingEditActivity.start(getContext(), 0
                                , presenter.getOrderInfoModule().getData().getId()
                                , null
                        );
                        break;
                    case 0:
                        showDeleteDialog();

                        break;
                    case 4:

                        MarketCommentGoodsEditActivity.start(getContext(), presenter.getOrderBean().getOrderId());
                        break;
                }
                break;
            // For tvTwo: state 2 asks to cancel, 4 opens logistics, and 3 opens the refund editor
            // with the same arguments as tvOne in state 1.
            case R.id.tv_two:
                //交易完成以后点击的是物流查询
                switch (orderState) {
                    case 2:
                        //取消
                        showCancelDialog();
                        break;
                    case 4:

                        LogisticsQueryActivity.start(getContext(), presenter.getOrderBean().getOrderId());
                        break;
                    case 3:
                        MarketAfterSellingEditActivity.start(getContext(), 0
                                , presenter.getOrderInfoModule().getData().getId()
                                , null
                        );

                        break;
                }

                break;
            // tvThree is visible only in state 3, where it opens logistics by order id.
            case R.id.tv_three:


                //申请物流查询
                switch (orderState) {
                    case 3:
                        LogisticsQueryActivity.start(getContext(), presenter.getOrderBean().getOrderId());
                        break;


                }
                break;
        }
    }

    @Override
    public void onCancelResult(Object result) {

    }

    @Override
    public void onDeleteResult(Object result) {

    }

    @Override
    public void onReceiveResult(Object result) {
    }

    @Override
    public void onCommentResult(Object result) {
    }

    @Override
    public MarketOrderPayContract.MarketOrderPayContractView createView() {
        return this;
    }

    @Override
    public void onRefundResult(Object result) {

    }

    @Override
    public void onOrderInfoUpdated(Object info) {
        MarketOrderInfoModule orderInfo = (MarketOrderInfoModule) info;
        // Unlike onOrderInfoLoaded, this draws every state. For state 2, payment info is also
        // requested before the view is drawn.
        orderState = orderInfo.getData().getState();

        if (orderState == 2) {
            //获取支付信息
            presenter.fetchPayInfo();
        }

        updateStatusView(orderState);
        // The after-sales flag is set before setNewData so the rows bind with the current value.
        adapter.setCanApplyAfterSales(orderInfo.getData().isRefund());
        adapter.setNewData(orderInfo.getData().getGoods());

        // Replaces the middle four digits of any run of eleven consecutive digits, so
        // "13812345678" becomes "138****5678". Text without such a run is shown unchanged.
        String phone = orderInfo.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        binding.tvReceiver.setText(orderInfo.getData().getName() + "" + " " + phone);
        binding.tvAddress.setText(orderInfo.getData().getAddress());
        StringBuffer mStringBuffer = new StringBuffer();
        if (orderInfo.getData().getOrder_no().length() > 15) {
            mStringBuffer.append(orderInfo.getData().getOrder_no().substring(0, 15));
            mStringBuffer.append("...");
        } else {
            mStringBuffer.append(orderInfo.getData().getOrder_no());
        }
        binding.tvOrderNum.setText(mStringBuffer);
        binding.tvOrderTime.setText(orderInfo.getData().getAddtime());
        binding.tvPayType.setText(orderInfo.getData().getPay_type().equals("wx") ? "微信" : "支付宝");

        double allGoodsPrice = goodsSubtotal(orderInfo);

        BigDecimal b1 = new BigDecimal(allGoodsPrice);

        // Rounds the same way as onOrderInfoLoaded: exact binary value, HALF_UP to two places,
        // then back to a double, so trailing zeros are dropped.
        double priceByGoods = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        binding.tvGoodsPrice.setText("¥" + priceByGoods);
        binding.tvFreight.setText("¥" + orderInfo.getData().getFreight());
        binding.tvTotalPrice.setText("¥" + orderInfo.getData().getPrice());
        //优惠券
        if (!StringUtil.isEmptyString(orderInfo.getData().getCoupon_val())) {
            binding.tvCoupon.setText("-" + "¥" + orderInfo.getData().getCoupon_val());
        }

        // Must come after updateStatusView, because case 6 there only makes the tip visible
        // without setting its text.
        if (orderState == 6) {
            binding.tvStatusTip.setText("退款成功，将在1~3个工作日内原路返回");
        }

        // The pay-time row is shown only when a pay time is present. Nothing here hides it again,
        // so once shown it stays visible.
        if (orderInfo.getData().getPay_time() != null && !orderInfo.getData().getPay_time().isEmpty()) {
            binding.layoutPayTime.setVisibility(View.VISIBLE);
            binding.tvPayTime.setText(orderInfo.getData().getPay_time());
        }

        binding.layoutOrderInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCountdown(long value) {

        // value is in milliseconds, and integer division truncates it; for example, 61999 ms gives
        // 61 seconds. TimeUtil.formatSeconds then formats that number after a fixed "00:" prefix.
        long timeLeft = (value / (1000));

        StringBuffer mStringBuffer = new StringBuffer();

        mStringBuffer.append("订单将于  ").append("00:" + TimeUtil.formatSeconds(timeLeft)).append("  后关闭");

        // A negative remaining time redraws the view as state 0, which also sets orderState to 0,
        // so tvOne then offers to delete the order.
        if (value >= 0)
            binding.tvStatusTip.setText(mStringBuffer.toString());
        else updateStatusView(0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_order_waiting;
    }

    /**
     * Goods subtotal is price minus freight plus coupon, e.g. "95.00" - "10.00" + "5.00" = 90.00.
     * An empty coupon counts as 0; price and freight must be numeric strings, or
     * Double.parseDouble throws NumberFormatException.
     */
    private static double goodsSubtotal(MarketOrderInfoModule orderInfo) {
        return Double.parseDouble(orderInfo.getData().getPrice()) - Double.parseDouble(orderInfo.getData().getFreight()) + (StringUtil.isEmptyString(orderInfo.getData().getCoupon_val()) ? 0 : Double.parseDouble(orderInfo.getData().getCoupon_val()));
    }
}
