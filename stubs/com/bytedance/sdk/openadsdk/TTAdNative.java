// Stand-in for Pangle's TTAdNative loader: every load answers onError with the no-fill code on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    /** Pangle's "no ad filled" error code. */
    static final int NO_AD = 20001;

    private static void noAd(ErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) { noAd(listener); }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) { noAd(listener); }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) { noAd(listener); }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) { noAd(listener); }

    /**
     * The timeout is ignored and onTimeout never fires; the real loader calls it when no answer
     * comes in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) { noAd(listener); }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) { noAd(listener); }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) { noAd(listener); }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    /** Splash load answer; a filled splash would be shown by the SDK into the caller's container. */
    public interface SplashAdListener extends ErrorListener {
        void onTimeout();
    }
}
