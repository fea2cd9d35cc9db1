/*
 * Handles the show-time events of a TT express interstitial that TtInteractionLoadListener has
 * loaded, and reads that listener's fields for the activity, ids, start time, nextStep and caller
 * listener. A render success shows the ad and counts as its exposure, and a render failure takes
 * the same fallback path as a load error. Clicks and dismissals are forwarded to the caller.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

public class TtInteractionEventListener implements TTNativeExpressAd.AdInteractionListener {
    private final TtInteractionLoadListener outer;
    private final TTNativeExpressAd ad;

    TtInteractionEventListener(TtInteractionLoadListener outer, TTNativeExpressAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdDismiss() {
        Log.d("InteractionAd", "loadInterstitialAD_1_onAdDismiss");
        // Dismiss is forwarded regardless of TtSwitchConfig.callbackEnabled, unlike exposure and
        // click.
        outer.adLoadListener.onAdDismiss();
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onAdClicked");
        if (TtSwitchConfig.callbackEnabled) {
            outer.adLoadListener.onAdClicked();
        }
        // reportFlags[2] is shared by all three SDKs, so a click from any of them blocks this
        // report while the flag stays set.
        if (!InteractionAdLoader.reportFlags[2]) {
            InteractionAdLoader.reportFlags[2] = true;/*防止重复上报*/
            AdReporter.report(outer.activity, outer.sourceName, 1, "", "", outer.adId,
                    outer.adId1 + "" + (new Date().getTime() - outer.startDate.getTime()));
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onAdShow");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Mirrors TtInteractionLoadListener.onError: with a nextStep, only the first failure per
        // load proceeds and each one is reported. The report's last field here is adId1, a comma,
        // "1", an underscore and the elapsed ms, for example "t,1_900".
        Log.d("InteractionAd", "loadInterstitialAD_1_onRenderFail_" + code + ":" + msg);
        //渲染失败
        if (outer.nextStep != null) {
            if (!InteractionAdLoader.getTtFallbackDone()) {
                InteractionAdLoader.setTtFallbackDone(true);
                outer.nextStep.proceed();
            }
        } else if (!InteractionAdLoader.reportFlags[0]) {
            InteractionAdLoader.reportFlags[0] = true;
            outer.adLoadListener.onAdFail(code + ":" + msg);
            AdReporter.report(outer.activity, outer.sourceName, 1, "", code + ":" + msg, outer.adId,
                    outer.adId1 + "," + "1" + "_" + (new Date().getTime() - outer.startDate.getTime()));
            return;
        }
        AdReporter.report(outer.activity, outer.sourceName, 1, "", code + ":" + msg, outer.adId,
                outer.adId1 + "," + "1" + "_" + (new Date().getTime() - outer.startDate.getTime()));
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onRenderSuccess");
        // Shows the ad the moment rendering succeeds; exposure is signalled and reported here, not
        // in onAdShow, which only logs.
        ad.showInteractionExpressAd(outer.activity);
        if (TtSwitchConfig.callbackEnabled) {
            outer.adLoadListener.onAdExposure();
        }
        if (!InteractionAdLoader.reportFlags[0]) {
            InteractionAdLoader.reportFlags[0] = true;
            AdReporter.report(outer.activity, outer.sourceName, 1, "", "", outer.adId, outer.adId1 + "" + (new Date().getTime() - outer.startDate.getTime()));
        }
    }
}
