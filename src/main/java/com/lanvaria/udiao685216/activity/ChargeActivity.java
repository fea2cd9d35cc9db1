/*
 * Lets the user pay for one MoneyContent item with Alipay or WeChat and then confirms the payment
 * with the server. A click picks a channel, and startPayment chooses an order-creation request by
 * orderType. payWithOrder then stores the returned order number and type in SPManager and hands
 * the pay info to the matching SDK. Confirmation starts when a PayOrderEvent reaches
 * EventBusHandler: requestPayStatus and PayHandler then poll the stored order until it is paid,
 * the query fails or the activity is gone. onDestroy clears the two stored keys, so a stored order
 * lasts only as long as this screen.
 */
package com.lanvaria.udiao685216.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.bean.MoneyContent;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.PayResult;
import com.lanvaria.udiao685216.module.payorders.PayOrdersModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elreria.baselib.eventbus.PayOrderEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.Arg;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

public class ChargeActivity extends BaseActivity {

    public static final String LOG_TAG = "ChargeActivity";


    public static final String EXTRA_PAY_CONTENT = "paycontent";
    public static final String EXTRA_ORDER_TYPE = "orderType";
    public static final String EXTRA_NEED_CALLBACK = "needcallback";

    /**
     * Read from the intent in onCreate, default true; when false, EventBusHandler skips the server
     * query and handles order types 7 and 8 itself.
     */
    public boolean needCallback = true;

    /**
     * Static, so every instance shares it; when true, onCreate restores payContent and orderType
     * from a saved bundle through ChargeActivityAutoSaveState.
     */
    public static boolean autoSaveEnabled = true;

    public static final int ORDER_TYPE_ONE = 1;
    public static final int ORDER_TYPE_TWO = 2;
    public static final int ORDER_TYPE_THREE = 3;
    public static final int ORDER_TYPE_SEVEN = 7;
    public static final int ORDER_TYPE_EIGHT = 8;
    public final static int ORDER_TYPE_NINE = 9;
    public static final String WECHAT_PAY_CHANNEL = "android-wx";
    public static final String ALI_PAY_CHANNEL = "android-ali";


    /**
     * MSG_WHAT_PAY_RESULT and MSG_WHAT_ORDER_PAID share the value 1 but never meet: the first is
     * only sent to messageHandler, the second only to PayHandler.
     */
    public static final int MSG_WHAT_PAY_RESULT = 1;
    public static final int MSG_WHAT_ORDER_PAID = 1;
    public static final int MSG_WHAT_ORDER_UNPAID = 2;
    public static final int MSG_WHAT_QUERY_RETRY = 3;
    public static final int ORDER_TYPE_FOUR = 4;
    public static final int ORDER_TYPE_FIVE = 5;
    public static final int ORDER_TYPE_SIX = 6;


    @SuppressWarnings("unused")
    @BindView(R.id.left)
    public ImageView left;

    @SuppressWarnings("unused")
    @BindView(R.id.mid)
    public TextView mid;

    @SuppressWarnings("unused")
    @BindView(R.id.rights)
    public TextView rights;

    @SuppressWarnings("unused")
    @BindView(R.id.right_img)
    public ImageView rightImg;

    @SuppressWarnings("unused")
    @BindView(R.id.include_root_layout_index)
    public RelativeLayout includeRootLayout;

    @SuppressWarnings("unused")
    @BindView(R.id.diaobi_logo)
    public ImageView diaobiLogo;

    @SuppressWarnings("unused")
    @BindView(R.id.name)
    public TextView name;

    @SuppressWarnings("unused")
    @BindView(R.id.coast_rmb)
    public TextView coastRmb;

    @SuppressWarnings("unused")
    @BindView(R.id.ll)
    public RelativeLayout ll;

    @SuppressWarnings("unused")
    @BindView(R.id.ali_logo)
    public ImageView aliLogo;

    @SuppressWarnings("unused")
    @BindView(R.id.ali_ll)
    public RelativeLayout aliLl;

    @SuppressWarnings("unused")
    @BindView(R.id.wx_logo)
    public ImageView wxLogo;

    @SuppressWarnings("unused")
    @BindView(R.id.wx_ll)
    public RelativeLayout wxLl;

    /**
     * Set in onCreate from the intent; onCreate reads its text and rmb straight away, so the
     * intent must carry it.
     */
    @Arg
    public MoneyContent payContent;
    @Arg
    public int orderType;

    /**
     * Builds a new WeChat API object on the application context on every call; launchWxPay
     * registers it before sending.
     */
    public static IWXAPI createWxApi() {
        return WXAPIFactory.createWXAPI(App.instance.getAppContext(), "YOUR_WECHAT_APP_ID", true);
    }

    /**
     * Shows the loading dialog, then picks the order request by orderType: 1 and 2 go to
     * fetchRechargeOrder, 3 to fetchPackageOrder, 4 to fetchProductOrder, 5, 7 and 8 to
     * fetchFishOrder, and 6 to fetchOrderViaProduct. Any other value, including ORDER_TYPE_NINE
     * and the intent default 0, only dismisses the dialog again. Each fetch path ends in
     * payWithOrder on success or a toast on failure.
     */
    private void startPayment(String paymentType) {
        showLoading("支付订单获取中");
        switch (orderType) {
            case ORDER_TYPE_ONE:
                fetchRechargeOrder(paymentType);
                break;
            case ORDER_TYPE_TWO:
                fetchRechargeOrder(paymentType);
                break;
            case ORDER_TYPE_THREE:
                fetchPackageOrder(paymentType);
                break;
            case 4:
                fetchProductOrder(paymentType);
                break;
            case 5://鱼币充值
                fetchFishOrder(paymentType);
                break;
            case 6:
                fetchOrderViaProduct(paymentType);
                break;
            case ORDER_TYPE_SEVEN:
                fetchFishOrder(paymentType);
                break;
            case ORDER_TYPE_EIGHT:
                fetchFishOrder(paymentType);
                break;
            default:
                dismissLoading();
                break;
        }
    }

    /**
     * Uses the same createProductOrder request as fetchProductOrder but passes "0" where that path
     * passes a product id. Expects Cache to hold user info, since its userid is read directly.
     */
    private void fetchFishOrder(String channel) {
        UserinfoContent userInfo = Cache.getInstance().getUserInfo();

        RequestCenter.createProductOrder("1".equals(payContent.getType()), userInfo.userid, channel
                , payContent.id, "0", new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        dismissLoading();
                        ToastUtils.show("获取支付订单失败，请稍后尝试");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogUtil.info("getFishRechargeOrder", "接受请求：" + data.toString());
                        payWithOrder(data, channel);
                    }
                });
    }

    /**
     * Sends orderType itself with the request, so types 1 and 2 share this path but reach the
     * server as distinct values.
     */
    private void fetchRechargeOrder(final String channel) {
        UserinfoContent userInfo = Cache.getInstance().getUserInfo();
        RequestCenter.createRechargeOrder("1".equals(payContent.getType()), userInfo.userid, channel
                , payContent.id, orderType, new RequestCallback() {
                    @Override
                    public void onFailure(Object error) {
                        dismissLoading();
                        ToastUtils.show("获取支付订单失败，请稍后尝试");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        payWithOrder(data, channel);
                    }
                });
    }


    private void fetchProductOrder(final String channel) {
        UserinfoContent user = Cache.getInstance().getUserInfo();
        // True only when the item's type is exactly "1"; a null type gives false.
        final boolean alipay = "1".equals(payContent.getType());
        RequestCenter.createProductOrder(alipay, user.userid, channel, payContent.id, payContent.getProductId(), new RequestCallback() {
            @Override
            public void onFailure(Object error) {
                dismissLoading();
                ToastUtils.show("获取支付订单失败，请稍后尝试");
            }

            @Override
            public void onSuccess(Object data) {
                payWithOrder(data, channel);
            }
        });
    }

    private void fetchPackageOrder(final String channel) {
        UserinfoContent user = Cache.getInstance().getUserInfo();
        // Unlike the other order requests, this one sends no type flag, only the user id, channel,
        // item id and orderType.
        RequestCenter.createPackageOrder(user.userid, channel, payContent.id, orderType, new RequestCallback() {
            @Override
            public void onFailure(Object error) {
                dismissLoading();
                ToastUtils.show("获取支付订单失败，请稍后尝试");
            }

            @Override
            public void onSuccess(Object data) {
                payWithOrder(data, channel);
            }
        });
    }

    /**
     * Runs on an EventBus background thread, so showLoading is posted to the UI thread. With
     * needCallback true it starts the polling loop in requestPayStatus. With it false, type 7
     * posts EventMessage 64 and type 8 posts EventMessage 67, each carrying payContent, and the
     * screen closes without asking the server.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void EventBusHandler(PayOrderEvent extra) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("正在查询支付结果...");
            }
        });
        if (needCallback) {
            requestPayStatus();
        } else {
            if (orderType == ORDER_TYPE_SEVEN) {
                dismissLoading();
                EventBus.getDefault().post(new EventMessage(64, payContent));
                finish();
            } else if (orderType == ORDER_TYPE_EIGHT) {
                dismissLoading();
                EventBus.getDefault().post(new EventMessage(67, payContent));
                finish();
            }
        }
    }

    /**
     * Queries the server for the order number stored by payWithOrder or messageHandler, sending an
     * empty string if none is stored. Each reply creates a fresh PayHandler and posts one message
     * 300 ms later: status 2 becomes MSG_WHAT_ORDER_PAID, any other status MSG_WHAT_ORDER_UNPAID,
     * and a failed request MSG_WHAT_QUERY_RETRY. On unpaid, PayHandler calls this method again, so
     * polling repeats about every 300 ms plus request time.
     */
    private void requestPayStatus() {
        final String payOrder = SPManager.getInstance().getString("wx_pay_order_no", "");
        UserinfoContent content = Cache.getInstance().getUserInfo();

        RequestCenter.queryPayOrder(content.userid, payOrder, new RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                PayOrdersModule payOrder = (PayOrdersModule) data;
                payHandler = new PayHandler(ChargeActivity.this);
                Message msg = Message.obtain();
                int status = payOrder.getData().getStatus();
                if (status == 2) {
                    msg.what = MSG_WHAT_ORDER_PAID;
                } else {
                    msg.what = MSG_WHAT_ORDER_UNPAID;
                }
                payHandler.sendMessageDelayed(msg, 300);
            }

            @Override
            public void onFailure(Object error) {
                payHandler = new PayHandler(ChargeActivity.this);
                Message msg = Message.obtain();
                msg.what = MSG_WHAT_QUERY_RETRY;
                payHandler.sendMessageDelayed(msg, 300);
            }
        });
    }

    /**
     * Replaced with a new instance on every query reply in requestPayStatus.
     */
    public PayHandler payHandler;

    /**
     * All three ids arrive here through ChargeActivity_ViewBinding; the back arrow closes the
     * screen and each payment row starts payment on its own channel.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.left, R.id.ali_ll, R.id.wx_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ali_ll:
                startPayment(ALI_PAY_CHANNEL);
                break;
            case R.id.wx_ll:

                startPayment(WECHAT_PAY_CHANNEL);

                break;
        }
    }

    /**
     * Holds the activity through a WeakReference, so a delayed poll message does not keep a closed
     * screen in memory; once the activity has been collected, messages are ignored.
     */
    public static class PayHandler extends Handler {


        public WeakReference<ChargeActivity> activityRef;

        public PayHandler(ChargeActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChargeActivity activity = activityRef.get();

            if (null != activity) {
                SPManager instance = SPManager.getInstance();
                String payOrder = instance.getString("wx_pay_order_no", "");
                // Reads the order type saved by payWithOrder or messageHandler, not the activity's
                // field; -1 when nothing is stored, which matches none of the type branches below.
                int orderType = instance.getInt("wx_pay_order_type", -1);

                switch (msg.what) {
                    // Paid: type 6 posts EventMessage 33, type 5 toasts and posts 54, and type 4
                    // toasts and posts 55. Every type then dismisses the dialog and closes the
                    // screen.
                    case MSG_WHAT_ORDER_PAID:
                        if (orderType == ORDER_TYPE_SIX) {
                            EventBus.getDefault().post(new EventMessage(33));
                        } else if (orderType == ORDER_TYPE_FIVE) {
                            if (isActivityAlive(activity)) {
                                ToastUtils.show("充值成功");
                            }
                            EventBus.getDefault().post(new EventMessage(54));

                        } else if (orderType == ORDER_TYPE_FOUR) {
                            if (isActivityAlive(activity)) {
                                ToastUtils.show("打赏成功");
                            }
                            EventBus.getDefault().post(new EventMessage(55));
                        }

                        if (isActivityAlive(activity)) {
                            activity.dismissLoading();
                        }
                        if (isActivityAlive(activity)) {
                            activity.finish();
                        }
                        break;

                    // Not yet paid: asks again, which posts the next message after 300 ms; the
                    // loop ends once the activity is finishing or destroyed.
                    case MSG_WHAT_ORDER_UNPAID:

                        if (isActivityAlive(activity)) {
                            activity.requestPayStatus();
                        }

                        break;

                    // The status query itself failed: closes the screen and tells the user to
                    // check the wallet later, with no further query.
                    case MSG_WHAT_QUERY_RETRY:
                        if (isActivityAlive(activity)) {
                            activity.dismissLoading();
                        }
                        if (isActivityAlive(activity)) {
                            activity.finish();
                        }
                        if (isActivityAlive(activity)) {
                            ToastUtils.show("订单查询失败，请稍后查看钱包");
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }




    /**
     * Returns false for a null, finishing or restricted activity, and on API 17 and above also for
     * a destroyed one. Below API 17 it cannot test destruction and returns true. If isDestroyed
     * throws, the flag stays false and the result is true.
     */
    @SuppressWarnings("deprecation")
    public static boolean isActivityAlive(Activity activity) {
        boolean isDestroy = false;
        if (activity == null || activity.isFinishing() || activity.isRestricted()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                isDestroy = activity.isDestroyed();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            if (isDestroy) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Parses the order-creation reply, e.g. {"code":0,"order_no":"A1","data":{"payinfo":...}}. A
     * missing code counts as -1, so any reply without code 0 only shows a toast. On success the
     * order number and orderType are stored in SPManager before the SDK is launched, because the
     * later status polling reads them from there. A missing key or bad JSON ends in the
     * parameter-error toast.
     */
    private void payWithOrder(Object data, String channel) {
        LogUtil.info("payWithOrder", channel);
        dismissLoading();
        try {
            JSONObject jsonObj = new JSONObject(data.toString());
            int hasCode = jsonObj.has("code") ? jsonObj.getInt("code") : -1;
            if (0 != hasCode) {
                ToastUtils.show("获取支付订单失败");
                return;
            }
            String orderNo = jsonObj.getString("order_no");
            SPManager.getInstance().saveInt("wx_pay_order_type", orderType);
            SPManager.getInstance().saveString("wx_pay_order_no", orderNo);
            dispatchPayInfo(jsonObj.getJSONObject("data"), channel, orderNo);
        } catch (JSONException e) {
            ToastUtils.show("支付参数错误：1688");
        }
    }

    /**
     * The WeChat path expects payinfo as a JSON object and the Alipay path as a string; any other
     * channel does nothing.
     */
    private void dispatchPayInfo(JSONObject data, String channel, String orderNo) throws JSONException {
        if (WECHAT_PAY_CHANNEL.equals(channel)) {
            launchWxPay(data.getJSONObject("payinfo"), orderNo);
        } else if (ALI_PAY_CHANNEL.equals(channel)) {
            launchAliPay(data.getString("payinfo"), orderNo);
        }
    }


    /**
     * Accepts either of two key spellings for the partner id, prepay id and nonce. If a key is
     * missing, the exception is only logged and the request is still sent with the fields set so
     * far.
     */
    private void launchWxPay(JSONObject obj, String orderNo) {
        IWXAPI wxapi = createWxApi();
        if (wxapi != null) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        }


        final PayReq req = new PayReq();
        try {
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = obj.has("mch_id") ? obj.getString("mch_id") : obj.getString("partnerid");
            req.prepayId = obj.has("prepay_id") ? obj.getString("prepay_id") : obj.getString("prepayid");
            req.nonceStr = obj.has("nonce") ? obj.getString("nonce") : obj.getString("noncestr");
            req.timeStamp = obj.getString("timestamp");
            req.sign = obj.getString("sign");
            req.packageValue = "Sign=WXPay";
            // Packs orderType and the order number into the transaction tag; type 5 with order A1
            // gives "5_udiao1688_A1".
            req.transaction = orderType + "_udiao1688_" + orderNo;

        } catch (Exception e) {
            LogUtil.error("chargefragment支付", e.getMessage());
        }

        // sendReq reports only whether the request was handed to the WeChat app, not the payment
        // result.
        final boolean sent = wxapi.sendReq(req);

        if (sent) {
            LogUtil.info(LOG_TAG, "Payment request has been sent successfully.");

        } else {
            LogUtil.info(LOG_TAG, "Payment request has been sent unsuccessfully.");
        }
    }

    /**
     * Returns at once when payContent is null. The failure callback casts the error to ApiError,
     * so this request must report failures as that type.
     */
    private void fetchOrderViaProduct(final String channel) {
        if (payContent == null) return;
        RequestCenter.createOrderByProductId(payContent.getProductId(), channel, null, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                payWithOrder(data, channel);
            }

            @Override
            public void onFailure(Object error) {
                dismissLoading();
                ApiError eff = (ApiError) error;
                ToastUtils.show(String.format("%s %s", eff.getErrorInfo().toString(), eff.getErrorCode()));
            }
        });
    }

    /**
     * Puts exactly the extras that onCreate reads; moneyContent must be non-null, since onCreate
     * reads its fields without a check.
     */
    public static void start(Context context, MoneyContent moneyContent, int orderType, boolean needCallback) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra(EXTRA_PAY_CONTENT, moneyContent);
        intent.putExtra(EXTRA_NEED_CALLBACK, needCallback);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        context.startActivity(intent);

    }

    /**
     * Created by the default Handler constructor while the activity is being constructed, so it
     * runs on the main thread and receives the Alipay result from launchAliPay's worker thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_WHAT_PAY_RESULT: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Reads the order number that launchAliPay added to the result map.
                    String no = ((Map<String, String>) msg.obj).get("udiao_order_num");

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {

                            // Stores the order number and type the same way payWithOrder does,
                            // then posts PayOrderEvent, which this activity's own EventBusHandler
                            // receives to start polling.
                            SPManager.getInstance().saveString("wx_pay_order_no", no);
                            SPManager.getInstance().saveInt("wx_pay_order_type", orderType);

                            final PayOrderEvent payEvent = new PayOrderEvent();
                            EventBus.getDefault().post(payEvent);

                        } catch (NumberFormatException e) {
                            LogUtil.info("支付错误", "transaction不是int类型");
                        }

                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                    } else {

                        ToastUtils.show("支付失败" + resultStatus);

                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map, plus
     * the order number, is passed back through messageHandler.
     */
    private void launchAliPay(final String payInfo, final String orderNo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);

                Map<String, String> result = alipay.payV2(payInfo, true);
                result.put("udiao_order_num", orderNo);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_WHAT_PAY_RESULT;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring runs before super.onCreate; the intent extras read below then set orderType
        // and payContent again.
        if (autoSaveEnabled && savedInstanceState != null) {
            ChargeActivityAutoSaveState.restoreState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);

        // Registered here and unregistered in onDestroy, so EventBusHandler receives events only
        // while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setLightStatusBar();

        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, 0);
        payContent = (MoneyContent) getIntent().getSerializableExtra(EXTRA_PAY_CONTENT);

        // Throws if payContent is null; the views used here are filled in by ButterKnife.bind
        // above.
        name.setText("购买" + payContent.text);

        coastRmb.setText("支付：" + payContent.rmb);

        diaobiLogo.setImageResource(R.drawable.diaobi);
        //微信
        wxLogo.setImageResource(R.drawable.pay_weixin);
        //支付宝
        aliLogo.setImageResource(R.drawable.pay_ali);

        needCallback = getIntent().getBooleanExtra(EXTRA_NEED_CALLBACK, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Clearing the stored order keeps a later screen from polling this one's order.
        SPManager.getInstance().remove("wx_pay_order_type");
        SPManager.getInstance().remove("wx_pay_order_no");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes payContent and orderType through ChargeActivityAutoSaveState, then also puts
        // payContent under EXTRA_PAY_CONTENT.
        ChargeActivityAutoSaveState.saveState(this, outState);
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_PAY_CONTENT, payContent);
    }
}
