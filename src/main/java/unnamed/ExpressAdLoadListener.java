/*
 * Receives the result of an express banner request started by BannerAdLoader.loadTtBanner and
 * holds that request's context: container, listener, nextStep, start time and reporting ids. On an
 * error or an empty result it either proceeds to nextStep once, guarded by BannerAdLoader's
 * ttFallback flag, or reports one onAdFail. On success it wires interaction, dislike and, for some
 * ads, download listeners, starts rendering and records the ad for destroyAll. Showing the view is
 * left to ExpressInteractionAdapter, which reads this object's fields when rendering finishes.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.List;

public final class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final Activity activity;
    public final String appId;
    public final com.mirinor.ad_lib.AdLoadHelper.NextStep nextStep;
    public final String placementId;
    public final String logPrefix;
    /**
     * Time the request started; every report appends the milliseconds elapsed since then.
     */
    public final Date startTime;
    public final ViewGroup container;
    public final AdManager.IBannerAdLoadListener listener;

    public ExpressAdLoadListener(com.mirinor.ad_lib.AdLoadHelper.NextStep nextStep, AdManager.IBannerAdLoadListener iBannerAdLoadListener, Activity activity, String appId, String placementId, String logPrefix, Date date, ViewGroup viewGroup) {
        this.nextStep = nextStep;
        this.listener = iBannerAdLoadListener;
        this.activity = activity;
        this.appId = appId;
        this.placementId = placementId;
        this.logPrefix = logPrefix;
        this.startTime = date;
        this.container = viewGroup;
    }

    /**
     * With a nextStep the first error hands off and every error is reported. Without one, the
     * first failure of any banner load calls onAdFail and reports, since reportedFlags is shared,
     * and later ones only report; prefix "p" and 200 ms give timing text "p200".
     */
    public void onError(int errorCode, String message) {
        Log.d("BannerAd", "loadBannerAd_1_onError_" + errorCode + ":" + message);
        if (this.nextStep != null) {
            if (!BannerAdLoader.getTtFallback()) {
                BannerAdLoader.setTtFallback(true);
                this.nextStep.proceed();
            }
        } else if (!BannerAdLoader.reportedFlags[0]) {
            BannerAdLoader.reportedFlags[0] = true;
            this.listener.onAdFail(errorCode + ":" + message);
            AdReporter.report(this.activity, this.appId, 1, "", errorCode + "" + message, this.placementId, this.logPrefix + "" + (new Date().getTime() - this.startTime.getTime()));
            return;
        }
        AdReporter.report(this.activity, this.appId, 1, "", errorCode + "" + message, this.placementId, this.logPrefix + "" + (new Date().getTime() - this.startTime.getTime()));
    }

    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        Log.d("BannerAd", "loadBannerAd_1_onNativeExpressAdLoad");
        // A null or empty list is handled like onError, with an empty message and no error code.
        if (list == null || list.size() == 0) {
            if (this.nextStep != null) {
                if (!BannerAdLoader.getTtFallback()) {
                    BannerAdLoader.setTtFallback(true);
                    this.nextStep.proceed();
                }
            } else if (!BannerAdLoader.reportedFlags[0]) {
                BannerAdLoader.reportedFlags[0] = true;
                this.listener.onAdFail("");
                AdReporter.report(this.activity, this.appId, 1, "", "", this.placementId, this.logPrefix + "" + (new Date().getTime() - this.startTime.getTime()));
                return;
            }
            AdReporter.report(this.activity, this.appId, 1, "", "", this.placementId, this.logPrefix + "" + (new Date().getTime() - this.startTime.getTime()));
            return;
        }
        // Only the first ad is used, matching the ad count of one set in the request.
        TTNativeExpressAd tTBannerAd = list.get(0);
        tTBannerAd.setSlideIntervalTime(30000);
        // Render results and clicks go to ExpressInteractionAdapter, which reads this listener's
        // fields.
        tTBannerAd.setExpressInteractionListener(new ExpressInteractionAdapter(this));
        // Copied into locals so the anonymous dislike callback can use them.
        final ViewGroup bannerContainer = this.container;
        final AdManager.IBannerAdLoadListener bannerListener = this.listener;
        tTBannerAd.setDislikeCallback(this.activity, new TTAdDislike.DislikeInteractionCallback() {
            public void onRefuse() {
                Log.d("BannerAd", "loadBannerAd_1_onRefuse");
            }

            public void onCancel() {
                Log.d("BannerAd", "loadBannerAd_1_onCancel");
            }

            // Choosing any dislike option removes the banner from the container and reports it as
            // dismissed.
            public void onSelected(int position, String value) {
                Log.d("BannerAd", "loadBannerAd_1_onSelected");
                bannerContainer.removeAllViews();
                bannerListener.onAdDismiss();
            }

            public void onShow() {
                Log.d("BannerAd", "loadBannerAd_1_onShow");
            }
        });
        // A download listener is attached only for interaction type 4; it logs progress and keeps
        // hasShowDownloadActive, set on the first active callback and cleared on idle.
        if (tTBannerAd.getInteractionType() == 4) {
            tTBannerAd.setDownloadListener(new TTAppDownloadListener() {
                boolean hasShowDownloadActive = false;

                public void onIdle() {
                    Log.d("BannerAd", "loadBannerAd_1_onIdle");
                    this.hasShowDownloadActive = false;
                }

                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("BannerAd", "loadBannerAd_1_onDownloadActive");
                    if (!this.hasShowDownloadActive) {
                        this.hasShowDownloadActive = true;
                    }
                }

                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("BannerAd", "loadBannerAd_1_onDownloadPaused");
                }

                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    Log.d("BannerAd", "loadBannerAd_1_onDownloadFailed");
                }

                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    Log.d("BannerAd", "loadBannerAd_1_onDownloadFinished");
                }

                public void onInstalled(String fileName, String appName) {
                    Log.d("BannerAd", "loadBannerAd_1_onInstalled");
                }
            });
        }
        // The view reaches the container only in onRenderSuccess, not here.
        tTBannerAd.render();
        Ad adHolder = new Ad();
        adHolder.ad = tTBannerAd;
        // Added through getAdList so destroyAll can later destroy this ad.
        BannerAdLoader.getAdList().add(adHolder);
    }
}
