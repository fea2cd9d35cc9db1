// Stand-in for Baidu Mobads' NativeResponse: one feed ad (never produced here: loads fail).
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    View getWebView();
    void registerViewForInteraction(View view, AdInteractionListener listener);
    void setAdPrivacyListener(AdPrivacyListener listener);

    interface AdInteractionListener {
        void onAdClick();
        void onAdUnionClick();
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
    }

    interface AdPrivacyListener {
        void onADPrivacyClick();
        void onADPermissionShow();
        void onADPermissionClose();
    }
}
