/*
 * Plays one video full screen in its own activity, taking the address from the "source" extra that
 * start puts into the launching Intent. On creation, initViews makes the status bar transparent,
 * inflates the layout and calls initPlayer, which binds the player view, attaches orientation
 * handling and starts playback. The player and orientationUtils are then shared by the lifecycle
 * overrides: back presses leave landscape before leaving the screen, pause and resume are passed
 * to the player, and onDestroy releases all videos and the orientation listener.
 */
package com.lanvaria.udiao685216.activity.videoplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * @Describe 视频全屏播放
 */
public class SimplePlayer extends BaseActivity {
    /*视频播放控件*/
    public StandardGSYVideoPlayer player;
    /**
     * Created in initPlayer; onBackPressed reads its screen type and onDestroy releases its
     * listener, so it stays null if initPlayer never ran.
     */
    public OrientationUtils orientationUtils;

    public String videoUrl;//播放地址

    /**
     * 开启当前activity
     *
     * @param context
     * @param url     播放地址
     */
    public static void start(Context context, String url) {
        // The extra key "source" must match the one initPlayer reads, or the player is set up with
        // a null address.
        Intent intent = new Intent();
        intent.setClass(context, SimplePlayer.class);
        intent.putExtra("source", url);
        context.startActivity(intent);
    }


    /**
     * Must run after setContentView, because findViewById looks up video_player in the inflated
     * layout.
     */
    private void initPlayer() {
        player = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        videoUrl = getIntent().getStringExtra("source");
        player.setUp(videoUrl, true, "");
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.getBackButton().setVisibility(View.VISIBLE);
        //初始化翻转类
        orientationUtils = new OrientationUtils(this, player);
        // The fullscreen button rotates the screen through orientationUtils instead of the
        // player's own handling.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        player.setIsTouchWiget(true);

        // Sending the back button through onBackPressed means a tap in landscape first returns to
        // portrait rather than closing the screen.
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //开始播放
        player.startPlayLogic();
    }


    @Override
    public void initViews() {
        // From API 21 the content is laid out under a transparent status bar; the light-status-bar
        // flag only takes effect on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        // Must come before initPlayer, which needs the inflated views.
        setContentView(getLayoutId());
        initPlayer();
    }

    /**
     * In landscape the press is consumed by clicking the fullscreen button, which rotates back
     * through orientationUtils; only a press in portrait clears the callbacks and finishes.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            player.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        player.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players held by GSYVideoManager once the activity is gone; the null check
        // covers orientationUtils never having been created.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses playback while the activity is hidden; onResume continues it.
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_play;
    }

}
