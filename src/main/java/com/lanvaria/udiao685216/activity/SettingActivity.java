/*
 * Settings screen that handles a fixed set of taps: closing itself, opening web pages for
 * feedback, the agreement and privacy, starting the phone dialer with a number, and logging the
 * user out. onCreate sets the layout and binds the views before it fills in the version text.
 * Every tap arrives in onViewClicked, which picks the action by view id. Logout deletes local
 * notification records and the stored login keys, removes the push alias and returns to
 * LoginActivity.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventMessage;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.left)
    public ImageView left;
    @BindView(R.id.kefu)
    public TextView kefu;
    @BindView(R.id.shangwu)
    public TextView shangwu;
    @BindView(R.id.advise)
    public SuperTextView advise;
    @BindView(R.id.xieyi)
    public SuperTextView xieyi;
    @BindView(R.id.logout)
    public SuperTextView logout;
    @BindView(R.id.setting_version)
    public SuperTextView settingVersion;
    @BindView(R.id.yinsi)
    public SuperTextView yinsi;
    /**
     * Holds the Realm instance opened during logout.
     */
    public Realm realm;

    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        // settingVersion can only be used after that bind.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        settingVersion.setText(String.format("版本V%s", App.instance.getVersionName()));
    }


    @OnClick({R.id.left, R.id.advise, R.id.xieyi, R.id.kefu, R.id.logout, R.id.shangwu, R.id.yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.advise:
                // The feedback page receives the user id, random code and device as query
                // parameters. Cached user info must be present here, since a null getUserInfo
                // would throw.
                RequestParams params = new RequestParams();
                params.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                params.addParam("randomcode", Cache.getInstance().getUserInfo().randomcode);
                params.addParam("device", App.instance.getDevice());
                String url = CommonRequest.buildQueryUrl(HttpConstants.FEEDBACK_URL, params);
                CommonAgentWebActivity.start(this, 2, url);
                break;
            case R.id.kefu:
                dialPhone("0000-00000001");
                break;
            case R.id.xieyi:
                CommonAgentWebActivity.start(this, 2, HttpConstants.AGREEMENT_URL);
                break;
            case R.id.yinsi:
                CommonAgentWebActivity.start(this, 2, HttpConstants.PRIVACY_URL);
                break;
            case R.id.logout:
                realm = Realm.getDefaultInstance();
                // Deletes every SysNotificationContent row inside a single write transaction.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(SysNotificationContent.class);
                    }
                });
                // These are the three keys that SplashActivity.verifySavedLogin reads. With any of
                // them gone, the next launch skips token verification and goes to WelcomeActivity.
                SPManager.getInstance().remove("user_id");
                SPManager.getInstance().remove("rundom_code");
                SPManager.getInstance().remove("user_token");
                // The alias is removed by the numeric user id. An id that does not parse as an int
                // throws NumberFormatException before goToLogin runs.
                JPushInterface.deleteAlias(this, Integer.parseInt(Cache.getInstance().getUserInfo().userid));
                // This call opens LoginActivity and closes this screen.
                goToLogin();
                break;
            case R.id.shangwu:
                dialPhone("0000-00000002");
                break;
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("start_launch_action", -1);
        // If a LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Posts event code 62 on the default EventBus before this screen finishes.
        EventBus.getDefault().post(new EventMessage(62));
        finish();
    }

    private void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user, so no call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

}
