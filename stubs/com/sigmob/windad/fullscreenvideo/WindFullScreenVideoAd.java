// Stand-in for Sigmob's WindFullScreenVideoAd: loadAd answers onFullScreenVideoAdLoadError (no ad); never ready.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindFullScreenVideoAd {
    private static final WindFullScreenVideoAd SHARED = new WindFullScreenVideoAd();
    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() { return SHARED; }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(Activity activity, WindFullScreenAdRequest request) {
        final WindFullScreenVideoAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onFullScreenVideoAdLoadError(WindAdError.NO_AD, request.getPlacementId());
        });
        return true;
    }

    public boolean isReady(String placementId) { return false; }

    /**
     * Always false and plays nothing here, while Sigmob's show plays an ad that is ready.
     */
    public boolean show(Activity activity, WindFullScreenAdRequest request) { return false; }
}
