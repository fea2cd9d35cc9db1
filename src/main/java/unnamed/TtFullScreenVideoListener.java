/*
 * Handles the TT SDK's load result for one request, using the context captured by
 * loadTtFullScreenVideo. An error falls back to nextStep once through the TT fallback flag, or
 * fails the listener when there is no nextStep. A loaded ad gets a TtFullScreenInteractionListener
 * and a download listener that only logs, and is then shown at once. Cache completion is forwarded
 * separately.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mirinor.ad_lib.AdLoadHelper.NextStep;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;

/**
 * TT 全屏视频加载回调
 */
public final class TtFullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {

    public final NextStep nextStep;
    public final AdManager.IFullScreenVideoAdLoadListener listener;
    public final Activity activity;
    public final String adUUID;
    public final String adSourceType;
    public final String reqUUID;
    public final java.util.Date start;

    public TtFullScreenVideoListener(NextStep nextStep,
                              AdManager.IFullScreenVideoAdLoadListener listener,
                              Activity activity,
                              String adUUID, String adSourceType, String reqUUID,
                              java.util.Date start) {
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.adUUID = adUUID;
        this.adSourceType = adSourceType;
        this.reqUUID = reqUUID;
        this.start = start;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onError_"+code+":"+message);
        // Only the first error while ttFallbackCalled is clear proceeds, and it is still reported
        // below. Without a nextStep, the listener is failed only if shared slot 0 is clear, and
        // the early return avoids a second report.
        if(nextStep != null){
            if (!FullScreenVideoLoader.getTtFallbackCalled()) {
                FullScreenVideoLoader.setTtFallbackCalled(true);
                nextStep.proceed();
            }
        } else if(!FullScreenVideoLoader.reportedFlags[0]){
            FullScreenVideoLoader.reportedFlags[0] = true;
            listener.onAdFail(""+code+":"+message);
            AdReporter.report(activity, adUUID,
                    1,"",""+code+""+message,
                    adSourceType,
                    reqUUID + "" + (new java.util.Date().getTime() - start.getTime()));
            return;
        }
        // Code and message are joined without a separator, so code 3 with message "x" is sent as
        // "3x", while the listener receives "3:x".
        AdReporter.report(activity, adUUID, 1,"",code+""+message, adSourceType,
                reqUUID + "" + (new java.util.Date().getTime() - start.getTime()));
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad type is used only for the log label from describeAdType.
        int adType = ad.getFullVideoAdType();
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onFullScreenVideoAdLoad_广告类型:"
                + FullScreenVideoLoader.describeAdType(adType));
        // Set before showing so that show events reach TtFullScreenInteractionListener.
        ad.setFullScreenVideoAdInteractionListener(new TtFullScreenInteractionListener(this));
        // The download callbacks only log; downloadActive turns true on the first active event
        // after creation or after an idle event.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onIdle");
                downloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onDownloadActive");
                if (!downloadActive) {
                    downloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onDownloadFailed");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onDownloadFinished");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onInstalled");
            }

            public boolean downloadActive = false;
        });
        // The ad is shown as soon as it loads, not after onFullScreenVideoCached; exceptions are
        // printed and swallowed, so no failure or fallback follows from them.
        try {
            ad.showFullScreenVideoAd(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onFullScreenVideoCached");
        // Only signals caching to the app; showing is started by onFullScreenVideoAdLoad.
        listener.onFullScreenVideoCached();
    }
}
