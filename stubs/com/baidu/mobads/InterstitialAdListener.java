// Stand-in for Baidu Mobads' InterstitialAdListener.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();
    void onAdPresent();
    void onAdFailed(String reason);
    void onAdClick(InterstitialAd ad);
    void onAdDismissed();
}
