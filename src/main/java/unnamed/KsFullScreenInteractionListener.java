/*
 * Handles events from a Ks full-screen video ad that is already showing, and passes them to the
 * app listener held by the KsFullScreenVideoListener that created it, reporting with ad type 5.
 * Click and play-end reports are sent once through the shared FullScreenVideoLoader.reportedFlags.
 * A play error hands over to nextStep once through the Ks fallback flag. Exposure is reported when
 * the ad loads, not here.
 */
package unnamed;

import android.util.Log;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

/**
 * 快手全屏视频内容交互回调
 */
public class KsFullScreenInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final KsFullScreenVideoListener outer;

    public KsFullScreenInteractionListener(KsFullScreenVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onAdClicked");
        // KsSwitchConfig gates only the listener callback; the report below is sent either way.
        if(KsSwitchConfig.callbackEnabled){
            outer.listener.onAdClick();
        }
        // Slot 2 is shared with Sigmob and TT clicks, so only the first click while it is clear is
        // reported.
        if(!FullScreenVideoLoader.reportedFlags[2]) {
            FullScreenVideoLoader.reportedFlags[2] = true;
            AdReporter.report(outer.activity, outer.adUUID, 5, "", "",
                    outer.adSourceType,
                    outer.reqUUID + "" + (new Date().getTime() - outer.start.getTime()));
        }
    }

    @Override
    public void onPageDismiss() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onPageDismiss");
        // Close is forwarded without checking the switch.
        outer.listener.onAdClose();
    }

    @Override
    public void onSkippedVideo() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onSkippedVideo");
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onVideoPlayEnd");
        if(KsSwitchConfig.callbackEnabled){
            outer.listener.onVideoComplete();
        }
        if(!FullScreenVideoLoader.reportedFlags[1]) {
            FullScreenVideoLoader.reportedFlags[1] = true;
            AdReporter.report(outer.activity, outer.adUUID, 5, "", "",
                    outer.adSourceType,
                    outer.reqUUID + "" + (new Date().getTime() - outer.start.getTime()));
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onVideoPlayError_"+code+":"+extra);
        // Without a nextStep, a play error is only logged; the listener gets no failure and
        // nothing is reported.
        if(outer.nextStep != null){
            if (!FullScreenVideoLoader.getKsFallbackCalled()) {
                FullScreenVideoLoader.setKsFallbackCalled(true);
                outer.nextStep.proceed();
            }
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_5_onVideoPlayStart");
    }
}
