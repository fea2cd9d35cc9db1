// Stand-in for Baidu Mobads' RewardVideoAd: load answers onAdFailed (no ad); show does nothing.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    /**
     * Context, place id and useSurfaceView are ignored; only the listener is kept.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public void show() { }

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
    }
}
