/*
 * Loads one interstitial ad through one of three SDKs and shows it as soon as the SDK reports it
 * ready. When the code id is empty or the ad fails, control passes to the caller's nextStep. Each
 * load method resets its own fallback flag, attaches a listener, starts the load and records the
 * ad object so destroyAll can release it. The listeners in the sibling classes share the static
 * state here: the fallback flags limit nextStep.proceed to one call per load, and reportFlags
 * limits each exposure or failure, video completion and click report to one.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.mirinor.ad_lib.AdLoadHelper;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InteractionAdLoader {
    public static boolean[] reportedFlags = new boolean[]{false, false, false};
    // [0]: exposure or failure reported, [1]: video completion reported, [2]: click reported
    public static boolean[] reportFlags = new boolean[]{false, false, false};
    /**
     * Holds ad objects started by the load methods or by TtInteractionLoadListener until
     * destroyAll destroys and clears them; getAds returns this same list, which the TT listener
     * appends to.
     */
    public static final List<Ad> ads = new ArrayList<>();
    /**
     * Becomes true once a TT failure has called nextStep.proceed, and is reset to false at the
     * start of each TT load.
     */
    public static boolean ttFallbackDone = false;
    /**
     * Plays the same role for the UnifiedInterstitialAD path; both
     * UnifiedInteractionLoadListener.onNoAD and UnifiedMediaListener.onVideoError test and set it.
     */
    public static boolean unifiedFallbackDone = false;
    /**
     * Only the latest unified ad is held: a second load replaces it, and onADReceive shows
     * whatever is held here when it fires.
     */
    public static UnifiedInterstitialAD unifiedAd = null;
    /**
     * Set true when the InterstitialAd is presented, or when a failure or the three-second timer
     * has proceeded, so only the first of these paths acts.
     */
    public static boolean baiduFallbackDone = false;

    public static void loadUnifiedInterstitialAd(final int adType, final String trace, final String adId,
                          final String sourceName, final String codeId,
                          final Activity activity, final AdManager.IInteractionAdLoadListener adLoadListener,
                          final AdLoadHelper.NextStep nextStep) {
        // An empty codeId skips this network: nextStep, if given, runs at once and nothing is
        // loaded or recorded. codeId must not be null, since isEmpty is called on it.
        if (codeId.isEmpty()) {
            Log.d("InteractionAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        final Date startDate = new Date();//记录时间
        // Cleared before loading so the new listener can fall back once, even if an earlier load
        // already did.
        unifiedFallbackDone = false;
        // The listener stores these under other names: adType becomes its adId, adId its adId1,
        // trace its adId2 and codeId its adId3.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInteractionLoadListener(adType,
                adLoadListener, activity, sourceName, adId, trace, startDate, codeId, nextStep);
        unifiedAd = new UnifiedInterstitialAD(activity, codeId, unifiedInterstitialADListener);
        // A code id equal to either configured interstitial id loads a regular interstitial; any
        // other loads the full-screen form. onADReceive repeats this test to pick show or
        // showFullScreenAD, so the two must stay in step.
        if (codeId.equals(GdtSwitch.interstitialCodeId) || codeId.equals(ClickConfig.interstitialCodeId)) {
            unifiedAd.loadAD();
        } else {
            unifiedAd.loadFullScreenAD();
        }

        final Ad ad1 = new Ad();
        ad1.ad = unifiedAd;
        ads.add(ad1);
    }

    public static void loadTtInterstitialAd(final String trace, final String adId, final String sourceName,
                          final String codeId, final int width,
                          final Activity activity, final AdManager.IInteractionAdLoadListener adLoadListener,
                          final AdLoadHelper.NextStep nextStep) {
        if (codeId.isEmpty()) {
            Log.d("InteractionAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        final Date startDate = new Date();//记录时间
        ttFallbackDone = false;
        // Requests a single ad sized to the given width; onNativeExpressAdLoad uses only the first
        // element of the list it receives.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0.0F)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        final TTAdNative.NativeExpressAdListener adListener1 = new TtInteractionLoadListener(nextStep,
                adLoadListener, activity, sourceName, adId, trace, startDate);
        // No ad object exists until onNativeExpressAdLoad runs, so it is recorded in ads there
        // rather than here.
        ttAdNative.loadInteractionExpressAd(adSlot, adListener1);
    }

    public static void loadBaiduInterstitialAd(final String trace, final String adId, final String sourceName,
                          final String codeId,
                          final Activity activity, final AdManager.IInteractionAdLoadListener adLoadListener,
                          final AdLoadHelper.NextStep nextStep) {
        if (codeId.isEmpty()) {
            Log.d("InteractionAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        final Date startDate = new Date();//记录时间
        baiduFallbackDone = false;

        final InterstitialAd interAd = new InterstitialAd(activity, codeId);
        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdReady");
                interAd.showAd(activity);
            }

            @Override
            public void onAdPresent() {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdPresent");
                // Marking done here stops the three-second timer and any later onAdFailed from
                // calling nextStep once the ad is on screen.
                baiduFallbackDone = true;
                if (BaiduConfig.callbackEnabled) {
                    adLoadListener.onAdExposure();
                }
                // The last report field is trace followed directly by the milliseconds since
                // startDate; for example, "t" after 850 ms gives "t850". reportFlags[0] is shared
                // with the other SDKs, so an earlier exposure or failure from any of them
                // suppresses this report.
                if (!reportFlags[0]) {
                    reportFlags[0] = true;
                    AdReporter.report(activity, sourceName, 3, "", "", adId, trace + "" + (new Date().getTime() - startDate.getTime()));
                }
            }

            @Override
            public void onAdFailed(String s) {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdFailed_BD:" + s);
                // With a nextStep, only the first failure proceeds, but every failure still
                // reaches the report below. Without one, the first failure while reportFlags[0] is
                // clear notifies the listener and reports, and any later failure only reports.
                if (nextStep != null) {
                    if (!getBaiduFallbackDone()) {
                        setBaiduFallbackDone(true);
                        nextStep.proceed();
                    }
                } else if (!reportFlags[0]) {
                    reportFlags[0] = true;
                    adLoadListener.onAdFail("" + s);
                    AdReporter.report(activity, sourceName, 3, "", "" + s, adId, trace + "" + (new Date().getTime() - startDate.getTime()));
                    return;
                }
                AdReporter.report(activity, sourceName, 3, "", "" + s, adId, trace + "" + (new Date().getTime() - startDate.getTime()));
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdClick");
                if (BaiduConfig.callbackEnabled) {
                    adLoadListener.onAdClicked();
                }
                if (!reportFlags[2]) {
                    reportFlags[2] = true;
                    AdReporter.report(activity, sourceName, 3, "", "", adId, trace + "" + (new Date().getTime() - startDate.getTime()));
                }
            }

            @Override
            public void onAdDismissed() {
                Log.d("InteractionAd", "loadInterstitialAD_3_onAdDismissed");
                adLoadListener.onAdDismiss();
            }

        };
        interAd.setListener(interstitialAdListener);
        interAd.loadAd();
        // give up on this ad if nothing has happened after three seconds
        AdLoadHelper.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Does nothing if the ad was presented or a failure already proceeded. Otherwise
                // it proceeds, or, with no nextStep, fails the listener once with an empty
                // message.
                if (!getBaiduFallbackDone()) {
                    setBaiduFallbackDone(true);
                    if (nextStep != null)
                        nextStep.proceed();
                    else if (!reportFlags[0]) {
                        reportFlags[0] = true;
                        adLoadListener.onAdFail("");
                        AdReporter.report(activity, sourceName, 3, "", "", adId, trace + "" + (new Date().getTime() - startDate.getTime()));
                    }
                }
            }
        }, 3000);
        final Ad ad1 = new Ad();
        ad1.ad = interAd;
        ads.add(ad1);
    }

    public static boolean getTtFallbackDone() {
        return ttFallbackDone;
    }

    public static boolean setTtFallbackDone(boolean ttIsLoaded) {
        ttFallbackDone = ttIsLoaded;
        return ttIsLoaded;
    }

    public static List getAds() {
        return ads;
    }


    public static boolean setUnifiedFallbackDone(boolean b) {
        unifiedFallbackDone = b;
        return unifiedFallbackDone;
    }

    public static UnifiedInterstitialAD getUnifiedAd() {
        return unifiedAd;
    }

    public static boolean setBaiduFallbackDone(boolean done) {
        baiduFallbackDone = done;
        return done;
    }


    public static boolean getUnifiedFallbackDone() {
        return unifiedFallbackDone;
    }

    public static boolean getBaiduFallbackDone() {
        return baiduFallbackDone;
    }

    /**
     * Destroys each recorded ad by its runtime type, skipping any other type, then empties the
     * list so a later call does not destroy the same ads again.
     */
    public static void destroyAll() {
        for (Ad ad : ads) {
            if (ad.ad instanceof TTNativeExpressAd)
                ((TTNativeExpressAd) ad.ad).destroy();
            else if (ad.ad instanceof UnifiedInterstitialAD)
                ((UnifiedInterstitialAD) ad.ad).destroy();
            else if (ad.ad instanceof InterstitialAd)
                ((InterstitialAd) ad.ad).destroy();
        }
        ads.clear();
    }
}
