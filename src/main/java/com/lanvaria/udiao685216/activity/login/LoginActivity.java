/*
 * Drives the login screen: a phone-number and SMS-code form, QQ and WeChat sign-in through
 * UMShareAPI, and a login started by an EventBus message that carries a code. Each successful
 * server reply reaches saveLoginInfo through a RequestCenter callback. saveLoginInfo persists the
 * session in SPManager and Cache, registers a JPush alias, opens MainActivity and finishes this
 * screen. onCreate binds views with ButterKnife before the listeners and spans use them, and
 * registers with EventBus; onDestroy unregisters and releases UMShareAPI. The verification-code
 * button is throttled by countdownTask, which reposts itself on the main handler once a second.
 */
package com.lanvaria.udiao685216.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.fragment.login.LoginDialogFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.ValidateUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.udiao.MatisseCache;
import com.zhihu.matisse.udiao.util.StatusBarUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.RequestCallback;
import unnamed.SoftKeyboardListener;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户登陆界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Key under which the support fragment manager keeps its state in the saved Bundle. onCreate
     * and onSaveInstanceState strip it so fragments such as the agreement dialog are not restored
     * on recreation, leaving showContractDialogIfNeeded to decide afresh.
     */
    public static final String FRAGMENTS_KEY = "android:support:fragments";

    @BindView(R.id.tv_tel)
    public TextView tvTel;
    @BindView(R.id.xieyi)
    public TextView xieyi;
    @BindView(R.id.login_wx)
    public ImageView loginWx;
    @BindView(R.id.login_qq)
    public ImageView loginQq;
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    @BindView(R.id.edit_code)
    public EditText editCode;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.relativelayout_code)
    public RelativeLayout relativelayoutCode;
    @BindView(R.id.root)
    public RelativeLayout root;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.fast)
    public TextView fast;
    @BindView(R.id.layout_loginfast)
    public RelativeLayout layoutLoginfast;
    @BindView(R.id.login_btn)
    public SuperButton loginBtn;
    @BindView(R.id.logoin_title)
    public TextView logoinTitle;
    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;


    /**
     * Seconds left on the resend countdown. countdownTask decrements it and puts it back to 60
     * when it reaches 0, so it is also the starting value for the next countdown.
     */
    public int secondsLeft = 60;// 获取验证码的时间

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if a LoginActivity is already in the task, the activities
     * above it are closed rather than a second copy being stacked on top.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * One tick of the resend countdown, first posted by requestVerifyCode on success. Starting
     * from 60, the first run shows 59s. The run that brings the value to 0 immediately restores
     * the button's text, colour and enabled state, so about 59 seconds pass before another code
     * can be requested.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            getCode.setEnabled(false);
            secondsLeft--;
            getCode.setTextColor(Color.parseColor("#CECECE"));
            StringBuilder builder = new StringBuilder();
            builder.append(secondsLeft);
            builder.append("s后重新获取");
            getCode.setText(builder.toString());
            builder.delete(0, builder.length());
            // Reposting on the main handler keeps the text updates on the UI thread; without the
            // repost the countdown would stop after one tick.
            if (secondsLeft > 0) {
                LoginActivity.this.getMainHandler().postDelayed(this, 1000);

            } else {
                secondsLeft = 60;
                getCode.setEnabled(true);
                getCode.setTextColor(getResources().getColor(R.color.normal_black));
                getCode.setText("获取验证码");
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment state has to be removed before super.onCreate, since that call is where
        // saved fragments would be recreated.
        if (savedInstanceState != null && shouldRemoveFragmentState()) {
            savedInstanceState.remove(FRAGMENTS_KEY);
        }
        cancelable = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_login);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the scroll view by the status-bar height so the form does not sit under the
            // status bar that setTranslucent made see-through.
            scrollview.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }
        showContractDialogIfNeeded();
        root.setBackgroundColor(getResources().getColor(R.color.normal_white));
        // The service number and the agreement line are visible only while the soft keyboard is
        // open, and are hidden again when it closes.
        SoftKeyboardListener.setListener(this, new SoftKeyboardListener.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                if (tvTel.getVisibility() != View.VISIBLE) {
                    tvTel.setVisibility(View.VISIBLE);
                }
                if (xieyi.getVisibility() != View.VISIBLE) {
                    xieyi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                if (tvTel.getVisibility() != View.GONE) {
                    tvTel.setVisibility(View.GONE);
                }
                if (xieyi.getVisibility() != View.GONE) {
                    xieyi.setVisibility(View.GONE);
                }
            }
        });
        ShowImageUtils.loadImage(R.drawable.login_logo, logo);
        ShowImageUtils.loadImage(R.drawable.wenxin_logo, loginWx);
        ShowImageUtils.loadImage(R.drawable.qq_logo, loginQq);
        // In this 22-character text, offsets 11 to 17 cover the user-agreement title and 18 to the
        // end cover the privacy-policy title. Each range gets a click handler opening
        // CommonAgentWebActivity with the matching URL, plus an underline and the main colour.
        // Changing the sentence means recomputing these offsets.
        SpannableString xieyiSpan = new SpannableString("登录使用乐渔即表示同意乐渔用户协议、隐私政策");
        // LinkMovementMethod is what routes taps to each ClickableSpan's onClick; without it the
        // links would not respond.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonAgentWebActivity.start(LoginActivity.this, 2, HttpConstants.USER_AGREEMENT_URL);
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiSpan.setSpan(new UnderlineSpan(), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.main_color)), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonAgentWebActivity.start(LoginActivity.this, 2, HttpConstants.PRIVACY_POLICY_URL);
            }
        }, 18, xieyiSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiSpan.setSpan(new UnderlineSpan(), 18, xieyiSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance.getContext(), R.color.main_color)), 18, xieyiSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyi.setText(xieyiSpan);
        // Offset 5 skips the four-character label and the full-width colon, so only the number is
        // underlined and clickable. Tapping opens the dialer with the number filled in, without
        // placing the call.
        SpannableString tel = new SpannableString("服务电话：0000-12345678");
        tvTel.setMovementMethod(LinkMovementMethod.getInstance());
        tel.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0000-12345678"));
                startActivity(intent);
            }
        }, 5, tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tel.setSpan(new UnderlineSpan(), 5, tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTel.setText(tel);
    }

    /**
     * Always true here; it gates the fragment-state stripping in onCreate and onSaveInstanceState.
     */
    public boolean shouldRemoveFragmentState() {
        return true;
    }

    /**
     * Runs on the main thread, so it can show the loading dialog directly. Only messages with code
     * 26 whose data is a JSONObject are handled. The object's "code" string goes to loginWithCode,
     * and a successful reply goes through saveLoginInfo like the other login paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage msg) {
        if (msg.getCode() == 26) {
            if (msg.getData() instanceof JSONObject) {
                JSONObject json = (JSONObject) msg.getData();
                try {
                    showLoading("登录中");
                    RequestCenter.loginWithCode(json.getString("code"), getChannel(), new RequestCallback() {
                        @Override
                        public void onError(Object t) {
                            ToastUtils.show("登录失败");
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Object t) {
                            UserInfoData data = (UserInfoData) t;
                            saveLoginInfo(data);
                            dismissLoading();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry from this app's manifest and sends it with each
     * login request. Returns an empty string when the package lookup fails or there is no
     * meta-data, and null when meta-data exists but lacks that key.
     */
    public String getChannel() {
        ApplicationInfo info = null;
        try {
            info = App.instance.getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        return "";
    }

    // 判断是否需要显示协议
    public void showContractDialogIfNeeded() {
        // Only saveLoginInfo sets is_confirm_contract to true, so the dialog appears on every
        // creation until a login succeeds.
        if (!SPManager.getInstance().getBoolean("is_confirm_contract", false)) {
            LoginDialogFragment.newInstance().show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Receives the result of getPlatformInfo. On completion the platform's user map goes to
     * loginWithPlatform, and the loading dialog stays up until the server replies. Error and
     * cancel dismiss the dialog that onViewClicked showed before starting the authorization.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            loginWithPlatform(platform, data);


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show("失败：" + t.getMessage());
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
        }
    };

    private void startPlatformLogin(SHARE_MEDIA shareMedia) {
        // The authorization result reaches authListener only because onActivityResult forwards
        // results to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, authListener);
    }

    /**
     * Only QQ and WEIXIN are handled. Both send the platform's openid and access_token plus the
     * channel to the server, and on success dismiss the loading dialog before saveLoginInfo opens
     * MainActivity.
     */
    private void loginWithPlatform(SHARE_MEDIA platform, Map<String, String> data) {
        if (platform == SHARE_MEDIA.QQ) {
            String uid = data.get("openid");
            String accessToken = data.get("access_token");
            RequestCenter.loginByQQ(uid, accessToken, getChannel(), new RequestCallback() {
                @Override
                public void onError(Object t) {
                    dismissLoading();
                    ToastUtils.show("登录失败");
                }

                @Override
                public void onSuccess(Object t) {
                    dismissLoading();
                    UserInfoData data = (UserInfoData) t;
                    saveLoginInfo(data);
                }
            });
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            String uid = data.get("openid");
            String accessToken = data.get("access_token");

            RequestCenter.loginByWechat("11", uid, accessToken, getChannel(), new RequestCallback() {
                @Override
                public void onError(Object t) {
                    dismissLoading();
                    ToastUtils.show("登录失败");
                }

                @Override
                public void onSuccess(Object t) {
                    dismissLoading();
                    UserInfoData data = (UserInfoData) t;
                    saveLoginInfo(data);
                }
            });
        }
    }


    /**
     * Rejects a blank or whitespace-only phone number with a toast, with no further format check,
     * then requests a code tagged with the device identifier. Only a successful reply starts
     * countdownTask, so the button stays usable after a failure.
     */
    private void requestVerifyCode() {
        String phone = editPhone.getText().toString();
        if (phone == null || phone.trim().length() <= 0) {

            ToastUtils.show("请输入正确的手机号");
            return;
        }
        showLoading("获取中");
        RequestCenter.getVerifyCode(phone, App.instance.getDevice(), new RequestCallback() {
            @Override
            public void onError(Object t) {
                dismissLoading();
                ToastUtils.show(((ApiError) t).getMessage().toString());
            }

            @Override
            public void onSuccess(Object t) {
                dismissLoading();
                ToastUtils.show("获取验证码成功");
                LoginActivity.this.getMainHandler().post(countdownTask);

            }
        });
    }

    /**
     * Common end of every login path. Stores the user id, random code, token and IM credentials,
     * marks the agreement as confirmed, and copies the top-level token into the nested user data
     * before caching it. It then sets the user id as the JPush alias and records the camera flag.
     * Integer.parseInt throws if the user id is not numeric, which would stop the method before
     * navigation.
     */
    private void saveLoginInfo(UserInfoData data) {
        // 保存登录信息
        SPManager.getInstance().put("user_id", data.data.userid);
        SPManager.getInstance().put("rundom_code", data.randomcode);
        SPManager.getInstance().put("user_token", data.token);
        SPManager.getInstance().put("im_account_id", data.userim.accid);
        SPManager.getInstance().put("im_token", data.userim.imtoken);
        SPManager.getInstance().put("is_confirm_contract", true);
        data.data.token = data.token;
        Cache.getInstance().saveUserInfo(data);
        //别名推送
        JPushInterface.setAlias(App.instance.getContext(), Integer.parseInt(data.data.userid), data.data.userid);
        // 记录魔镜是否打开状态
        MatisseCache.getInstance().setEnabled(data.data.isOPenUdiaoCamera);

        data.data.device = Build.BRAND + Build.MODEL + Build.VERSION.RELEASE;
        // Opens the main screen with no transition animation and finishes this one, so Back from
        // the main screen does not return here.
        MainActivity.Companion.start(LoginActivity.this, false);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Enables the double-press exit in onKeyDown.
     */
    public boolean backExitEnabled = true;
    /**
     * Time in milliseconds of the last prompted Back press; 0 until the first press.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (backExitEnabled && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) { // 双击退出应用
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration from onCreate and releases UMShareAPI's hold on this
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removes the fragment state after super has written it, so a recreated activity starts
        // without restored fragments.
        if (outState != null && shouldRemoveFragmentState()) {
            outState.remove(FRAGMENTS_KEY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that QQ and WeChat authorizations reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared click handler for the bound views. tv_tel, xieyi and root reach the default branch
     * and do nothing here; their links are handled by the spans set in onCreate.
     */
    @OnClick({R.id.tv_tel, R.id.xieyi, R.id.login_wx, R.id.login_qq, R.id.login_btn, R.id.get_code, R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                requestVerifyCode();
                break;
            case R.id.login_btn:

                // The phone field is sent as typed; only an empty code is rejected locally.
                String phone = editPhone.getText().toString();
                String code = editCode.getText().toString();
                ValidateUtil.isMobile(phone);


                if (code == null || code.length() <= 0) {

                    ToastUtils.show("请输入正确的验证码");
                    return;
                }
                showLoading("登录中...");
                // Errors toast the server's ApiError message; success goes through saveLoginInfo,
                // which finishes the activity.
                RequestCenter.loginByPhone(phone, code, getChannel(), "", "", "", new RequestCallback() {
                    @Override
                    public void onError(Object t) {
                        dismissLoading();
                        ToastUtils.show(((ApiError) t).getMessage().toString());
                    }

                    @Override
                    public void onSuccess(Object t) {
                        UserInfoData data = (UserInfoData) t;
                        saveLoginInfo(data);
                    }
                });

                break;
            case R.id.login_qq:
                // The dialog shown here is closed by authListener on error or cancel, or by
                // loginWithPlatform's callbacks after the server replies.
                showLoading("登录中...");
                startPlatformLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.login_wx:
                showLoading("登录中...");
                startPlatformLogin(SHARE_MEDIA.WEIXIN);

                break;

            default:
                break;
        }
    }
}
