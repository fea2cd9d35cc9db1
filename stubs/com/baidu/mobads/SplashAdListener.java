// Stand-in for Baidu's SplashAdListener: splash ad events.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();
    void onAdDismissed();
    void onAdFailed(String reason);
    void onAdClick();
}
