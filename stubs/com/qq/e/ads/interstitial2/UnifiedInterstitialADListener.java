// Stand-in for Tencent GDT's UnifiedInterstitialADListener.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();
    void onNoAD(AdError error);
    void onADExposure();
    void onADClicked();
    void onADClosed();
    void onVideoCached();
    void onADLeftApplication();
    void onADOpened();
}
