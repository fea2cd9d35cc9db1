/*
 * Each load method requests a splash ad from one SDK and maps that SDK's callbacks onto the shared
 * ISplashAdLoadListener. Reports are tagged with a fixed channel number: 1 for TTAdSdk, 3 for
 * SplashAd, 4 for WindSplashAD and 5 for KsAdSDK, while SplashAD uses the number the caller
 * passes. Failures go through fail and impressions through exposed, and both report the time
 * elapsed since the load began. reportedFlags[0] is shared static state that this class never
 * resets, so across all loaders only the first failure or exposure is reported.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mirinor.ad_lib.AdLoadHelper;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import java.util.Date;

/** Loads a splash ad from one ad network into the container; a failed load goes on to the next channel. */
public class SplashAdLoader {
    // Index 0 marks an exposure or failure as reported, index 2 a click.
    public static boolean[] reportedFlags = new boolean[]{false, false, false};

    /** Reports the failure once, then hands over to the next channel, or tells the listener when none is left. */
    private static void fail(Activity activity, int channel, String logPrefix, String placementId, String appId, Date date, String error,
                             AdManager.ISplashAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        // The error text is the SDK's code and message joined with no separator; for example, code
        // 5 and message "no ad" give "5no ad".
        Log.d("SplashAd", "loadSplashAd_" + channel + "_fail_" + error);
        if (!reportedFlags[0]) {
            reportedFlags[0] = true;
            // The last argument joins logPrefix, the channel and the elapsed milliseconds; for
            // example, prefix "s_" and channel 3 after 850 ms give "s_3850".
            AdReporter.report(activity, appId, channel, "", error, placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
        }
        // Only one of the two runs: when there is a next step, the listener hears nothing about
        // this failure.
        if (nextStep != null) {
            nextStep.proceed();
        } else {
            listener.onAdFail(error);
        }
    }

    private static void exposed(Activity activity, int channel, String logPrefix, String placementId, String appId, Date date,
                                AdManager.ISplashAdLoadListener listener) {
        // Recorded on every exposure, even when the report below is skipped.
        AdLoadHelper.splashShowFlags.add(true);
        if (!reportedFlags[0]) {
            reportedFlags[0] = true;
            AdReporter.report(activity, appId, channel, "", "", placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
        }
        // The listener is told about every exposure; only the report is limited to once.
        listener.onAdExposure();
    }

    public static void loadTtSplash(final String logPrefix, final String placementId, final String appId, String codeId, final Activity activity,
                                    ViewGroup container, final AdManager.ISplashAdLoadListener listener, final AdLoadHelper.NextStep nextStep) {
        // Start time for the elapsed figure in reports, and the same holds in each loader below.
        final Date date = new Date();
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).build();
        // The 3000 passed as the last argument to loadSplashAd is its timeout in milliseconds.
        // When it runs out, onTimeout handles it as a failure with the text "timeout".
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(activity, 1, logPrefix, placementId, appId, date, code + message, listener, nextStep);
            }

            @Override
            public void onTimeout() {
                fail(activity, 1, logPrefix, placementId, appId, date, "timeout", listener, nextStep);
            }
        }, 3000);
    }

    /**
     * Unlike the other loaders, the channel number comes from the caller, so this one SplashAD
     * path can report under different channels.
     */
    public static void loadSplashBySdk(final int channel, final String logPrefix, final String placementId, final String appId, String codeId,
                                       final Activity activity, ViewGroup container, View customizeView, int skipTime,
                                       final AdManager.ISplashAdLoadListener listener, final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        // skipTime is given in seconds and passed to SplashAD in milliseconds, so 5 becomes 5000.
        // fetchAndShowIn both loads the ad and shows it in container.
        new SplashAD(activity, codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                listener.onAdDismiss();
            }

            @Override
            public void onNoAD(AdError error) {
                fail(activity, channel, logPrefix, placementId, appId, date, error.getErrorCode() + error.getErrorMsg(), listener, nextStep);
            }

            // Presentation is not counted as the exposure here; exposed runs from onADExposure
            // instead.
            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                exposed(activity, channel, logPrefix, placementId, appId, date, listener);
            }
        }, skipTime * 1000).fetchAndShowIn(container);
    }

    public static void loadBaiduSplash(final String logPrefix, final String placementId, final String appId, String codeId, final Activity activity,
                                       ViewGroup container, final AdManager.ISplashAdLoadListener listener, final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        new SplashAd(activity, container, new SplashAdListener() {
            @Override
            public void onAdPresent() {
                // For this SDK, presentation on screen counts as the exposure.
                exposed(activity, 3, logPrefix, placementId, appId, date, listener);
            }

            @Override
            public void onAdDismissed() {
                // Dismissal is passed straight to the listener with no report, and the same holds
                // in the other loaders.
                listener.onAdDismiss();
            }

            @Override
            public void onAdFailed(String reason) {
                fail(activity, 3, logPrefix, placementId, appId, date, reason, listener, nextStep);
            }

            @Override
            public void onAdClick() {
                listener.onAdClicked();
            }
        }, codeId, true);
    }

    public static void loadWindSplash(final String logPrefix, final String placementId, final String appId, String codeId, final Activity activity,
                                      ViewGroup container, final AdManager.ISplashAdLoadListener listener, final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        // loadAdAndShow loads and shows in one call; a successful presentation counts as the
        // exposure.
        new WindSplashAD(activity, container, codeId, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresentScreen() {
                exposed(activity, 4, logPrefix, placementId, appId, date, listener);
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError error, String id) {
                fail(activity, 4, logPrefix, placementId, appId, date, error.getErrorCode() + error.getMessage(), listener, nextStep);
            }

            @Override
            public void onSplashAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onSplashClosed() {
                listener.onAdDismiss();
            }
        }).loadAdAndShow();
    }

    public static void loadKsSplash(final String logPrefix, final String placementId, final String appId, String codeId, final FragmentActivity activity,
                                    ViewGroup container, final AdManager.ISplashAdLoadListener listener, final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        // codeId must be a decimal number. Otherwise Long.parseLong throws NumberFormatException
        // before any request or report is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                fail(activity, 5, logPrefix, placementId, appId, date, code + msg, listener, nextStep);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }
}
