/*
 * Loads one full-screen video ad from the Sigmob, TT (TTAdSdk) or Ks (KsAdSDK) SDK and passes its
 * lifecycle to an AdManager.IFullScreenVideoAdLoadListener, with events reported through
 * AdReporter. Each load method first checks the placement id. An empty id goes straight to
 * nextStep. Otherwise the method resets that network's fallback flag, records a start time and
 * starts the SDK request. Sigmob callbacks are handled inline here, while TT and Ks callbacks live
 * in their own listener classes that read and set the static flags in this class. The fallback
 * flags let error callbacks call nextStep.proceed at most once after each reset. The static
 * reportedFlags array is shared by all three networks, so any of them can block another's report
 * for the same slot.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.mirinor.ad_lib.AdLoadHelper.NextStep;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.utils.ValueUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

import java.util.Date;
import java.util.HashMap;

/**
 * 全屏视频广告加载器（处理 Sigmob、TT、快手 三家平台的全屏视频加载逻辑）
 */
public class FullScreenVideoLoader {

    // ===== 全局状态 =====

    /** 是否已触发过 Sigmob 降级 */
    public static boolean windFallbackCalled = false;
    /** 是否已触发过 TT 降级 */
    public static boolean ttFallbackCalled = false;
    /** 是否已触发过 快手 降级 */
    public static boolean ksFallbackCalled = false;

    /** 各事件是否已上报（索引：0=展示或失败, 1=播放完成, 2=点击） */
    public static boolean[] reportedFlags = {false, false, false};

    // ===================== Sigmob =====================

    /**
     * Sigmob 全屏视频广告加载
     */
    public static void loadWindFullScreenVideo(
            String reqUUID,
            String adSourceType,
            String adUUID,
            String sigmobPlacementId,
            Activity activity,
            AdManager.IFullScreenVideoAdLoadListener listener,
            NextStep nextStep) {
        // An empty id skips Sigmob entirely: nextStep is called directly without touching
        // windFallbackCalled, and when nextStep is null the listener gets no callback at all; a
        // null id throws NullPointerException from isEmpty.
        if (sigmobPlacementId.isEmpty()) {
            Log.d("FullScreenVideoAd", "");
            if (nextStep != null) nextStep.proceed();
            return;
        }

        // Every callback below closes over this single start time. Each report appends the elapsed
        // milliseconds to reqUUID with nothing in between, so reqUUID "r1" reported 350 ms later
        // becomes "r1350".
        final Date start = new Date();
        // Reset before the listener is registered, so a fallback taken during an earlier Sigmob
        // load does not block this load's fallback; TT and Ks keep separate flags.
        windFallbackCalled = false;

        WindFullScreenVideoAd windFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
        WindFullScreenAdRequest fullScreenAdRequest = new WindFullScreenAdRequest(sigmobPlacementId, "", new HashMap<>());
        // The listener is set before loadAd is called so that callbacks fired during loading reach
        // it; every callback reports with ad type 4.
        windFullScreenVideoAd.setWindFullScreenVideoAdListener(new WindFullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdClicked(String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdClicked");
                // The switch gates only the app-facing callback; the click report below is sent
                // whether or not it is enabled.
                if (AdSwitchConfig.callbackEnabled) {
                    listener.onAdClick();
                }
                // Slot 2 is static and shared with the TT and Ks listeners, so a click is reported
                // only while no earlier click on any network has set it.
                if (!reportedFlags[2]) {
                    reportedFlags[2] = true;
                    AdReporter.report(activity, adUUID, 4, "", "", adSourceType,
                            reqUUID + "" + (new Date().getTime() - start.getTime()));
                }
            }

            @Override
            public void onFullScreenVideoAdClosed(String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdClosed");
                listener.onAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoadError(WindAdError windAdError, String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdLoadError_"
                        + windAdError.getErrorCode() + ":" + windAdError.getMessage());
                // With a nextStep, only the first failure proceeds, and the error is still
                // reported below. Without one, the failure reaches the listener only if slot 0 is
                // still clear; that path reports and returns so it is not reported twice. Slot 0
                // is shared with exposure, so a failure after an exposure is only reported.
                if (nextStep != null) {
                    if (!getWindFallbackCalled()) {
                        setWindFallbackCalled(true);
                        nextStep.proceed();
                    }
                } else if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    listener.onAdFail(windAdError.getErrorCode() + ":" + windAdError.getMessage());
                    // Code and message are joined without a separator, so code 1 with message
                    // "err" is sent as "1err", while the listener above receives "1:err".
                    AdReporter.report(activity, adUUID, 4, "",
                            windAdError.getErrorCode() + "" + windAdError.getMessage(),
                            adSourceType,
                            reqUUID + "" + (new Date().getTime() - start.getTime()));
                    return;
                }
                // Reached when a nextStep exists, whether or not it proceeded this time, or when
                // slot 0 was already set.
                AdReporter.report(activity, adUUID, 4, "",
                        windAdError.getErrorCode() + "" + windAdError.getMessage(),
                        adSourceType,
                        reqUUID + "" + (new Date().getTime() - start.getTime()));
            }

            @Override
            public void onFullScreenVideoAdLoadSuccess(String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdLoadSuccess");
                // Load success only signals caching; this callback does not show the ad.
                listener.onFullScreenVideoCached();
            }

            @Override
            public void onFullScreenVideoAdPlayEnd(String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPlayEnd");
                if (AdSwitchConfig.callbackEnabled) {
                    listener.onVideoComplete();
                }
                if (!reportedFlags[1]) {
                    reportedFlags[1] = true;
                    AdReporter.report(activity, adUUID, 4, "", "", adSourceType,
                            reqUUID + "" + (new Date().getTime() - start.getTime()));
                }
            }

            @Override
            public void onFullScreenVideoAdPlayError(WindAdError windAdError, String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPlayError");
                // A play error only hands over to nextStep; without a nextStep the listener gets
                // nothing and nothing is reported.
                if (nextStep != null && !getWindFallbackCalled()) {
                    setWindFallbackCalled(true);
                    nextStep.proceed();
                }
            }

            @Override
            public void onFullScreenVideoAdPlayStart(String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPlayStart");
                if (AdSwitchConfig.callbackEnabled) {
                    listener.onAdExposure();
                }
                // Slot 0 also guards failure reports, so an exposure is not reported if a failure
                // or earlier exposure already set it.
                if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    AdReporter.report(activity, adUUID, 4, "", "", adSourceType,
                            reqUUID + "" + (new Date().getTime() - start.getTime()));
                }
            }

            @Override
            public void onFullScreenVideoAdPreLoadFail(String placementId) {
                // Preload failure follows the same branches as a load error but passes an empty
                // reason to the listener and the report.
                Log.d("FullScreenVideoAd", "");
                if (nextStep != null) {
                    if (!getWindFallbackCalled()) {
                        setWindFallbackCalled(true);
                        nextStep.proceed();
                    }
                } else if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    listener.onAdFail("");
                    AdReporter.report(activity, adUUID, 4, "", "",
                            adSourceType,
                            reqUUID + "" + (new Date().getTime() - start.getTime()));
                    return;
                }
                AdReporter.report(activity, adUUID, 4, "", "",
                        adSourceType,
                        reqUUID + "" + (new Date().getTime() - start.getTime()));
            }

            @Override
            public void onFullScreenVideoAdPreLoadSuccess(String placementId) {
                Log.d("FullScreenVideoAd", "loadFullScreenVideoAd_4_onFullScreenVideoAdPreLoadSuccess");
            }
        });
        // isReady is checked right after loadAd returns, so the ad is shown only if it is ready at
        // that moment; otherwise this method returns without showing it.
        windFullScreenVideoAd.loadAd(activity, fullScreenAdRequest);
        try {
            // 视频已缓存完成时播放
            if (windFullScreenVideoAd.isReady(fullScreenAdRequest.getPlacementId())) {
                windFullScreenVideoAd.show(activity, fullScreenAdRequest);
            }
        } catch (Exception e) {
            // Exceptions from isReady or show are printed and swallowed, so neither the listener
            // nor nextStep hears of them.
            e.printStackTrace();
        }
    }

    // ===================== TT =====================

    /**
     * 穿山甲全屏视频广告加载
     */
    public static void loadTtFullScreenVideo(
            String reqUUID,
            String adSourceType,
            String adUUID,
            String ttPlacementId,
            AdManager.Orientation orientation,
            Activity activity,
            AdManager.IFullScreenVideoAdLoadListener listener,
            NextStep nextStep) {
        // Same empty-id shortcut as the Sigmob path: nextStep runs directly and ttFallbackCalled
        // is not reset.
        if (ttPlacementId.isEmpty()) {
            Log.d("FullScreenVideoAd", "");
            if (nextStep != null) nextStep.proceed();
            return;
        }

        final Date start = new Date();
        // Reset so that TtFullScreenVideoListener.onError can proceed once for this request.
        ttFallbackCalled = false;
        // 2 = 横屏，1 = 竖屏
        int orientationI = (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) ? 2 : 1;

        // VIDEO_HORIZONTAL maps to 2 and any other value, null included, maps to 1; the accepted
        // express size is fixed at 500 by 500.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ttPlacementId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(orientationI)
                .build();

        // The request context is bundled into TtFullScreenVideoListener, which handles the result
        // and shows the ad; the native loader is created from the application context.
        TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext())
                .loadFullScreenVideoAd(adSlot, new TtFullScreenVideoListener(
                        nextStep, listener, activity,
                        adUUID, adSourceType, reqUUID, start));
    }

    /** 获取 TT 降级标志 */
    public static boolean getTtFallbackCalled() { return ttFallbackCalled; }
    /** 设置 TT 降级标志 */
    public static boolean setTtFallbackCalled(boolean value) {
        // Returns the stored value so callers can set the flag and test it in one expression.
        ttFallbackCalled = value;
        return value;
    }

    /** 广告类型描述 */
    public static String describeAdType(int type) {
        // Only used to build the ad-type text in the TT load log.
        return buildTypeLabel(type);
    }

    /** 构造类型标签 */
    public static String buildTypeLabel(int type) {
        // Only type 2 gets a fixed text in front of "type=2"; every other value, negatives
        // included, becomes just its decimal string, so 7 gives "7".
        switch (type) {
            case 0:
                return "" + type;
            case 1:
                return "" + type;
            case 2:
                return "\u7eafPlayable\uff0ctype=" + type;
            default:
                return "" + type;
        }
    }

    // ===================== 快手 =====================

    /**
     * 快手全屏视频广告加载
     */
    public static void loadKsFullScreenVideo(
            String reqUUID,
            String adSourceType,
            String adUUID,
            String ksPlacementId,
            AdManager.Orientation orientation,
            Activity activity,
            AdManager.IFullScreenVideoAdLoadListener listener,
            NextStep nextStep) {
        // Same empty-id shortcut as the other networks, leaving ksFallbackCalled unchanged.
        if (ksPlacementId.isEmpty()) {
            Log.d("FullScreenVideoAd", "");
            if (nextStep != null) nextStep.proceed();
            return;
        }

        final Date start = new Date();
        // Reset so that a KsFullScreenVideoListener or KsFullScreenInteractionListener failure can
        // proceed once for this request.
        ksFallbackCalled = false;

        // Stays null for any orientation other than VIDEO_HORIZONTAL, and is passed as is to
        // showFullScreenVideoAd once the ad loads.
        KsVideoPlayConfig playConfig = null;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
        }

        // The Ks scene takes a numeric id, so the placement string is converted with
        // ValueUtils.getLong.
        KsScene fullScene = new KsScene.Builder(ValueUtils.getLong(ksPlacementId)).build();
        // The listener carries the request context and play config; the ad is shown from its load
        // callback.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(fullScene,
                new KsFullScreenVideoListener(
                        nextStep, listener, activity,
                        adUUID, adSourceType, reqUUID, start, playConfig));
    }

    /** 获取 快手 降级标志 */
    public static boolean getKsFallbackCalled() { return ksFallbackCalled; }
    /** 设置 快手 降级标志 */
    public static boolean setKsFallbackCalled(boolean value) {
        // Returns the stored value so callers can set the flag and test it in one expression.
        ksFallbackCalled = value;
        return value;
    }

    // ===================== Sigmob =====================

    public static boolean getWindFallbackCalled() { return windFallbackCalled; }
    public static boolean setWindFallbackCalled(boolean value) {
        // Called by the Sigmob error callbacks to claim the single fallback for the current load.
        windFallbackCalled = value;
        return value;
    }

}
