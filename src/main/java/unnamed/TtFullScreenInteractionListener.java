/*
 * Passes events from a showing TT full-screen video ad to the app listener of the
 * TtFullScreenVideoListener that created it, reporting with ad type 1. Exposure, bar click and
 * completion are each reported only while their slot in the shared
 * FullScreenVideoLoader.reportedFlags is clear. App callbacks are gated by
 * TtSwitchConfig.callbackEnabled, except close, which is always forwarded. A skip is only logged.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

/**
 * TT 全屏视频内容交互回调
 */
public class TtFullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final TtFullScreenVideoListener outer;

    public TtFullScreenInteractionListener(TtFullScreenVideoListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClose() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onAdClose");
        // Forwarded without checking the switch, unlike the other events.
        outer.listener.onAdClose();
    }

    @Override
    public void onAdShow() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onAdShow");
        if(TtSwitchConfig.callbackEnabled){
            outer.listener.onAdExposure();
        }
        // Slot 0 is shared with failure reports on every network, so exposure is reported only if
        // no failure or earlier exposure set it.
        if(!FullScreenVideoLoader.reportedFlags[0]) {
            FullScreenVideoLoader.reportedFlags[0] = true;
            AdReporter.report(outer.activity, outer.adUUID, 1, "", "",
                    outer.adSourceType,
                    outer.reqUUID + "" + (new Date().getTime() - outer.start.getTime()));
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onAdVideoBarClick");
        if(TtSwitchConfig.callbackEnabled){
            outer.listener.onAdClick();
        }
        // Slot 2 is shared with Sigmob and Ks clicks; the report goes out even when the switch
        // blocks the listener callback.
        if(!FullScreenVideoLoader.reportedFlags[2]) {
            FullScreenVideoLoader.reportedFlags[2] = true;
            AdReporter.report(outer.activity, outer.adUUID, 1, "", "",
                    outer.adSourceType,
                    outer.reqUUID + "" + (new Date().getTime() - outer.start.getTime()));
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_1_onVideoComplete");
        if(TtSwitchConfig.callbackEnabled){
            outer.listener.onVideoComplete();
        }
        // Slot 1 is shared with Sigmob and Ks play-end reports.
        if(!FullScreenVideoLoader.reportedFlags[1]) {
            FullScreenVideoLoader.reportedFlags[1] = true;
            AdReporter.report(outer.activity, outer.adUUID, 1, "", "",
                    outer.adSourceType,
                    outer.reqUUID + "" + (new Date().getTime() - outer.start.getTime()));
        }
    }
}
