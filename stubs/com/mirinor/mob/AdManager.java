// Stand-in for the mirinor ad mediation SDK's AdManager: no ad network here, so every load answers "no ad".
package com.mirinor.mob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.bean.NativeView;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /** Feed ad views currently shown (the app's loaders add and destroy them). */
    public static final List<NativeView> nvs = new ArrayList<>();

    public static String appId;

    public static void init(Context context, String appId) {
        AdManager.appId = appId;
    }

    /** No ad to show: the listener hears onAdFail on the main thread, as after a real no-fill. */
    public static void loadSplashAd(String positionId, String channelNum, String channelVersion, Activity activity,
                                    ViewGroup container, View skipView, int skipTime, final ISplashAdLoadListener listener) {
        Log.d("AdManager", "splash " + positionId + ": no ad");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFail("no ad"));
    }

    public enum Orientation { VIDEO_VERTICAL, VIDEO_HORIZONTAL }

    public interface IAdLoadListener {
        void onAdFail(String msg);
    }

    public interface ISplashAdLoadListener {
        void onADTick(long millisUntilFinished);
        void onAdClicked();
        void onAdDismiss();
        void onAdExposure();
        void onAdFail(String msg);
    }

    /** Splash listener with empty defaults; callers override what they need. */
    public abstract static class SplashAdLoadListener implements ISplashAdLoadListener {
        @Override public void onADTick(long millisUntilFinished) { }
        @Override public void onAdClicked() { }
        @Override public void onAdDismiss() { }
        @Override public void onAdExposure() { }
        @Override public void onAdFail(String msg) { }
    }

    public interface IBannerAdLoadListener {
        void onAdFail(String msg);
        void onAdDismiss();
        void onAdExposure();
        void onAdClicked();
    }

    public interface IFeedAdLoadListener {
        void onAdFail(String msg);
        void onAdDismiss();
        void onAdExposure();
        void onAdClicked();
        void onVideoReady();
        void onVideoComplete();
    }

    public interface IInteractionAdLoadListener {
        void onAdExposure();
        void onAdClicked();
        void onVideoReady();
        void onVideoComplete();
        void onAdDismiss();
        void onAdFail(String msg);
    }

    public interface IRewardVideoAdLoadListener {
        void onAdFail(String msg);
        void onAdExposure();
        void onAdClick();
        void onAdClose();
        void onRewardVerify();
        void onRewardVideoCached(Ad ad);
    }

    public interface IFullScreenVideoAdLoadListener {
        void onAdFail(String msg);
        void onAdExposure();
        void onAdClick();
        void onAdClose();
        void onVideoComplete();
        void onFullScreenVideoCached();
    }

    public interface IDrawFeedAdLoadListener {
        void onAdFail(String msg);
    }

    public interface INativeAdLoadListener {
        void onAdFail(String msg);
    }
}
