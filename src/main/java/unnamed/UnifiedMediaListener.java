/*
 * Handles video events of a unified interstitial. It is attached by
 * UnifiedInteractionLoadListener.onADReceive for pattern type 2 and reads that listener's fields
 * for the caller listener, activity, ids, type, start time and nextStep. Most events only log.
 * Readiness, completion and errors reach the caller, the reporter or the fallback chain.
 */
package unnamed;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

public class UnifiedMediaListener implements UnifiedInterstitialMediaListener {
    private final UnifiedInteractionLoadListener outer;

    public UnifiedMediaListener(UnifiedInteractionLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onVideoInit() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoInit");/*加载视频资源成功*/
    }

    @Override
    public void onVideoLoading() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoLoading");/*视频素材正在loading*/
    }

    @Override
    public void onVideoReady(long l) {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoReady");/*视频素材加载完成，可以播放，只在AD有效*/
        // Forwarded unconditionally, unlike completion, which depends on the callback switch
        // chosen by the ad type.
        outer.adLoadListener.onVideoReady();
    }

    @Override
    public void onVideoStart() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoStart");/*视频素材开始播放*/
    }

    @Override
    public void onVideoPause() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPause");/*视频暂停*/
    }

    @Override
    public void onVideoComplete() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoComplete");/*视频素材播放完毕*/
        if (outer.adId == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled) {
            outer.adLoadListener.onVideoComplete();
        }
        // Index 1 is set only here, so the completion report goes out once while the flag stays
        // set.
        if (!InteractionAdLoader.reportFlags[1]) {
            InteractionAdLoader.reportFlags[1] = true;
            AdReporter.report(outer.activity, outer.sourceName, outer.adId, "",
                    "", outer.adId1, outer.adId2 + "" + outer.adId
                            + "" + (new Date().getTime() - outer.startDate.getTime()));
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());/*视频素材播放失败*/
        // Uses the same unifiedFallbackDone flag as onNoAD, which onADReceive never sets, so a
        // video error after the ad is shown still runs nextStep if no earlier failure did.
        if (outer.nextStep != null) {
            if (!InteractionAdLoader.getUnifiedFallbackDone()) {
                InteractionAdLoader.setUnifiedFallbackDone(true);
                outer.nextStep.proceed();
            }
        } else if (!InteractionAdLoader.reportFlags[0]) {
            InteractionAdLoader.reportFlags[0] = true;
            outer.adLoadListener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
            // Error reports here shape the last field as trace, comma, type, underscore and
            // elapsed ms, for example "t,2_700", and give the error as "code:msg".
            AdReporter.report(outer.activity, outer.sourceName, outer.adId, "", adError.getErrorCode()
                    + ":" + adError.getErrorMsg(), outer.adId1,
                    outer.adId2 + "," + outer.adId +
                            "_" + (new Date().getTime() - outer.startDate.getTime()));
            return;
        }
        AdReporter.report(outer.activity, outer.sourceName, outer.adId, "", adError.getErrorCode()
                + ":" + adError.getErrorMsg(), outer.adId1, outer.adId2 + "," + outer.adId +
                "_" + (new Date().getTime() - outer.startDate.getTime()));
    }

    @Override
    public void onVideoPageOpen() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        Log.d("InteractionAd", "loadInterstitialAD_2_onVideoPageClose");
    }
}
