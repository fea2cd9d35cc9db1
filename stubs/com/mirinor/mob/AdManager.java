// Stand-in for the mirinor ad mediation SDK's AdManager: init and splash go to the app's own mediation layer
// (com.mirinor.ad_lib.AdLoadHelper), whose ad-network stand-ins answer no fill; the listener types live here.
package com.mirinor.mob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mirinor.ad_lib.AdLoadHelper;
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
        AdLoadHelper.initAdSdk(context, appId);
    }

    /** Loads the position's channels from the ad server and tries them in turn; none filled = onAdFail. */
    public static void loadSplashAd(String positionId, String channelNum, String channelVersion, Activity activity,
                                    ViewGroup container, View skipView, int skipTime, final ISplashAdLoadListener listener) {
        AdLoadHelper.loadSplashAd(positionId, channelNum, channelVersion, activity, container, skipView, skipTime, listener);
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
