/*
 * Runs a shop checkout and pending-order screen. It confirms or refreshes an order, creates it on
 * the server, and passes the returned pay info to WeChat Pay or Alipay. Results go out as EventBus
 * messages and view callbacks, which usually check `view` for null because a response may arrive
 * after the view is gone. `countdownHandler` is one message loop shared by the payment-deadline
 * countdown, pay-status polling and page closing. `orderBean` must be set, through `doPay` or
 * `setOrderBean`, before the methods that read its order id or number run, since they dereference
 * it directly.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.module.MarketPayModule;
import com.lanvaria.udiao685216.module.PayResult;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.module.market.MarketCouponInfo;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.module.market.MarketSecOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventMessage;
import unnamed.ApiError;
import unnamed.MarketOrderPayContract;
import unnamed.MarketOrderPayContract.MarketOrderPayContractView;
import unnamed.RequestCallback;

public class MarketOrderReadyPayPresenter extends BaseMvpPresenter<MarketOrderPayContractView> implements MarketOrderPayContract.Presenter {
    public final static int PAGE_SIZE = 15;
    /**
     * These are the `what` values that `countdownHandler` switches on. `queryOrderStatus` posts
     * the three query results, `startCountdown` and the tick case post `MSG_COUNTDOWN_TICK`, and
     * `cancelOrder` posts `MSG_CLOSE_PAGE`.
     */
    public final static int MSG_QUERY_SUCCESS = 0x1;
    public final static int MSG_QUERY_RETRY = 0x2;
    public final static int MSG_QUERY_FAILED = 0x3;
    public final static int MSG_COUNTDOWN_TICK = 0x4;
    public final static int MSG_CLOSE_PAGE = 0x5;

    /**
     * Only held here and exposed through the getter and setter; no method in this class reads it.
     */
    public ArrayList<MarketMyCart.Data> cartItems = new ArrayList<>();
    public MarketOrderInfoModule orderInfoModule;
    /**
     * Defaults to WeChat. `submitOrder` turns it into the "wx" or "ali" channel it sends, and
     * `fetchPayInfo` overwrites it from the server's `pay_type`.
     */
    public boolean payByWechat = true;
    /**
     * `submitOrder`, `submitSecOrder` and `refreshOrderConfirm` dereference this without a null
     * check, so it must be set through `setOrderConfirmModule` before any of them is called.
     */
    public MarketOrderConfirmModule orderConfirmModule;
    public OrderBean orderBean;
    /**
     * Null means no coupon is applied. Requests then send an empty coupon id and the matching
     * no-coupon flag.
     */
    public MarketCouponInfo couponInfo;

    /**
     * `onWeakMessage` receives the presenter as `ref` and ignores the message when `ref` is null.
     * Every case below also reads presenter state such as `view` and the countdown fields.
     */
    public BaseActivity.WeakHandler countdownHandler = new BaseActivity.WeakHandler<MarketOrderReadyPayPresenter>(this) {
        @Override
        public void onWeakMessage(MarketOrderReadyPayPresenter ref, Message msg) {
            if (ref != null) {
                switch (msg.what) {
                    case MSG_QUERY_SUCCESS:
                        // A successful status query only posts an event. Whoever listens for it
                        // decides what the screen does next.
                        EventBus.getDefault().post(new EventMessage(85));
                        break;
                    case MSG_QUERY_RETRY:
                        // The retry case issues the status query again. Because `queryOrderStatus`
                        // schedules this message one second later on code 44003, polling repeats
                        // once per second until the server answers with something else.
                        queryOrderStatus();
                        break;
                    case MSG_QUERY_FAILED:
                        if (view != null) {
                            view.dismissProgressDialog();
                            ToastUtils.show("订单查询失败，请稍后再试");
                        }
                        break;
                    case MSG_COUNTDOWN_TICK:
                        // Remaining time is recomputed from the absolute deadline rather than
                        // decremented, so late ticks do not drift. For example, with a deadline at
                        // t+3000 the ticks near t+1000 and t+2000 give about 2000 and 1000. The
                        // tick near t+3000 gives about 0 and still schedules one more. That last
                        // tick starts at 0, schedules nothing, and passes 0 to the view again.
                        if (countdownMillis > 0 && countdownHandler != null) {
                            countdownMillis = deadlineMillis - System.currentTimeMillis();
                            countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                        }
                        if (view != null) {
                            view.updateCountdown(countdownMillis);
                        }
                        break;
                    // Closing only dismisses the progress dialog; `cancelOrder` finishes the view
                    // later, on success.
                    case MSG_CLOSE_PAGE:
                        if (view == null) {
                            return;
                        }
                        view.dismissProgressDialog();
                        break;
                }
            }
        }
    };

    /**
     * Only stored and exposed through its accessors here.
     */
    public boolean submitted = false;
    public long countdownMillis = 0;
    /**
     * An absolute wall-clock time in milliseconds, set by `startCountdown` and read on every
     * countdown tick.
     */
    public long deadlineMillis;

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // `msg.obj` is the map returned by `payV2`, plus the `udiao_order_num` entry that
            // `payWithAlipay` adds.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String orderNum = ((Map<String, String>) msg.obj).get("udiao_order_num");
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only result status "9000" takes the first branch. That branch stores the order
            // number and type 1 in `SPManager` and posts event 89. Every other status posts event
            // 88 and shows the status code in a toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                try {
                    SPManager.getInstance().saveString("market_wx_pay_order_no", orderNum);
                    SPManager.getInstance().saveInt("market_wx_pay_order_type", 1);
                    EventBus.getDefault().post(new EventMessage(89));
                } catch (NumberFormatException e) {
                    LogUtil.i("支付错误", "transaction不是int类型");
                    EventBus.getDefault().post(new EventMessage(88));
                }

            } else {
                EventBus.getDefault().post(new EventMessage(88));
                ToastUtils.show("支付失败" + resultStatus);
            }
        }
    };

    /**
     * Needs the view's context as an Activity, so it returns without paying when no view is
     * attached.
     */
    private void payWithAlipay(String payStr, final String orderNum) {
        if (view == null) {
            return;
        }
        final Activity payActivity = (Activity) view.getContext();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why this runs on a new thread.
                // The activity is taken from the view before the thread starts.
                PayTask alipay = new PayTask(payActivity);
                Map<String, String> result = alipay.payV2(payStr, true);
                // The result map is the only thing passed to `payHandler`, so the order number
                // travels inside it for the handler to store.
                result.put("udiao_order_num", orderNum);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.obj = result;
                // Hands the result back through the handler so its processing runs on the
                // handler's thread, not this worker thread.
                payHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Records `bean` as the current order, which `refreshOrderInfo`, `fetchPayInfo`,
     * `queryOrderStatus` and `openCommentEditor` later read. For WeChat, `payInfo` must be JSON
     * object text; otherwise the `JSONException` propagates to `submitOrder` or `resumePay`, which
     * show a parameter-error toast. For Alipay the string is passed through unchanged.
     */
    private void doPay(String payInfo, boolean payByWechat, OrderBean bean) throws JSONException {
        this.orderBean = bean;

        if (payByWechat) {
            JSONObject jsonObject = new JSONObject(payInfo);
            launchWxPay(jsonObject, bean.getOrderNum());
        } else {
            payWithAlipay(payInfo, bean.getOrderNum());
        }
    }

    /**
     * `deadlineMillis` is an absolute epoch time. A deadline 60 000 ms from now sets
     * `countdownMillis` to about 60 000, and the first tick follows one second later. Each call
     * posts its own tick message.
     */
    public void startCountdown(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
        this.countdownMillis = deadlineMillis - System.currentTimeMillis();
        this.countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
    }

    /**
     * Builds a `PayReq` from the server's JSON. For partner, prepay id and nonce it accepts two
     * key spellings and prefers the first when present, so either naming works. `timestamp` and
     * `sign` have one name only. The transaction is the order number with a fixed prefix, so order
     * 123 becomes "9_udiao1688_123".
     */
    private void launchWxPay(JSONObject object, String orderNum) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(App.instance.getAppContext(), "YOUR_WECHAT_APP_ID", true);
        if (wxapi != null) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        }

        PayReq req = new PayReq();
        try {
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId =
                    object.getString(object.has("mch_id") ? "mch_id" : "partnerid");
            req.prepayId =
                    object.getString(object.has("prepay_id") ? "prepay_id" : "prepayid");
            req.nonceStr =
                    object.getString(object.has("nonce") ? "nonce" : "noncestr");
            req.timeStamp = object.getString("timestamp");
            req.sign = object.getString("sign");
            req.packageValue = "Sign=WXPay";
            req.transaction = String.valueOf("9_udiao1688_" + orderNum);
        } catch (Exception e) {
            EventBus.getDefault().post(new EventMessage(88));
            LogUtil.e("chargefragment支付", e.getMessage());
        }
        // `sendReq` returning true only means WeChat accepted the request; the payment outcome is
        // not handled in this method. A false return posts event 88.
        boolean reqSent = wxapi.sendReq(req);
        if (reqSent) {
            LogUtil.i("PAY", "Payment request has been sent successfully.");
        } else {
            EventBus.getDefault().post(new EventMessage(88));
            LogUtil.i("PAY", "Payment request has been sent unsuccessfully.");
        }
    }

    /**
     * Sends an empty coupon id with flag 0 when there is no coupon, or the coupon id with flag 1.
     * It sends an empty address id when no address is chosen. The view is told only on success.
     */
    public void submitSecOrder(String goodIds, String cartIds) {
        RequestCenter.getMarketSecOrderConfirm(goodIds,
                couponInfo == null ? "" : couponInfo.getId(),
                orderConfirmModule.getAddress() == null ? "" : orderConfirmModule.getAddress().getId(),
                couponInfo != null ? 1 : 0,
                cartIds,
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The response replaces the stored module, but the goods list is copied
                        // over from the current module so the locally held goods survive the
                        // refresh.
                        MarketOrderConfirmModule con = (MarketSecOrderConfirmModule) response;
                        con.setGoods(getOrderConfirmModule().getGoods());
                        setOrderConfirmModule(con);
                        if (view != null) {
                            view.onSecOrderConfirmResult(con);
                        }
                    }
                });
    }

    /**
     * Stops with a toast before showing the progress dialog if no address is set, because the
     * request needs the address id.
     */
    public void submitOrder() {
        String couponId = "";
        if (orderConfirmModule.getAddress() == null) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        if (view != null) {
            view.showProgressDialog("正在下单...");
        }
        if (couponInfo != null) {
            couponId = couponInfo.getId();
        }
        RequestCenter.createMarketOrder(
                couponId,
                orderConfirmModule.getAddress().getId(),
                orderConfirmModule.getCart_ids(),
                payByWechat ? "wx" : "ali",
                orderConfirmModule.getGoods(),
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (view != null) {
                            view.dismissProgressDialog();
                            // Event 83 is posted on both outcomes. On failure it is posted only
                            // while a view is attached; on success it is posted always.
                            EventBus.getDefault().post(new EventMessage(83));
                            ToastUtils.show("" + ((ApiError) error).getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (view != null) {
                            view.dismissProgressDialog();
                        }
                        EventBus.getDefault().post(new EventMessage(83));

                        try {
                            // The body must contain `code` equal to 0. `order_no`, `payinfo`,
                            // `price` and `order_id` are then required, and any missing key raises
                            // `JSONException`, which shows the parameter-error toast. The pay data
                            // is also stored in the `MarketPayModule` singleton so `resumePay` can
                            // relaunch payment later.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                                String orderNum = jsonObject.getString("order_no");
                                String payInfo = jsonObject.getString("payinfo");
                                String price = jsonObject.getString("price");
                                String orderId = jsonObject.getString("order_id");
                                MarketPayModule data = MarketPayModule.getMarketPayModuleInstance();
                                data.setPayByWechart(isPayByWechat());
                                data.setPayObject(payInfo);
                                OrderBean orderBean = new OrderBean();
                                orderBean.setOrderNum(orderNum);
                                orderBean.setPrice(price);
                                orderBean.setOrderId(orderId);
                                data.setOrderBean(orderBean);
                                // `doPay` makes this new `OrderBean` the presenter's current order
                                // before launching the chosen pay channel.
                                doPay(payInfo, isPayByWechat(), orderBean);
                            } else {
                                if (view != null) {
                                    ToastUtils.show("获取支付订单失败");
                                }
                            }
                        } catch (JSONException e) {
                            if (view != null) {
                                ToastUtils.show("支付参数错误：1688");
                            }
                        }
                    }
                }
        );
    }

    /**
     * Does nothing until `orderInfoModule` has been set by `refreshOrderInfo` or `fetchPayInfo`.
     * The close-page message is queued before the request so the progress dialog goes away
     * whatever the server answers. On success it shows a toast, posts event 90 and finishes the
     * view.
     */
    public void cancelOrder() {
        if (this.orderInfoModule != null) {
            final String id = this.orderInfoModule.getData().getId();
            if (countdownHandler != null) {
                Message msg = Message.obtain();
                msg.what = MSG_CLOSE_PAGE;
                countdownHandler.sendMessage(msg);
            }
            RequestCenter.cancelMarketOrder(
                    id,
                    new RequestCallback() {
                        @Override
                        public void onFailure(Object error) {
                            if (view != null) {
                                ToastUtils.show("" + ((ApiError) error).getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Object response) {
                            ToastUtils.show("取消订单成功");
                            EventBus.getDefault().post(new EventMessage(90));
                            if (view != null) {
                                view.finish();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Like `cancelOrder` but with no close-page message or success toast. It also requires
     * `orderInfoModule` and, on success, posts event 90 and finishes the view.
     */
    public void deleteOrder() {
        if (this.orderInfoModule != null) {
            RequestCenter.deleteMarketOrder(
                    this.orderInfoModule.getData().getId(),
                    new RequestCallback() {
                        @Override
                        public void onFailure(Object error) {
                            if (view != null) {
                                ToastUtils.show("" + ((ApiError) error).getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Object response) {
                            EventBus.getDefault().post(new EventMessage(90));
                            if (view != null) {
                                view.finish();
                            }
                        }
                    }
            );
        }
    }

    /**
     * First confirms receipt of the order on the server. Only on success does it reload the order
     * info and open the goods-comment editor for the same order id. `orderBean` must already be
     * set.
     */
    public void openCommentEditor() {
        RequestCenter.confirmMarketOrderReceipt(
                this.orderBean.getOrderId(),
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (view != null) {
                            ToastUtils.show("" + ((ApiError) error).getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (view != null) {
                            refreshOrderInfo();
                            // This runs only while a view is attached, since getContext needs it.
                            MarketCommentGoodsEditActivity.start(view.getContext(), getOrderBean().getOrderId());
                        }
                    }
                }
        );
    }

    public MarketOrderConfirmModule getOrderConfirmModule() {
        return orderConfirmModule;
    }

    public MarketOrderInfoModule getOrderInfoModule() {
        return orderInfoModule;
    }

    public OrderBean getOrderBean() {
        return this.orderBean;
    }

    /**
     * The fourth argument is true when no coupon is set, the opposite sense of the 1/0 flag in
     * `submitSecOrder`. An empty address or coupon id is sent when either is missing.
     */
    public void refreshOrderConfirm() {
        ArrayList<MarketSkus> skus = orderConfirmModule.getGoods();
        String address = "";
        String couponId = "";
        if (orderConfirmModule.getAddress() != null) {
            address = orderConfirmModule.getAddress().getId();
        }
        if (couponInfo != null)
            couponId = couponInfo.getId();
        RequestCenter.getMarketOrderConfirm(skus,
                address,
                couponId,
                couponInfo == null,
                orderConfirmModule.getCart_ids(),
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (view != null) {
                            view.onOrderConfirmFailed(error);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // As in `submitSecOrder`, the previous goods list is carried into the new
                        // module before it replaces the stored one.
                        MarketOrderConfirmModule con = (MarketOrderConfirmModule) response;
                        con.setGoods(getOrderConfirmModule().getGoods());
                        setOrderConfirmModule(con);
                        if (view != null) {
                            view.onOrderConfirmResult(con);
                        }
                    }
                });
    }

    /**
     * On error code 201 it falls back to `fetchPayInfo` instead of showing a toast. On success it
     * stores the module and copies the server's `order_no` into `orderBean`, so later status
     * queries and pay-info fetches use that number.
     */
    public void refreshOrderInfo() {
        RequestCenter.getMarketOrderInfo(
                this.orderBean.getOrderId(),
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (view != null) {
                            ApiError mError = (ApiError) error;
                            if (mError.getCode() == 201) {
                                fetchPayInfo();
                            } else {
                                ToastUtils.show(mError.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        MarketOrderInfoModule module = (MarketOrderInfoModule) response;
                        MarketOrderReadyPayPresenter.this.orderInfoModule = module;
                        getOrderBean().setOrderNum(module.getData().getOrder_no());
                        if (view != null) {
                            view.onOrderInfoUpdated(response);
                        }
                    }
                }
        );

    }

    /**
     * Looks the order up by `orderBean`'s number and stores the result as `orderInfoModule`. A
     * `pay_type` of "wx" selects WeChat; any other value selects Alipay. The pay info and current
     * order go into the shared `MarketPayModule` so `resumePay` can launch payment from them.
     */
    public void fetchPayInfo() {
        RequestCenter.getMarketOrderPayInfo(
                this.orderBean.getOrderNum(),
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (view != null) {
                            ToastUtils.show(((ApiError) error).getMessage().toString());
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        final MarketOrderInfoModule module = (MarketOrderInfoModule) response;
                        orderInfoModule = module;
                        final MarketPayModule data = MarketPayModule.getMarketPayModuleInstance();
                        setPayByWechat(module.getData().getPay_type().equals("wx"));
                        data.setPayByWechart(isPayByWechat());
                        data.setOrderBean(orderBean);
                        data.setPayObject(module.getData().getPayinfo());
                        if (view != null) {
                            view.onOrderInfoLoaded(response);
                        }
                    }
                });
    }

    /**
     * Maps the server answer to a handler message. Code 0 means success. Code 44003, whether it
     * arrives as an `ApiError` or in a successful body, means retry after one second. Anything
     * else means failed. Nothing is posted once `detachView` has nulled the handler, which ends
     * the polling.
     */
    public void queryOrderStatus() {
        RequestCenter.queryMarketOrderPayStatus(
                // 服务器返回的订单号
                this.orderBean.getOrderNum(),
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (countdownHandler != null) {
                            ApiError mError = (ApiError) error;
                            Message msg = Message.obtain();
                            if (mError.getCode() == 44003) {
                                msg.what = MSG_QUERY_RETRY;
                                countdownHandler.sendMessageDelayed(msg, 1000);
                            } else {
                                msg.what = MSG_QUERY_FAILED;
                                countdownHandler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (countdownHandler != null) {
                            BaseMarketModule mResp = (BaseMarketModule) response;
                            Message msg = Message.obtain();
                            if (mResp.getCode() == 0) {
                                msg.what = MSG_QUERY_SUCCESS;
                                countdownHandler.sendMessage(msg);
                            } else if (mResp.getCode() == 44003) {
                                msg.what = MSG_QUERY_RETRY;
                                countdownHandler.sendMessageDelayed(msg, 1000);
                            } else {
                                msg.what = MSG_QUERY_FAILED;
                                countdownHandler.sendMessage(msg);
                            }
                        }
                    }
                });

    }

    /**
     * Both outcomes dismiss the progress dialog; only success passes the response to
     * `onCouponsLoaded`.
     */
    public void checkOrder(String couponId) {
        RequestCenter.checkMarketOrder(
                couponId,
                new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        if (view != null) {
                            view.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (view != null) {
                            view.dismissProgressDialog();
                            view.onCouponsLoaded(response);
                        }
                    }
                });
    }

    /**
     * Relaunches payment from the data stored by `submitOrder` or `fetchPayInfo`, and does nothing
     * when no pay object is stored. The singleton's order is replaced with this presenter's
     * `orderBean` first, so `doPay` uses the presenter's current order.
     */
    public void resumePay() {
        MarketPayModule data = MarketPayModule.getMarketPayModuleInstance();
        if (data.getPayObject() != null) {
            try {
                data.setOrderBean(orderBean);
                doPay(data.getPayObject(), data.isPayByWechart(), data.getOrderBean());
            } catch (JSONException e) {
                if (this.view != null) {
                    ToastUtils.show("支付参数错误：1688");
                }
            }
        }
    }

    public ArrayList<MarketMyCart.Data> getCartItems() {
        return cartItems;
    }

    public void setCartItems(ArrayList<MarketMyCart.Data> cartItems) {
        this.cartItems = cartItems;
    }

    public boolean isPayByWechat() {
        return payByWechat;
    }

    public void setPayByWechat(boolean payByWechat) {
        this.payByWechat = payByWechat;
    }

    public void setOrderConfirmModule(MarketOrderConfirmModule orderConfirmModule) {
        this.orderConfirmModule = orderConfirmModule;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public MarketCouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(MarketCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /**
     * After the base detach, nulling `countdownHandler` makes the countdown and polling callbacks
     * skip their posts. Clearing the shared `MarketPayModule` leaves nothing for a later
     * `resumePay` to launch.
     */
    @Override
    public void detachView() {
        super.detachView();
        this.countdownHandler = null;
        MarketPayModule.getMarketPayModuleInstance().clear();
    }
}
