/*
 * Binds a phone number to a user account. start passes the user id, a random code and a flag that
 * shows the cancel button; onCreate reads these before setupViews finds the views and attaches
 * this class as their click listener. The get-code button asks the server for a verification code,
 * and on success posts countdownTask to the main handler to run the resend countdown. The bind
 * button checks the phone number and a six-character code, then calls updatePhone. On success it
 * writes the new phone into the cached user info, posts an EventBus message and closes the screen.
 */
package com.lanvaria.udiao685216.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiError;
import unnamed.DisposeDataListener;
import unnamed.EventMessage;

/**
 * 绑定手机
 */

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{
    public RelativeLayout headerLayout;
    public ImageView backButton;
    public TextView titleView,rightView,getCodeButton,hintView,cancelView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button bindButton;
    public String userId;
    public String randomCode;
    public boolean showCancel;

    /**
     * Seconds left before the code can be requested again; countdownTask decrements it on each
     * tick and sets it back to 60 when it reaches zero.
     */
    public int countdown = 60;
    /**
     * A single builder reused on every tick and emptied after each use.
     */
    public StringBuilder countdownText = new StringBuilder();
    public static Handler handler;

    /**
     * One tick per second. Starting from 60, the first run shows "59s后重新获取" and reposts itself
     * after 1000 ms. The tick that brings countdown to 0 briefly shows "0s后重新获取", then resets the
     * value and re-enables the button with the text "获取验证码".
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            getCodeButton.setEnabled(false);
            countdown--;
            getCodeButton.setTextColor(Color.parseColor("#CECECE"));
            countdownText.append(countdown).append("s后重新获取");
            getCodeButton.setText(countdownText.toString());
            // Emptying the builder keeps the next tick from adding its text onto the old countdown
            // text.
            countdownText.delete(0, countdownText.length());
            if (countdown > 0) {
                getMainHandler().postDelayed(countdownTask, 1000);
            } else {
                // Resetting here means the next successful code request starts again from 60.
                countdown = 60;
                getCodeButton.setEnabled(true);
                getCodeButton.setTextColor(getResources().getColor(R.color.normal_black));
                getCodeButton.setText("获取验证码");
            }
        }
    };

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, String userId,String random,boolean show){
        Intent intent = new Intent(context,BindPhoneActivity.class);
        intent.putExtra("jumpIs",show);
        intent.putExtra("userid",userId);
        intent.putExtra("randomcode",random);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setLightStatusBar();
        userId = getIntent().getStringExtra("userid");
        randomCode = getIntent().getStringExtra("randomcode");
        // When the flag is missing it defaults to false, which hides the cancel view.
        showCancel = getIntent().getBooleanExtra("jumpIs", false);

        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after setContentView, because findView looks the ids up in that layout.
     */
    private void setupViews() {//初始化控件


        hintView = findView(R.id.hint);
        cancelView = findView(R.id.cancle);
        cancelView.setOnClickListener(this);
        if (showCancel) {
            cancelView.setVisibility(View.VISIBLE);
        }else{
            cancelView.setVisibility(View.GONE);
        }

        headerLayout = findView(R.id.header);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.normal_white));
        backButton = findView(R.id.left);
        backButton.setImageResource(R.drawable.bestbackbutton);
        backButton.setOnClickListener(this);
        titleView =  findView(R.id.mid);
        titleView.setText("绑定手机");
        titleView.setTextColor(getResources().getColor(R.color.normal_black));
        rightView = findView(R.id.rights);
        // INVISIBLE hides the right header view but keeps its space in the header row.
        rightView.setVisibility(View.INVISIBLE);
        phoneEdit = findView(R.id.edit_phone);
        codeEdit = findView(R.id.edit_code);
        getCodeButton = findView(R.id.get_code);
        getCodeButton.setOnClickListener(this);
        bindButton = findView(R.id.bind_login);
        bindButton.setOnClickListener(this);
    }

    /**
     * 获取验证码
     * @param phone 手机
     */
    private void requestVerifyCode(String phone) {

        // The device brand and model are joined with no separator and sent as the second argument.
        RequestCenter.sendVerifyCode(phone, Build.BRAND + Build.MODEL, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ToastUtils.show("获取验证码成功");
                // The countdown starts only after the server reports success; on failure the
                // button stays enabled so the user can try again at once.
                getMainHandler().post(countdownTask);

            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure object is cast to ApiError before its message is shown in a toast.
                ToastUtils.show(((ApiError)reasonObj).getErrorMessage().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.cancle:
                finish();
                break;
            case R.id.left:
                finish();
                break;
            case R.id.get_code:
                final String phone = phoneEdit.getText().toString();
                // Only blank input is rejected here, so "  " fails this check; the phone format
                // itself is checked only when binding.
                if (phone == null || phone.trim().length() <= 0) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }

                requestVerifyCode(phone);
                break;
            case R.id.bind_login:
                final String phone1 = phoneEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // The format check happens here, so the number that receives the code can differ
                // from the one that gets bound.
                if (phone1 == null || !ValidateUtil.isPhoneNumber(phone1)) {
                    ToastUtils.show("请输入正确的电话");
                    return;
                }
                // The trimmed code must be exactly six characters long ("12345" is rejected), but
                // the untrimmed text is what gets sent.
                if (code == null || code.trim().length() != 6 ) {
                    ToastUtils.show("请输入正确的验证码");
                    return;
                }
                // randomCode and userId both come from the Intent extras read in onCreate.
                RequestCenter.updatePhone(randomCode, userId, phone1, code, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // The cached user object is changed and then stored back, so code that
                        // later reads Cache gets the new phone number.
                        UserinfoContent userinfo = Cache.getInstance().getUserInfo();
                        userinfo.setPhone(phone1);

                        Cache.getInstance().setUserInfo(userinfo);
                        EventBus.getDefault().post(new EventMessage(48));

                        ToastUtils.show("绑定成功");
                        // The screen closes only on success; on failure it stays open with the
                        // entered values kept.
                        finish();
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        ToastUtils.show(((ApiError)reasonObj).getErrorMessage().toString());
                    }
                });
                break;
        }
    }
}
