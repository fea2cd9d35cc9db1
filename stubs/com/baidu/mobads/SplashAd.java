// Stand-in for Baidu's SplashAd: creating it requests a splash, which answers onAdFailed on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    /**
     * Nothing is put into the container, unlike the real splash.
     */
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public void destroy() { }
}
