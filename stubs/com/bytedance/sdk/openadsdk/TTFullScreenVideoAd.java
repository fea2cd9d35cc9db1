// Stand-in for Pangle's TTFullScreenVideoAd (never produced here: loads answer "no ad").
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    int getFullVideoAdType();
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);
    void setDownloadListener(TTAppDownloadListener listener);
    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }
}
