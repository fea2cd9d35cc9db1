// Stand-in for Sigmob's WindSplashAD: loadAdAndShow answers onSplashAdFailToLoad on the main thread (no fill).
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final String placementId;
    private final WindSplashADListener listener;

    /**
     * The activity and container are ignored here; Sigmob shows the splash inside that container.
     */
    public WindSplashAD(Activity activity, ViewGroup container, String placementId, WindSplashADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAdAndShow() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdFailToLoad(WindAdError.NO_AD, placementId));
    }
}
