/*
 * Full-screen ad splash shown before the main screen. start passes the image URL as the "url"
 * extra. onCreate loads that image, places the skip button below the status bar and starts a
 * three-second countdown. Whichever comes first, a tap on the skip button or the end of the
 * countdown, opens UdiaoMainActivity through launchWithAd and finishes this screen.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.util.StatusBarUtils;

public class AdActivity extends BaseActivity {
    @BindView(R.id.ad_image)
    public ImageView adImage;
    public SkipCountDown skipTimer;

    @BindView(R.id.go_main)
    public SuperButton goMain;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, AdActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    // Starts the countdown after which the main screen opens on its own
    public void startSkipCountdown() {
        // Runs 3000 ms in 1000 ms ticks; onTick does nothing, so only onFinish has an effect.
        skipTimer = new SkipCountDown(3000, 1000);
        skipTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goMain.getLayoutParams();
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        int dpToPx = DensityUtil.dpToPx(App.instance.getContext(), 10.0f);
        int margin = DensityUtil.dpToPx(App.instance.getContext(), 20.0f);
        // The top margin clears the translucent status bar plus 10 dp, and the right margin is 20
        // dp; at density 3 with a 72 px status bar this gives a top of 102 px and a right of 60
        // px.
        layoutParams.setMargins(0, statusBarHeight + dpToPx, margin, 0);
        ShowImageUtils.showUrlWhitePlaceholder(getIntent().getStringExtra("url"), adImage);
        startSkipCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a destroy before startSkipCountdown ran; cancelling keeps onFinish from launching
        // the main screen from a destroyed activity.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    @OnClick(R.id.go_main)
    public void onViewClicked() {
        // Cancelling first stops the timer from launching the main screen a second time after the
        // skip.
        skipTimer.cancel();
        goMain.setEnabled(false);
        UdiaoMainActivity.launchWithAd((Context) this, true);
        AdActivity.this.finish();
    }

    public class SkipCountDown extends CountDownTimer {

        public SkipCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            goMain.setEnabled(false);
            UdiaoMainActivity.launchWithAd((Context) AdActivity.this, true);
            AdActivity.this.finish();
        }
    }
}
