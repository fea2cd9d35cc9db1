// Stand-in for Baidu Mobads' BaiduNativeManager: loadFeedAd answers onNativeFail (no ad).
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    /**
     * The context and ad place id are ignored; the real manager uses them to request feed ads.
     */
    public BaiduNativeManager(Context context, String adPlaceId) { }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);
        void onNativeFail(NativeErrorCode code);
        void onLpClosed();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
