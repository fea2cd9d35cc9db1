// Stand-in for Tencent GDT's UnifiedInterstitialAD: both loads answer onNoAD; nothing is shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
        });
    }

    public void loadFullScreenAD() { loadAD(); }

    /**
     * show and showFullScreenAD display nothing in this stub, where GDT's would show the loaded
     * interstitial.
     */
    public void show() { }

    public void showFullScreenAD(Activity activity) { }

    public int getAdPatternType() { return 0; }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) { }

    public void destroy() { listener = null; }
}
