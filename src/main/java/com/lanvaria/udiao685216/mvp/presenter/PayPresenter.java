/*
 * Runs the membership payment in three steps. requestOrder asks createPackageOrder for an order in
 * the chosen channel. payWithOrder checks the JSON reply and saves its order number. The channel's
 * launcher then hands payinfo to the WeChat or Alipay SDK. Alipay's answer comes back through
 * payHandler, which turns its status into the paid or failed event; for WeChat, only a send that
 * fails is seen here. setPayBean must come before requestOrder.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.ChargeActivity;
import com.lanvaria.udiao685216.bean.PayBean;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.PayResult;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.CallbackContracts;
import unnamed.EventMessage;
import unnamed.RequestCallback;

/**
 * Presenter of the membership pay screen: creates the package order for the chosen channel and
 * hands it to WeChat Pay or Alipay. The outcome goes out as EventMessage 89 (paid) or 88 (failed),
 * the same codes the market pay screen posts.
 */
public class PayPresenter extends BaseMvpPresenter<CallbackContracts.ResultListener> {

    public PayBean payBean;
    /** WeChat Pay until the screen picks Alipay. */
    public boolean useWechatPay = true;

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }

    public void setUseWechatPay(boolean useWechatPay) {
        this.useWechatPay = useWechatPay;
    }

    /** Asks the server for an order of the package in payBean; nothing without one. */
    public void requestOrder() {
        if (payBean == null) {
            return;
        }
        // The user comes from Cache and its userid is read at once, so this needs a cached user.
        UserinfoContent user = Cache.getInstance().getUserInfo();
        // Chosen once and captured by the callback, so changing useWechatPay while the order is
        // pending does not switch the launcher.
        final String channel = useWechatPay ? ChargeActivity.WECHAT_PAY_CHANNEL : ChargeActivity.ALI_PAY_CHANNEL;
        RequestCenter.createPackageOrder(user.userid, channel, payBean.getId(), ChargeActivity.ORDER_TYPE_NINE, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.onOrderResult(data);
                }
                // Runs whether or not a view is attached, so a reply after the screen closed still
                // reaches payWithOrder; only launchAliPay then stops for lack of a view.
                payWithOrder(data, channel);
            }

            @Override
            public void onFailure(Object error) {
                // A failed order request only toasts and tells the view; no payment event is
                // posted.
                ToastUtils.show("获取支付订单失败，请稍后尝试");
                if (view != null) {
                    view.onOrderError(error);
                }
            }
        });
    }

    /** The answer holds code 0, order_no and data.payinfo (a JSON object for WeChat, a string for Alipay). */
    private void payWithOrder(Object data, String channel) {
        try {
            // createPackageOrder asks for no bean, so data is the JSON reply and toString gives
            // its text.
            JSONObject json = new JSONObject(data.toString());
            // An absent code counts as -1, so {"code":1} and {} both end here with a toast, and no
            // 88 event is posted.
            if ((json.has("code") ? json.getInt("code") : -1) != 0) {
                ToastUtils.show("获取支付订单失败");
                return;
            }
            String orderNo = json.getString("order_no");
            // Saved for both channels, before either launch, overwriting the previous order's
            // values.
            SPManager.getInstance().saveInt("wx_pay_order_type", ChargeActivity.ORDER_TYPE_NINE);
            SPManager.getInstance().saveString("wx_pay_order_no", orderNo);
            if (ChargeActivity.WECHAT_PAY_CHANNEL.equals(channel)) {
                // WeChat's payinfo must be an object; if it is a string, getJSONObject throws
                // JSONException, which is caught below and posts 88.
                launchWxPay(json.getJSONObject("data").getJSONObject("payinfo"), orderNo);
            } else {
                // Alipay's payinfo is read as a string and handed to payV2 unchanged.
                launchAliPay(json.getJSONObject("data").getString("payinfo"), orderNo);
            }
        } catch (JSONException e) {
            ToastUtils.show("支付参数错误");
            // Any absent or mistyped field above lands here, including the fields read inside
            // launchWxPay.
            EventBus.getDefault().post(new EventMessage(88));
        }
    }

    private void launchWxPay(JSONObject obj, String orderNo) throws JSONException {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(App.instance.getAppContext(), "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        // Each of these fields accepts two key spellings and prefers the first when present; an
        // object with partnerid but no mch_id, for example, uses partnerid.
        req.partnerId = obj.getString(obj.has("mch_id") ? "mch_id" : "partnerid");
        req.prepayId = obj.getString(obj.has("prepay_id") ? "prepay_id" : "prepayid");
        req.nonceStr = obj.getString(obj.has("nonce") ? "nonce" : "noncestr");
        req.timeStamp = obj.getString("timestamp");
        req.sign = obj.getString("sign");
        // The fixed package value the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        // Joins the order type, a fixed marker and the order number, so the request carries the
        // order it pays.
        req.transaction = ChargeActivity.ORDER_TYPE_NINE + "_udiao1688_" + orderNo;
        // A false sendReq means the request never reached WeChat, so the failure is posted at
        // once; a true result posts nothing here.
        if (!wxapi.sendReq(req)) {
            EventBus.getDefault().post(new EventMessage(88));
        }
    }

    /**
     * new Handler() binds to the Looper of the thread that builds the presenter, and handleMessage
     * runs there.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map launchAliPay built from payV2's result, with the order number
            // added.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only status "9000" counts as paid (event 89); every other status posts 88.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                EventBus.getDefault().post(new EventMessage(89));
            } else {
                EventBus.getDefault().post(new EventMessage(88));
            }
        }
    };

    /** payV2 blocks until Alipay returns, so it runs on its own thread. */
    private void launchAliPay(final String payInfo, final String orderNo) {
        // Without a view there is no Activity for PayTask, so the payment stops here and no event
        // is posted.
        if (view == null) {
            return;
        }
        // view.getContext() must be an Activity, as PayTask needs one; another Context fails this
        // cast.
        final Activity activity = (Activity) view.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns; true lets the SDK show its own loading
                // indicator.
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                // Added so the PayResult built in the handler carries the order this payment was
                // for.
                result.put("udiao_order_num", orderNo);
                Message msg = Message.obtain();
                msg.obj = result;
                // Handed to payHandler because this runs on the worker thread; the event goes out
                // from the handler's thread.
                payHandler.sendMessage(msg);
            }
        }).start();
    }
}
