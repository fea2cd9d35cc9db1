// Stand-in for Sigmob's WindRewardedVideoAd: loadAd answers onVideoAdLoadError (no ad); never ready.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() { return SHARED; }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(Activity activity, WindRewardAdRequest request) {
        final WindRewardedVideoAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onVideoAdLoadError(WindAdError.NO_AD, request.getPlacementId());
        });
        return true;
    }

    public boolean isReady(String placementId) { return false; }

    /**
     * Always false and plays nothing here, while Sigmob's show plays an ad that is ready.
     */
    public boolean show(Activity activity, WindRewardAdRequest request) { return false; }
}
