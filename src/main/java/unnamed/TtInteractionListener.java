/*
 * Passes playback events of a loaded bytedance openadsdk reward video to the app listener held by
 * the TtLoadCallback that created it. It reports exposure, clicks and rewards with the fixed type
 * 1. Reports are sent only once through the static RewardVideoLoader.callbackFlags array, shared
 * with every network. A video error hands over to the next ad source at most once per load,
 * guarded by the ttCached flag. Closing always reaches the app, whatever the switch says.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

public class TtInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * The load callback whose listener, activity, ids, start time and nextStep every event here
     * reads.
     */
    public final TtLoadCallback onlineApiAdLoadCallback;

    public TtInteractionListener(TtLoadCallback ttLoadCallback) {
        onlineApiAdLoadCallback = ttLoadCallback;
    }

    @Override
    public void onAdShow() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdShow");
        // Exposure and clicks reach the app only when the TtSwitchConfig switch allows it. The
        // once-only report below is sent either way.
        if (TtSwitchConfig.callbackEnabled) {
            onlineApiAdLoadCallback.listener.onAdExposure();
        }
        // Flag 0 set here also stops any later failure on any network from reaching onAdFail.
        if (!RewardVideoLoader.callbackFlags[0]) {
            RewardVideoLoader.callbackFlags[0] = true;
            // The last argument joins the request id and the elapsed milliseconds: "r1" after 1500
            // ms gives "r11500".
            AdReporter.report(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, 1, "", "", onlineApiAdLoadCallback.positionId, onlineApiAdLoadCallback.requestId + "" + (new Date().getTime() - onlineApiAdLoadCallback.startTime.getTime()));
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdVideoBarClick");
        if (TtSwitchConfig.callbackEnabled) {
            onlineApiAdLoadCallback.listener.onAdClick();
        }
        // Index 2 is shared by every network's click handler, so only the first click across all
        // of them is reported.
        if (!RewardVideoLoader.callbackFlags[2]) {
            RewardVideoLoader.callbackFlags[2] = true;
            AdReporter.report(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, 1, "", "", onlineApiAdLoadCallback.positionId, onlineApiAdLoadCallback.requestId + "" + (new Date().getTime() - onlineApiAdLoadCallback.startTime.getTime()));
        }
    }

    @Override
    public void onAdClose() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onAdClose");
        onlineApiAdLoadCallback.listener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onVideoError");
        // A video error only falls back. With no next step, or after a fallback already happened
        // for this load, it is just logged.
        if (onlineApiAdLoadCallback.nextStep != null) {
            if (!RewardVideoLoader.getTtCached()) {
                RewardVideoLoader.setTtCached(true);
                onlineApiAdLoadCallback.nextStep.proceed();
            }
        }
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
        String about = "verify:" + verify + " amount:" + amount + " name:" + name;
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVerify_" + about);
        // Only a verified reward counts. When verify is false, the app is not told and nothing is
        // reported, whatever amount or name came with it.
        if (verify) {
            onlineApiAdLoadCallback.listener.onRewardVerify();
            // Reported once. Later verified rewards still reach the app but send no report.
            if (!RewardVideoLoader.callbackFlags[1]) {
                RewardVideoLoader.callbackFlags[1] = true;
                AdReporter.report(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, 1, "", "", onlineApiAdLoadCallback.positionId, onlineApiAdLoadCallback.requestId + "" + (new Date().getTime() - onlineApiAdLoadCallback.startTime.getTime()));
                AdReporter.reportReward(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, onlineApiAdLoadCallback.userId);//发放奖励后上报
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onSkippedVideo");
    }
}
