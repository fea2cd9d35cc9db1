/*
 * Launch screen that decides where the app goes next. onCreate counts launches, registers for
 * EventBus and calls verifySavedLogin. If any stored login key is missing, verifySavedLogin
 * schedules the welcome path. Otherwise it sends the stored id and token to the server and, on
 * success, caches the returned user data and stores it again. Both outcomes reach MessageHandler2
 * as a Message, and the handler starts the next activity and finishes this one. An EventBus event
 * with code 69 separately clears the login and opens LoginActivity.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.RestartUtils;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.zhihu.matisse.udiao.MatisseCache;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes shared by verifySavedLogin and MessageHandler2.handleMessage.
     */
    public static final int WHAT_GO_WELCOME = 1;
    public static final int WHAT_GO_MAIN = 2;

    public static final String EXIT_EXTRA = "exit";

    @BindView(R.id.img)
    public ImageView img;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage message) {
        switch (message.getCode()) {
            case 69:
                Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(SysNotificationContent.class);
                    }
                });
                SPManager.getInstance().remove("user_id");
                SPManager.getInstance().remove("rundom_code");
                SPManager.getInstance().remove("user_token");
                // Unlike the logout in SettingActivity, this path skips the alias removal when no
                // user info is cached, so it also works before any login has completed.
                if (Cache.getInstance().getUserInfo() != null) {
                    JPushInterface.deleteAlias(this, Integer.parseInt(Cache.getInstance().getUserInfo().userid));
                }
                LoginActivity.start(this);
                // The event's data is cast to String and shown as a toast before this screen
                // closes.
                ToastUtils.show((String) message.getData());
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RestartUtils.getInstance().setRestartType(2);
        // The launch counter is read, incremented and written back. A stored 4 becomes 5, and a
        // missing key counts as 0, so the first launch stores 1.
        int appCount = SPManager.getInstance().getInt("is_start_app_count", 0);
        appCount += 1;
        SPManager.getInstance().saveInt("is_start_app_count", appCount);
        super.onCreate(savedInstanceState);
        cancelable = false;
        // Registered here and unregistered in onDestroy, so events are received only while this
        // activity exists.
        EventBus.getDefault().register(this);
        verifySavedLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void verifySavedLogin() {
        String id = SPManager.getInstance().getString("user_id", null);
        String code = SPManager.getInstance().getString("rundom_code", null);
        String token = SPManager.getInstance().getString("user_token", null);
        // All three keys are required. If any one is missing, the server check is skipped.
        if (id == null || code == null || token == null) {
            Message msg = Message.obtain();// 获得一个消息对象，Message类是由Android 明确提供的
            msg.what = WHAT_GO_WELCOME;
            // The welcome path waits 300 ms, while both server outcomes send their message without
            // delay.
            new MessageHandler2(this).sendMessageDelayed(msg, 300);
        } else {
            String uid = id;
            RequestCenter.verifyUserToken(uid, token, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    UserInfoData userInfoResult = (UserInfoData) data;
                    MatisseCache.getInstance().setEnabled(userInfoResult.data.isOPenUdiaoCamera);
                    // The device string joins brand, model and Android release with no separator.
                    userInfoResult.data.device = Build.BRAND + Build.MODEL + Build.VERSION.RELEASE;
                    Cache.getInstance().saveUserInfo(userInfoResult);//将用户信息缓存到内存
                    // The push alias comes from the locally stored id, parsed as an int. A
                    // non-numeric id throws NumberFormatException.
                    JPushInterface.setAlias(App.instance.getAppContext(), Integer.parseInt(id), id);//极光推送
                    // The three login keys are saved again from the response, so the next launch
                    // verifies with the values the server just returned.
                    SPManager.getInstance().saveString("user_id", userInfoResult.data.userid);// 保存用户ID： 认证用
                    //保存every token
                    SPManager.getInstance().saveString("rundom_code", userInfoResult.randomcode);
                    SPManager.getInstance().saveString("user_token", userInfoResult.token);
                    // 保存im登录所需数据
                    SPManager.getInstance().saveString("im_account_id", userInfoResult.userim.accid);
                    SPManager.getInstance().saveString("im_token", userInfoResult.userim.imtoken);
                    // The same splashImg value also travels in msg.obj and decides the next screen
                    // in handleMessage.
                    SPManager.getInstance().saveString("splash_Img", userInfoResult.splashImg);
                    Message msg = Message.obtain();
                    msg.what = WHAT_GO_MAIN;
                    msg.obj = userInfoResult;
                    new MessageHandler2(SplashActivity.this).sendMessage(msg);
                }

                @Override
                public void onFailure(Object errorInfo) {
                    // The failure object is cast to ApiError to get its message. After the toast,
                    // the welcome path follows.
                    ToastUtils.show(((ApiError) errorInfo).getErrorMessage().toString());
                    Message msg = Message.obtain();
                    msg.what = WHAT_GO_WELCOME;
                    new MessageHandler2(SplashActivity.this).sendMessage(msg);
                }
            });
        }

    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * destroyed SplashActivity alive.
     */
    public static class MessageHandler2 extends Handler {

        public WeakReference<SplashActivity> activityRef;

        public MessageHandler2(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            SplashActivity activity = activityRef.get();
            // If the activity has already been collected, the message is dropped and no next
            // screen starts.
            if (activity != null) {
                switch (msg.what) {
                    case WHAT_GO_WELCOME:
                        WelcomeActivity.start(activity);
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                        break;
                    case WHAT_GO_MAIN:
                        UserInfoData data = (UserInfoData) msg.obj;
                        // Picks the next screen by splashImg: "close" starts MainActivity, any
                        // other non-empty value is passed to AdActivity, and otherwise
                        // NewAdActivity starts. The equals call is made on the constant, so a null
                        // splashImg does not throw here.
                        if ("close".equals(data.splashImg)) {
                            MainActivity.Companion.start(activity, true);
                        } else if (StringUtil.isNonEmpty(data.splashImg)) {
                            AdActivity.start(activity, data.splashImg);
                        } else {
                            NewAdActivity.start(activity, true);
                        }
                        // Passing 0 for both animations switches screens without a transition.
                        activity.overridePendingTransition(0, 0);
                        activity.finish();
                        break;
                }
            }


        }
    }


}
