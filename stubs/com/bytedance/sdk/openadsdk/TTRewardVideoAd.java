// Stand-in for Pangle's TTRewardVideoAd (never produced here: loads answer "no ad").
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {
    int getRewardVideoAdType();
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);
    void setDownloadListener(TTAppDownloadListener listener);
    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);
        void onSkippedVideo();
    }
}
