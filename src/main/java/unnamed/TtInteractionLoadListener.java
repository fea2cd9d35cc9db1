/*
 * Receives the result of a TT interaction express ad load and either prepares the first returned
 * ad or falls back. Its fields carry the caller's listener, activity, ids, start time and
 * nextStep, which TtInteractionEventListener reads once render events begin. On success the ad
 * gets the event listener, a dislike callback and, for interaction type 4, a download listener;
 * then rendering starts and the ad is recorded in the shared list. An error or an empty result
 * runs nextStep once per load, or fails the caller once when there is no nextStep.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mirinor.ad_lib.AdLoadHelper;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.List;

final class TtInteractionLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Null means no fallback: failures then go to adLoadListener.onAdFail instead.
     */
    final AdLoadHelper.NextStep nextStep;
    final AdManager.IInteractionAdLoadListener adLoadListener;
    final Activity activity;
    final Date startDate;
    final String sourceName;
    final String adId;
    /**
     * Holds the loader's trace argument, which begins the last field of every report.
     */
    final String adId1;

    TtInteractionLoadListener(AdLoadHelper.NextStep nextStep, AdManager.IInteractionAdLoadListener adLoadListener,
                              Activity activity, String sourceName, String adId, String adId1, Date startDate) {
        this.nextStep = nextStep;
        this.adLoadListener = adLoadListener;
        this.activity = activity;
        this.sourceName = sourceName;
        this.adId = adId;
        this.adId1 = adId1;
        this.startDate = startDate;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onError_" + i + ":" + s);
        // Only the first of onError, an empty load and onRenderFail for this load runs nextStep,
        // because all three test and set ttFallbackDone.
        if (nextStep != null) {
            if (!InteractionAdLoader.getTtFallbackDone()) {
                InteractionAdLoader.setTtFallbackDone(true);
                nextStep.proceed();
            }
        } else if (!InteractionAdLoader.reportFlags[0]) {
            InteractionAdLoader.reportFlags[0] = true;
            // The listener gets "code:msg", while the report below joins the two with no
            // separator; for example, 5 and "x" give "5x".
            adLoadListener.onAdFail(i + ":" + s);
            AdReporter.report(activity, sourceName, 1, "", i + "" + s, adId, adId1 + "" + (new Date().getTime() - startDate.getTime()));
            return;
        }
        // Reached when a nextStep exists or when reportFlags[0] was already set, so every error is
        // reported even when no caller callback fires.
        AdReporter.report(activity, sourceName, 1, "", i + "" + s, adId, adId1 + "" + (new Date().getTime() - startDate.getTime()));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
        Log.d("InteractionAd", "loadInterstitialAD_1_onNativeExpressAdLoad");
        // A null or empty list is treated as a failure with an empty message in the else branch.
        if (ttNativeExpressAds != null && ttNativeExpressAds.size() != 0) {
            final TTNativeExpressAd ad = ttNativeExpressAds.get(0);
            // The event listener keeps this instance to read the shared fields, and keeps ad to
            // call showInteractionExpressAd after rendering.
            ad.setExpressInteractionListener(new TtInteractionEventListener(this, ad));
            //设置dislike回调
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    Log.d("InteractionAd", "loadInterstitialAD_1_onSelected");
                }

                @Override
                public void onShow() {
                    Log.d("InteractionAd", "loadInterstitialAD_1_onShow");
                }

                @Override
                public void onCancel() {
                    Log.d("InteractionAd", "loadInterstitialAD_1_onCancel");
                }

                @Override
                public void onRefuse() {
                    Log.d("InteractionAd", "loadInterstitialAD_1_onRefuse");
                }
            });
            // download-type ad
            if (ad.getInteractionType() == 4) {
                // Only logs download progress and toggles its own downloading flag; nothing here
                // reaches the caller or AdReporter.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloading = false;

                    @Override
                    public void onIdle() {
                        Log.d("InteractionAd", "loadInterstitialAD_1_onIdle");
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("InteractionAd", "loadInterstitialAD_1_onDownloadActive");
                        if (!downloading) {
                            downloading = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("InteractionAd", "loadInterstitialAD_1_onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("InteractionAd", "loadInterstitialAD_1_onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("InteractionAd", "loadInterstitialAD_1_onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("InteractionAd", "loadInterstitialAD_1_onInstalled");
                    }
                });
            }
            // The listeners are set before render, so its success or failure callbacks reach
            // TtInteractionEventListener.
            ad.render();//开始渲染
            // Recorded only for a non-empty result, so destroyAll can release it.
            final Ad ad1 = new Ad();
            ad1.ad = ad;
            InteractionAdLoader.getAds().add(ad1);
        } else {
            if (nextStep != null) {
                if (!InteractionAdLoader.getTtFallbackDone()) {
                    InteractionAdLoader.setTtFallbackDone(true);
                    nextStep.proceed();
                }
            } else if (!InteractionAdLoader.reportFlags[0]) {
                InteractionAdLoader.reportFlags[0] = true;
                adLoadListener.onAdFail("");
                AdReporter.report(activity, sourceName, 1, "", "", adId, adId1 + "" + (new Date().getTime() - startDate.getTime()));
                return;
            }
            AdReporter.report(activity, sourceName, 1, "", "", adId, adId1 + "" + (new Date().getTime() - startDate.getTime()));
        }
    }
}
