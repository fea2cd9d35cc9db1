// Stand-in for Sigmob's WindSplashADListener: splash ad events.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresentScreen();
    void onSplashAdFailToLoad(WindAdError error, String placementId);
    void onSplashAdClicked();
    void onSplashClosed();
}
