/*
 * Receives the result of a com.kwad reward video load started by
 * RewardVideoLoader.loadKsRewardVideo, and holds the request context that the attached
 * KsInteractionListener later reads. If the load fails or the ad is unusable, it hands over to the
 * next ad source once per load. With no next step it fails the app listener once instead, and the
 * failure is reported in every case. On success it attaches the interaction listener and reports
 * once. It then shows the ad at once in auto mode, or caches it in RewardVideoLoader's ads list
 * and tells the app.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.mirinor.ad_lib.AdLoadHelper;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;
import java.util.List;

public final class KsLoadCallback implements KsLoadManager.RewardVideoAdListener {
    public final AdManager.IRewardVideoAdLoadListener listener;
    public final Activity activity;
    public final String onlineApi;
    public final String positionId;
    public final String requestId;
    /**
     * Subtracted from the current time at each event to give the elapsed milliseconds appended to
     * reports.
     */
    public final Date startTime;
    /**
     * True to show the ad as soon as it loads, instead of caching it for a later showRewardAd
     * call.
     */
    public final boolean auto;
    /**
     * Null means there is no fallback source, so failures go to listener.onAdFail instead.
     */
    public final AdLoadHelper.NextStep nextStep;
    public final String userId;

    public KsLoadCallback(AdLoadHelper.NextStep nextStep, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String onlineApi, String positionId, String requestId, Date startTime, String userId, boolean auto) {
        this.nextStep = nextStep;
        this.listener = listener;
        this.activity = activity;
        this.onlineApi = onlineApi;
        this.positionId = positionId;
        this.requestId = requestId;
        this.startTime = startTime;
        this.auto = auto;
        this.userId = userId;
    }

    @Override
    public void onError(int code, String msg) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onError_" + code + ":" + msg);
        // Each error ends in exactly one report. It comes after the fallback check, or right after
        // the first failure is passed to the app (then return), or alone when flag 0 was already
        // set by an earlier exposure or failure.
        if (nextStep != null) {
            if (!RewardVideoLoader.getKsCached()) {
                RewardVideoLoader.setKsCached(true);
                nextStep.proceed();
            }
        } else if (!RewardVideoLoader.callbackFlags[0]) {
            RewardVideoLoader.callbackFlags[0] = true;
            listener.onAdFail(code + ":" + msg);
            AdReporter.report(activity, onlineApi, 5, "", code + "" + msg, positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
            return;
        }
        AdReporter.report(activity, onlineApi, 5, "", code + "" + msg, positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
    }

    @Override
    public void onRequestResult(int i) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRequestResult_" + i);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_5_onRewardVideoAdLoad");
        // Only the first ad in the list is used. A null or empty list and an ad that is not
        // enabled both take the failure path.
        KsRewardVideoAd ad = list == null || list.size() <= 0 ? null : list.get(0);
        if (ad == null || !ad.isAdEnable()) {
            Log.d("RewardVideoAd", "");
            // Same fallback-or-fail pattern as onError, but the failure message and report text
            // carry no error code.
            if (nextStep != null) {
                if (!RewardVideoLoader.getKsCached()) {
                    RewardVideoLoader.setKsCached(true);
                    nextStep.proceed();
                }
            } else if (!RewardVideoLoader.callbackFlags[0]) {
                RewardVideoLoader.callbackFlags[0] = true;
                listener.onAdFail("");
                AdReporter.report(activity, onlineApi, 5, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
                return;
            }
            AdReporter.report(activity, onlineApi, 5, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
        } else {
            // Exposure is sent on load, before any show, and only when the KsSwitchConfig switch
            // allows it.
            if (KsSwitchConfig.callbackEnabled){
                listener.onAdExposure();
            }
            // The interaction listener gets this callback, so its play-error fallback and reports
            // use the same context and nextStep.
            ad.setRewardAdInteractionListener(new KsInteractionListener(this));
            if (!RewardVideoLoader.callbackFlags[0]) {
                RewardVideoLoader.callbackFlags[0] = true;
                AdReporter.report(activity, onlineApi, 5, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
            }
            // The new entry is appended to the shared list and read back as its last element. That
            // is the Ad the app later passes to showRewardAd.
            if (!auto) {
                Ad r = new Ad();
                r.ad = ad;
                RewardVideoLoader.getAds().add(r);
                listener.onRewardVideoCached((Ad) RewardVideoLoader.getAds().get(RewardVideoLoader.getAds().size() - 1));
            }
        }
        // Only a non-null, enabled ad gets here, so this shows the same ad handled in the else
        // branch, using the play config built in loadKsRewardVideo.
        if (auto && ad != null && ad.isAdEnable()) {
            ad.showRewardVideoAd(activity, RewardVideoLoader.getPlayConfig());
        }
    }
}
