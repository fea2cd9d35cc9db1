// Stand-in for Baidu Mobads' InterstitialAd: loadAd answers onAdFailed (no ad).
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) { }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdFailed("no ad"); });
    }

    /**
     * Does nothing, where the real call shows a loaded interstitial over the activity.
     */
    public void showAd(Activity activity) { }

    public void destroy() {
        listener = null;
    }
}
