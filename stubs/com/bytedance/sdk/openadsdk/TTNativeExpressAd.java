// Stand-in for Pangle's TTNativeExpressAd (never produced here: loads answer "no ad").
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void render();
    void destroy();
    int getInteractionType();
    void setSlideIntervalTime(int millis);
    void setExpressInteractionListener(ExpressAdInteractionListener listener);
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);
    void setDownloadListener(TTAppDownloadListener listener);
    void showInteractionExpressAd(Activity activity);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
