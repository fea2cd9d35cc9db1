/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu:gsyVideoPlayer, not served): turns the activity
 * between portrait and landscape for the player, on click or (when enabled) following the device sensor.
 * getScreenType() is the requested ActivityInfo orientation.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private OrientationEventListener orientationEventListener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // This stub asks for plain landscape for both landscape ranges, while the library
                // asks for reverse landscape when the device is turned the other way.
                boolean landscape = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                boolean portrait = rotation <= 30 || rotation >= 330;
                if (landscape && screenType != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (portrait && screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        orientationEventListener.enable();
    }

    private void setScreen(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }

    /** Landscape when portrait, portrait when landscape. */
    public void resolveByClick() {
        setScreen(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns how long the turn takes in ms (0 when already portrait). */
    public int backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (orientationEventListener == null) {
            return;
        }
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }
}
