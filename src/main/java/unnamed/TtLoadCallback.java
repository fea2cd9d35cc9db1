/*
 * Receives the result of a bytedance openadsdk reward video load started by
 * RewardVideoLoader.loadTtRewardVideo. It holds the request context that the attached
 * TtInteractionListener reads. An error hands over to the next ad source once per load, or with no
 * next step fails the app listener once, and is reported in every case. A loaded ad gets the
 * interaction and download listeners. It is then shown at once in auto mode, or appended to
 * RewardVideoLoader's ads list. In the second case the app hears of the cached ad only when
 * onRewardVideoCached follows.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mirinor.ad_lib.AdLoadHelper;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.Date;

public final class TtLoadCallback implements TTAdNative.RewardVideoAdListener {
    public final AdManager.IRewardVideoAdLoadListener listener;
    public final Activity activity;
    public final String onlineApi;
    public final String positionId;
    public final String requestId;
    /**
     * Subtracted from each event's time to give the elapsed milliseconds appended to reports.
     */
    public final Date startTime;
    /**
     * True to show the ad as soon as it loads, instead of caching it.
     */
    public final boolean auto;
    /**
     * Null means there is no fallback source, so errors go to listener.onAdFail instead.
     */
    public final AdLoadHelper.NextStep nextStep;
    public final String userId;

    public TtLoadCallback(AdLoadHelper.NextStep nextStep, AdManager.IRewardVideoAdLoadListener listener, Activity activity, String onlineApi, String positionId, String requestId, Date startTime, boolean auto, String userId) {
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
    public void onError(int erroCode, String errorMessage) {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onError_" + erroCode + ":" + errorMessage);
        // Each error ends in exactly one report. It comes after the fallback check, or right after
        // the first failure is passed to the app (then return), or alone when flag 0 was already
        // set by an exposure or an earlier failure.
        if (nextStep != null) {
            if (!RewardVideoLoader.getTtCached()) {
                RewardVideoLoader.setTtCached(true);
                nextStep.proceed();
            }
        } else if (!RewardVideoLoader.callbackFlags[0]) {
            RewardVideoLoader.callbackFlags[0] = true;
            listener.onAdFail(erroCode + ":" + errorMessage);
            AdReporter.report(activity, onlineApi, 1, "", erroCode + "" + errorMessage, positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
            return;
        }
        AdReporter.report(activity, onlineApi, 1, "", erroCode + "" + errorMessage, positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad type number is formatted with RewardVideoLoader.formatTag, only for this log
        // line.
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoAdLoad_广告类型:" + RewardVideoLoader.formatTag(ad.getRewardVideoAdType()));
        // The interaction listener gets this callback, so its reports and play-error fallback use
        // the same context and nextStep.
        ad.setRewardAdInteractionListener(new TtInteractionListener(this));
        // The download listener only logs, and tracks in its own field whether a download is
        // active. It sends nothing to the app or to the reporter.
        ad.setDownloadListener(new TTAppDownloadListener() {
            public boolean downloading = false;

            @Override
            public void onIdle() {
                Log.d("RewardVideoAd", "loadRewardVideoAd_1_onIdle");
                downloading = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_1_onDownloadActive");
                if (!downloading) {
                    downloading = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_1_onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_1_onDownloadFailed");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_1_onDownloadFinished");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_1_onInstalled");
            }

        });
        // No exposure is sent here on load. Exposure comes from TtInteractionListener.onAdShow.
        if (auto) {
            ad.showRewardVideoAd(activity);
        } else {
            // The new entry goes at the end of the shared list, where onRewardVideoCached looks
            // for it.
            Ad r = new Ad();
            r.ad = ad;
            RewardVideoLoader.getAds().add(r);
        }

    }

    @Override
    public void onRewardVideoCached() {
        Log.d("RewardVideoAd", "loadRewardVideoAd_1_onRewardVideoCached");
        if (!auto) {
            // Passes the last entry of the shared list. That is this ad only if
            // onRewardVideoAdLoad appended it and no other load appended after it.
            listener.onRewardVideoCached((Ad) RewardVideoLoader.getAds().get(RewardVideoLoader.getAds().size() - 1));
        }
    }
}
