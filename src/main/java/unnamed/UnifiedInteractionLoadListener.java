/*
 * Receives the load and display events of a UnifiedInterstitialAD started by
 * InteractionAdLoader.loadUnifiedInterstitialAd. When the ad arrives, the instance held by
 * InteractionAdLoader.getUnifiedAd is shown at once, and for pattern type 2 a UnifiedMediaListener
 * that reuses this object's fields is attached. A no-ad result follows the same fallback rule as
 * the other SDKs through unifiedFallbackDone. Exposure and click reach the caller only when the
 * switch chosen by adId allows it, and each is reported once through reportFlags.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.ad_lib.AdLoadHelper;

import java.util.Date;

final class UnifiedInteractionLoadListener implements UnifiedInterstitialADListener {

    /**
     * The integer ad type from the loader, passed to AdReporter and appended to the trace; 2
     * selects GdtSwitch.callbackEnabled, and any other value selects ClickConfig.callbackEnabled.
     */
    final int adId;
    final AdManager.IInteractionAdLoadListener adLoadListener;
    final Activity activity;
    final Date startDate;
    final String sourceName;
    final String adId1;
    final String adId2;
    /**
     * The code id, compared again in onADReceive against the two configured interstitial ids.
     */
    final String adId3;
    final AdLoadHelper.NextStep nextStep;

    public UnifiedInteractionLoadListener(int adId, AdManager.IInteractionAdLoadListener adLoadListener,
                                          Activity activity, String sourceName, String adId1,
                                          String adId2, Date startDate, String adId3, AdLoadHelper.NextStep nextStep) {
        this.adId = adId;
        this.adLoadListener = adLoadListener;
        this.activity = activity;
        this.sourceName = sourceName;
        this.adId1 = adId1;
        this.adId2 = adId2;
        this.startDate = startDate;
        this.adId3 = adId3;
        this.nextStep = nextStep;
    }

    @Override
    public void onADReceive() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADReceive");
        // Must match the test in loadUnifiedInterstitialAd, which chose loadAD or loadFullScreenAD
        // for the same code id.
        if (adId3.equals(GdtSwitch.interstitialCodeId) || adId3.equals(ClickConfig.interstitialCodeId)) {
            InteractionAdLoader.getUnifiedAd().show();/*插屏*/
        } else {
            InteractionAdLoader.getUnifiedAd().showFullScreenAD(activity);/*全屏*/
        }
        // The media listener is attached after the show call and only for pattern type 2; for
        // other types, no video callbacks are handled.
        if (InteractionAdLoader.getUnifiedAd().getAdPatternType() == 2) {
            InteractionAdLoader.getUnifiedAd().setMediaListener(new UnifiedMediaListener(this));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("InteractionAd", "loadInterstitialAD_2_onNoAD_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
        // Same rule as the TT listener: with a nextStep, only the first failure proceeds; without
        // one, only the first failure while reportFlags[0] is clear notifies the caller; every
        // failure is reported.
        if (nextStep != null) {
            if (!InteractionAdLoader.getUnifiedFallbackDone()) {
                InteractionAdLoader.setUnifiedFallbackDone(true);
                nextStep.proceed();
            }
        } else if (!InteractionAdLoader.reportFlags[0]) {
            InteractionAdLoader.reportFlags[0] = true;
            adLoadListener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
            // The last field is trace, then the type, then the elapsed ms; for example, "t", type
            // 2 and 700 ms give "t2700".
            AdReporter.report(activity, sourceName, adId, "", adError.getErrorCode() + "" + adError.getErrorMsg(),
                    adId1, adId2 + "" + adId + "" + (new Date().getTime() - startDate.getTime()));
            return;
        }
        AdReporter.report(activity, sourceName, adId, "", adError.getErrorCode() + "" + adError.getErrorMsg(),
                adId1, adId2 + "" + adId + "" + (new Date().getTime() - startDate.getTime()));
    }


    @Override
    public void onADExposure() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADExposure");
        if (adId == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled)
            adLoadListener.onAdExposure();
        if (!InteractionAdLoader.reportFlags[0]) {
            InteractionAdLoader.reportFlags[0] = true;
            AdReporter.report(activity, sourceName, adId, "", "", adId1,
                    adId2 + "" + adId + "" + (new Date().getTime() - startDate.getTime()));
        }
    }

    @Override
    public void onADClicked() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADClicked");
        if (adId == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled)
            adLoadListener.onAdClicked();
        if (!InteractionAdLoader.reportFlags[2]) {
            InteractionAdLoader.reportFlags[2] = true;
            AdReporter.report(activity, sourceName, adId, "", "", adId1,
                    adId2 + "" + adId + "" + (new Date().getTime() - startDate.getTime()));
        }
    }

    @Override
    public void onADClosed() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADClosed");
        // Closing is forwarded whatever the callback switch says.
        adLoadListener.onAdDismiss();
    }

    @Override
    public void onVideoCached() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoCached");
    }

    @Override
    public void onADLeftApplication() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onADOpened");
        /*全屏广告页面被打开*/
    }
}
