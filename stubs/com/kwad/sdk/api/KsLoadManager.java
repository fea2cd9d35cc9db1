// Stand-in for Kuaishou ad SDK's KsLoadManager: every load answers onError with the no-fill code.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Unlike the Kuaishou SDK, which requests ads over the network, every load here posts
 * onError(NO_AD) to the main thread, arriving after the call returns.
 */
public class KsLoadManager {
    /** Kuaishou's "no ad filled" error code. */
    static final int NO_AD = 40003;

    private static void noAd(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) { noAd(listener); }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) { noAd(listener); }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) { noAd(listener); }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) { noAd(listener); }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) { noAd(listener); }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);
    }
}
