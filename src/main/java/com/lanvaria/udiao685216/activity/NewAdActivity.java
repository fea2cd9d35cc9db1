/*
 * Shows a full-screen splash ad with a countdown label, then either closes itself or opens the
 * main screen, depending on an "isSplash" intent extra. onCreate reads the extra, binds the views,
 * and hands the ad container and countdown label to AdManager.loadSplashAd together with a
 * listener. The listener's click, dismiss and fail callbacks make the navigation choice, and start
 * is the launcher that sets the extra.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.udiao685216.R;
import com.mirinor.mob.AdManager;
import com.zhihu.matisse.udiao.util.StatusBarUtils;

public class NewAdActivity extends BaseActivity {
    @BindView(R.id.frame_container)
    public FrameLayout mFrameContainer;

    @BindView(R.id.tv_count_down)
    public TextView mTvCountDowm;
    public Boolean splash;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelable=false;
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_ad_new);
        // Falls back to false when the activity is launched without the extra, so the ad simply
        // closes afterwards instead of opening MainActivity.
        splash = getIntent().getBooleanExtra("isSplash", false);

        // Binding has to come after setContentView and before loadSplashAd, because
        // mFrameContainer and mTvCountDowm are passed as arguments; moving it later would hand
        // null views to the ad loader.
        ButterKnife.bind(this);
        AdManager.loadSplashAd(
                "YOUR_SPLASH_AD_ID",
                "",
                "",
                this,
                mFrameContainer,
                mTvCountDowm,
                5000,
                new AdManager.SplashAdLoadListener() {
                    @Override
                    public void onADTick(long millisUntilFinished) {
                        super.onADTick(millisUntilFinished);
                        Log.e("onADTick", millisUntilFinished + "");
                        // Float division plus rounding gives the nearest whole second, e.g. 4600
                        // ms becomes 4.6 and then 5, while integer division would show 4.
                        mTvCountDowm.setText("跳过广告" + Math.round(millisUntilFinished / 1000f) + "秒");
                    }

                    @Override
                    public void onAdClicked() {
                        if (!NewAdActivity.this.splash) {
                            NewAdActivity.this.finish();
                        } else {
                            // In splash mode a click opens the main screen but leaves this
                            // activity running; only dismiss and fail also finish it in that mode.
                            MainActivity.Companion.start(NewAdActivity.this, true);
                        }
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismiss() {
                        if (!NewAdActivity.this.splash) {
                            NewAdActivity.this.finish();
                        } else {
                            MainActivity.Companion.start(NewAdActivity.this, true);
                            NewAdActivity.this.finish();
                        }
                    }

                    @Override
                    public void onAdExposure() {
                        super.onAdExposure();

                    }

                    @Override
                    public void onAdFail(String msg) {
                        if (!NewAdActivity.this.splash) {
                            NewAdActivity.this.finish();
                        } else {
                            MainActivity.Companion.start(NewAdActivity.this, true);
                            NewAdActivity.this.finish();
                        }
                    }
                }

        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is the only code shown that sets the "isSplash" extra read in onCreate, so the two key
     * strings must stay identical.
     */
    public static void start(Context context, boolean isSplash) {
        Intent intent = new Intent(context, NewAdActivity.class);
        intent.putExtra("isSplash", isSplash);
        context.startActivity(intent);
    }

}
