/*
 * Passes playback events of a loaded com.kwad reward video to the app listener held by the
 * KsLoadCallback that created it, and reports clicks and rewards through AdReporter with the fixed
 * type 5. Reports are sent only once through the static RewardVideoLoader.callbackFlags array,
 * which every network shares. A play error hands over to the next ad source at most once per load,
 * guarded by the ksCached flag.
 */
package unnamed;

import android.util.Log;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

public class KsInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * The load callback that created this listener. Every event here reads its listener, activity,
     * ids and start time, and its nextStep decides whether a play error falls back.
     */
    public final KsLoadCallback onlineApiAdLoadCallback;

    public KsInteractionListener(KsLoadCallback onlineApiAdLoadCallback) {
        this.onlineApiAdLoadCallback = onlineApiAdLoadCallback;
    }

    @Override
    public void onAdClicked() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onAdClicked");
        // The click reaches the app only when the KsSwitchConfig switch allows it, but the
        // once-only report below is sent either way.
        if (KsSwitchConfig.callbackEnabled) {
            onlineApiAdLoadCallback.listener.onAdClick();
        }
        // Index 2 is shared by the click handlers of every network, so only the first click across
        // all of them is reported. The last argument joins the request id and the elapsed
        // milliseconds: "r1" after 1500 ms gives "r11500".
        if (!RewardVideoLoader.callbackFlags[2]) {
            RewardVideoLoader.callbackFlags[2] = true;
            AdReporter.report(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, 5, "", "", onlineApiAdLoadCallback.positionId, onlineApiAdLoadCallback.requestId + "" + (new Date().getTime() - onlineApiAdLoadCallback.startTime.getTime()));
        }
    }

    @Override
    public void onPageDismiss() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onPageDismiss");
        onlineApiAdLoadCallback.listener.onAdClose();
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayError_" + what + ":" + extra);
        // Falls back only when a next step exists and no fallback has happened since
        // loadKsRewardVideo cleared ksCached. Setting the flag first stops a second error from
        // proceeding again.
        if (onlineApiAdLoadCallback.nextStep != null && !RewardVideoLoader.getKsCached()) {
            RewardVideoLoader.setKsCached(true);
            onlineApiAdLoadCallback.nextStep.proceed();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onVideoPlayStart");
    }

    @Override
    public void onRewardVerify() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVerify");
        // The app hears of every reward, but the report and the reward report go out only for the
        // first one.
        onlineApiAdLoadCallback.listener.onRewardVerify();
        if (!RewardVideoLoader.callbackFlags[1]) {
            RewardVideoLoader.callbackFlags[1] = true;
            AdReporter.report(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, 5, "", "", onlineApiAdLoadCallback.positionId, onlineApiAdLoadCallback.requestId + "" + (new Date().getTime() - onlineApiAdLoadCallback.startTime.getTime()));
            AdReporter.reportReward(onlineApiAdLoadCallback.activity, onlineApiAdLoadCallback.onlineApi, onlineApiAdLoadCallback.userId);//发放奖励后上报
        }
    }
}
