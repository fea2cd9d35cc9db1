/*
 * Receives the Ks SDK's load result for one request, using the context captured by
 * loadKsFullScreenVideo. On an error, or when the ad is missing or disabled, it falls back to
 * nextStep once or fails the listener. On a usable ad it attaches a
 * KsFullScreenInteractionListener, reports exposure, signals caching and then shows the ad right
 * away with the stored play config, which may be null.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mirinor.ad_lib.AdLoadHelper.NextStep;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;

import java.util.Date;
import java.util.List;

/**
 * 快手全屏视频加载回调
 */
public final class KsFullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {

    public final NextStep nextStep;
    public final AdManager.IFullScreenVideoAdLoadListener listener;
    public final Activity activity;
    public final String adUUID;
    public final String adSourceType;
    public final String reqUUID;
    public final java.util.Date start;
    public final KsVideoPlayConfig config;

    public KsFullScreenVideoListener(NextStep nextStep,
                              AdManager.IFullScreenVideoAdLoadListener listener,
                              Activity activity,
                              String adUUID, String adSourceType, String reqUUID,
                              java.util.Date start, KsVideoPlayConfig config) {
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.adUUID = adUUID;
        this.adSourceType = adSourceType;
        this.reqUUID = reqUUID;
        this.start = start;
        this.config = config;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onError_"+code+":"+message);
        // Only the first failure proceeds while ksFallbackCalled is clear, and it is still
        // reported below. Without a nextStep, the listener is failed only if slot 0 is clear, then
        // the method returns to avoid a second report.
        if(nextStep != null){
            if (!FullScreenVideoLoader.getKsFallbackCalled()) {
                FullScreenVideoLoader.setKsFallbackCalled(true);
                nextStep.proceed();
            }
        } else if(!FullScreenVideoLoader.reportedFlags[0]){
            FullScreenVideoLoader.reportedFlags[0] = true;
            listener.onAdFail(""+code+":"+message);
            AdReporter.report(activity, adUUID,
                    5,"",""+code+""+message,
                    adSourceType,
                    reqUUID + "" + (new java.util.Date().getTime() - start.getTime()));
            return;
        }
        // Code and message are joined without a separator, so code 3 with message "x" is sent as
        // "3x".
        AdReporter.report(activity, adUUID, 5,"",code+""+message, adSourceType,
                reqUUID + "" + (new java.util.Date().getTime() - start.getTime()));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onFullScreenVideoAdLoad");
        // Only the first ad in the list is used; a null or empty list is treated like a disabled
        // ad.
        KsFullScreenVideoAd mFullScreenVideoAd = adList == null || adList.size() <= 0 ? null : adList.get(0);
        // Same branches as onError but with an empty reason; both paths return before any show.
        if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isAdEnable()) {
            Log.d("FullScreenVideoAd", "");
            if(nextStep != null){
                if (!FullScreenVideoLoader.getKsFallbackCalled()) {
                    FullScreenVideoLoader.setKsFallbackCalled(true);
                    nextStep.proceed();
                }
            } else if(!FullScreenVideoLoader.reportedFlags[0]){
                FullScreenVideoLoader.reportedFlags[0] = true;
                listener.onAdFail("");
                AdReporter.report(activity, adUUID,
                        5,"","",
                        adSourceType,
                        reqUUID + "" + (new java.util.Date().getTime() - start.getTime()));
                return;
            }
            AdReporter.report(activity, adUUID,
                    5,"","",
                    adSourceType,
                    reqUUID + "" + (new java.util.Date().getTime() - start.getTime()));
            return;
        }
        // Exposure is signalled and reported at load time, before the ad is shown, so slot 0 set
        // here also stops any later failure report.
        if(KsSwitchConfig.callbackEnabled){
            listener.onAdExposure();
        }
        // Attached before showing so that events from the show go through
        // KsFullScreenInteractionListener.
        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenInteractionListener(this));
        if(!FullScreenVideoLoader.reportedFlags[0]) {
            FullScreenVideoLoader.reportedFlags[0] = true;
            AdReporter.report(activity, adUUID, 5, "", "", adSourceType,
                    reqUUID + "" + (new Date().getTime() - start.getTime()));
        }
        listener.onFullScreenVideoCached();

        // The enable check repeats the one above, so reaching this point with the ad still enabled
        // shows it immediately.
        if (mFullScreenVideoAd.isAdEnable()) {
            mFullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
    }

    @Override
    public void onRequestResult(int code) {
        // The request result is only logged; load success and failure arrive through the other two
        // callbacks.
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onRequestResult_"+code);
    }
}
