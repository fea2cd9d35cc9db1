/*
 * Requests one draw-feed express ad from one of three ad SDKs, each entry point building its own
 * request and listener. Every failure path goes through fail, which logs, reports once through
 * AdReporter using the shared reportedFlags[0], and then calls nextStep.proceed so the caller's
 * chain can try its next channel. When there is no next step, fail tells the listener instead.
 * Each load records its start Date so the report carries the elapsed milliseconds.
 * loadDrawFeedBySdk puts the first loaded view into the caller's viewGroup and renders it.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.List;

/** Loads a draw (full-screen vertical video) feed ad from one ad network; a failed load goes on to the next channel. */
public class DrawFeedLoader {
    // Index 0 marks an exposure or failure as reported, index 2 a click.
    public static boolean[] reportedFlags = new boolean[]{false, false, false};

    /** Reports the failure once, then hands over to the next channel, or tells the listener when none is left. */
    static void fail(Activity activity, int channel, String logPrefix, String placementId, String appId, Date date, String error,
                     AdManager.IDrawFeedAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        Log.d("DrawFeedAd", "loadDrawFeedAd_" + channel + "_fail_" + error);
        // reportedFlags is static and shared by every load. While index 0 stays true, later
        // failures only log and move on.
        if (!reportedFlags[0]) {
            reportedFlags[0] = true;
            // appId fills the report's position field and placementId its call-type field. The
            // last argument joins logPrefix, the channel and the elapsed milliseconds with no
            // separator: prefix "draw_", channel 1 and 350 ms give "draw_1350".
            AdReporter.report(activity, appId, channel, "", error, placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
        }
        // A non-null nextStep means another channel follows, so the listener hears of a failure
        // only from the last link in the chain.
        if (nextStep != null) {
            nextStep.proceed();
        } else {
            listener.onAdFail(error);
        }
    }

    public static void loadTtDrawFeed(final String logPrefix, int width, final String placementId, final String appId, String codeId,
                                      final Activity activity, final ViewGroup viewGroup, final AdManager.IDrawFeedAdLoadListener listener,
                                      final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        // The express size is given the caller's width and a height of 0. One ad is requested,
        // with deep links allowed.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) width, 0).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error text joins code and message with no separator: code 40000 with message
                // "timeout" gives "40000timeout".
                fail(activity, 1, logPrefix, placementId, appId, date, code + message, listener, nextStep);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure, so the chain still advances.
                if (ads == null || ads.isEmpty()) {
                    fail(activity, 1, logPrefix, placementId, appId, date, "empty", listener, nextStep);
                }
            }
        });
    }

    public static void loadDrawFeedBySdk(final int channel, final String logPrefix, int width, final String placementId, final String appId,
                                         String codeId, final Activity activity, final ViewGroup viewGroup,
                                         final AdManager.IDrawFeedAdLoadListener listener, final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        new NativeExpressAD(activity, new ADSize(width, -2), codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                fail(activity, channel, logPrefix, placementId, appId, date, error.getErrorCode() + error.getErrorMsg(), listener, nextStep);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                if (views == null || views.isEmpty()) {
                    fail(activity, channel, logPrefix, placementId, appId, date, "empty", listener, nextStep);
                    return;
                }
                // Existing children are removed first, so a new ad replaces an earlier one. Only
                // the first view is used, and onRenderFail feeds the same failure path as a failed
                // load.
                viewGroup.removeAllViews();
                viewGroup.addView(views.get(0));
                views.get(0).render();
            }

            @Override public void onRenderFail(NativeExpressADView view) {
                fail(activity, channel, logPrefix, placementId, appId, date, "render", listener, nextStep);
            }
            @Override public void onRenderSuccess(NativeExpressADView view) { }
            @Override public void onADExposure(NativeExpressADView view) { }
            @Override public void onADClicked(NativeExpressADView view) { }
            // Closing the ad clears the container.
            @Override public void onADClosed(NativeExpressADView view) { viewGroup.removeAllViews(); }
            @Override public void onADLeftApplication(NativeExpressADView view) { }
            @Override public void onADOpenOverlay(NativeExpressADView view) { }
            @Override public void onADCloseOverlay(NativeExpressADView view) { }
        }).loadAD(1);
    }

    public static void loadKsDrawFeed(final String logPrefix, int width, final String placementId, final String appId, String codeId,
                                      final Activity activity, final ViewGroup viewGroup, final AdManager.IDrawFeedAdLoadListener listener,
                                      final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        // codeId must be numeric. Otherwise Long.parseLong throws NumberFormatException before any
        // request is made or failure reported.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).adNum(1).build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Reported as channel 5, while loadTtDrawFeed uses channel 1 and loadDrawFeedBySdk
                // uses the caller's channel.
                fail(activity, 5, logPrefix, placementId, appId, date, code + msg, listener, nextStep);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }
}
