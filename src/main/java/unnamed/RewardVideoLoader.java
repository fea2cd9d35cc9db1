/*
 * Loads reward video ads from several ad SDKs: qq.e, the bytedance openadsdk, Baidu mobads, Sigmob
 * wind and com.kwad. It shows each ad at once or keeps it for later, and reports exposure, clicks,
 * rewards and failures through AdReporter. All state is static and shared by every load. The ads
 * list holds wrapped ads ready for showRewardAd, and pendingAds holds created qq.e objects until
 * they are cached or shown. callbackFlags keeps reports from repeating across every network, and
 * each network's cached flag, cleared when its load starts, lets a failure call nextStep.proceed()
 * only once. Each loader skips to the next step when its third-party id is empty, sets the
 * activity orientation, then starts the SDK load. Bytedance and com.kwad results flow through
 * TtLoadCallback and KsLoadCallback, the others through anonymous listeners here.
 */
package unnamed;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.AdLoadHelper;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.utils.ValueUtils;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoLoader {

    /**
     * 保存当前已加载的广告(待播放)
     */
    public static final List<Ad> ads = new ArrayList<>();
    /**
     * 穿山甲失败后是否已切换到下一步
     */
    public static boolean ttCached = false;
    /**
     * 广点通失败后是否已切换到下一步
     */
    public static boolean gdtCached = false;
    /**
     * 上报标识(0 展示或失败, 1 奖励, 2 点击)
     */
    public static boolean []callbackFlags = {false,false,false};

    /**
     * 广点通已创建的广告对象
     */
    public final static List<Object> pendingAds = new ArrayList<>();
    /**
     * 百度失败后是否已切换到下一步
     */
    public static boolean bdCached = false;
    /**
     * Wind 失败后是否已切换到下一步
     */
    public static boolean windCached = false;
    /**
     * Wind 请求参数
     */
    public static WindRewardAdRequest windAdRequest;
    /**
     * 快手失败后是否已切换到下一步
     */
    public static boolean ksCached = false;
    /**
     * 快手播放配置
     */
    public static KsVideoPlayConfig playConfig = null;

    /**
     * 加载广点通激励视频
     * @param templateType 渲染后广告数据类型：1.原生广告 2.模板广告
     * @param auto 是否自动展示
     * @param adType 广告源类型
     * @param rid 请求Id
     * @param positionId  内部广告位Id
     * @param onlineApi  onlineApi广告源ID
     * @param reportId 第三方广告位Id
     * @param orientation  广告的展示方向
     * @param activity 上下文
     * @param userId  用户ID
     * @param listener 对应渲染结果的回调
     */
    public static void loadGdtRewardVideo(final int templateType, final boolean auto, int adType, String rid, String positionId, String onlineApi, String reportId,
                                          AdManager.Orientation orientation, Activity activity, String userId, AdManager.IRewardVideoAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        //没有KEY
        if (reportId.isEmpty()) {
            // An empty third-party id means this network has nothing to load. The call returns
            // without reporting or failing the listener, and moves the chain on when a next step
            // exists.
            Log.d("RewardVideoAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        // Captured by the callbacks, which subtract it from each event's time to get the elapsed
        // milliseconds in reports.
        final Date startTime = new Date();
        final String requestId = rid;
        final AdManager.IRewardVideoAdLoadListener listenerActual = listener;
        // Cleared for each load, so the first failure of this request may call nextStep.proceed()
        // even if an earlier qq.e load already did.
        gdtCached = false;
        // Any orientation other than VIDEO_HORIZONTAL requests portrait.
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }
        // Any templateType other than 2 takes the native branch.
        if (templateType == 2) {//模板广告2，原生广告1
            ExpressRewardVideoAD expressRewardVideoAD = new ExpressRewardVideoAD(activity, reportId, new ExpressRewardVideoAdListener() {

                @Override
                public void onVideoComplete() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoComplete");
                }

                @Override
                public void onAdLoaded() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onAdLoaded");
                    // In auto mode the ad is shown when loaded through showPendingAd, which shows
                    // the most recently created object in pendingAds.
                    if (auto) {
                        showCachedAd();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                    // Each error ends in exactly one report. It comes after the fallback check, or
                    // right after the failure is given to the app once when there is no next step
                    // (then return), or alone when flag 0 is already set.
                    if (nextStep != null) {
                        if (!getGdtCached()) {
                            setGdtCached(true);
                            nextStep.proceed();
                        }
                    } else if (!callbackFlags[0]) {
                        callbackFlags[0] = true;
                        listenerActual.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                        // The qq.e reports put adType between the request id and the elapsed time:
                        // "r1", adType 2 and 1500 ms give "r121500".
                        AdReporter.report(activity, onlineApi, adType, "", adError.getErrorCode() + "" + adError.getErrorMsg(), positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                        return;
                    }
                    AdReporter.report(activity, onlineApi, adType, "", adError.getErrorCode() + "" + adError.getErrorMsg(), positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                }

                @Override
                public void onExpose() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onExpose");
                    // adType 2 uses the GdtSwitch switch and any other adType uses the ClickConfig
                    // switch. The report below is sent regardless.
                    if (adType == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled){
                        listenerActual.onAdExposure();
                    }
                    // Index 0 is shared by exposure and failure, so once an exposure is reported,
                    // a later failure no longer reaches onAdFail.
                    if (!callbackFlags[0]) {
                        callbackFlags[0] = true;
                        AdReporter.report(activity, onlineApi, adType, "", "", positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                    }
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
                    // Every reward reaches the app, but only the first is reported, along with its
                    // reward report.
                    listenerActual.onRewardVerify();
                    if (!callbackFlags[1]) {
                        callbackFlags[1] = true;
                        AdReporter.report(activity, onlineApi, adType, "", "", positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                        AdReporter.reportReward(activity, onlineApi, userId);//发放奖励后上报
                    }
                }

                @Override
                public void onClick() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClick");
                    // Same switch choice by adType as for exposure. Only the first click across
                    // all networks is reported.
                    if (adType == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled){
                        listenerActual.onAdClick();
                    }
                    if (!callbackFlags[2]) {
                        callbackFlags[2] = true;
                        AdReporter.report(activity, onlineApi, adType, "", "", positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                    }
                }

                @Override
                public void onClose() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onClose");
                    listenerActual.onAdClose();
                }

                @Override
                public void onShow() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onShow");
                }

                @Override
                public void onVideoCached() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
                    // In non-auto mode the most recently created qq.e object is wrapped into ads
                    // once its video is cached. That new last entry is then passed to the app.
                    if (!auto) {
                        cachePendingAd();
                        listenerActual.onRewardVideoCached((Ad) getAds().get(getAds().size() - 1));
                    }
                }
            });
            // Volume is turned on before the object is stored and loaded.
            expressRewardVideoAD.setVolumeOn(true);
            // Added before loadAD because showPendingAd and savePendingAd, reached from the
            // callbacks, read the last element of pendingAds.
            pendingAds.add(expressRewardVideoAD);
            expressRewardVideoAD.loadAD();
        } else {//原生
            // The native variant repeats the template listener's handling, including exposure,
            // click, reward and failure, under the SDK's AD-prefixed callback names.
            RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, reportId, new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADLoad");
                    // Shown through showPendingAd once loaded, as in the template branch.
                    if (auto) {
                        showCachedAd();
                    }
                }

                @Override
                public void onVideoCached() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoCached");
                    // Cached into ads and passed to the app as the last entry, as in the template
                    // branch.
                    if (!auto) {
                        cachePendingAd();
                        listenerActual.onRewardVideoCached((Ad) getAds().get(getAds().size() - 1));
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onVideoComplete");
                }

                @Override
                public void onADShow() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADShow");
                }

                @Override
                public void onADExpose() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADExpose");
                    // Same adType-based switch choice and shared flag 0 as the template listener.
                    if (adType == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled){
                        listenerActual.onAdExposure();
                    }
                    if (!callbackFlags[0]) {
                        callbackFlags[0] = true;
                        AdReporter.report(activity, onlineApi, adType, "", "", positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                    }
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onReward");
                    listenerActual.onRewardVerify();
                    if (!callbackFlags[1]) {
                        callbackFlags[1] = true;
                        AdReporter.report(activity, onlineApi, adType, "", "", positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                        AdReporter.reportReward(activity, onlineApi, userId);//发放奖励后上报
                    }
                }

                @Override
                public void onADClick() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADClick");
                    if (adType == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled){
                        listenerActual.onAdClick();
                    }
                    if (!callbackFlags[2]) {
                        callbackFlags[2] = true;
                        AdReporter.report(activity, onlineApi, adType, "", "", positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                    }
                }

                @Override
                public void onADClose() {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onADClose");
                    listenerActual.onAdClose();
                }

                @Override
                public void onError(AdError adError) {
                    Log.d("RewardVideoAd", "loadRewardVideoAd_2_onError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                    // The same fallback-or-fail pattern as the template branch, ending in one
                    // report.
                    if (nextStep != null) {
                        if (!getGdtCached()) {
                            setGdtCached(true);
                            nextStep.proceed();
                        }
                    } else if (!callbackFlags[0]) {
                        callbackFlags[0] = true;
                        listenerActual.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                        AdReporter.report(activity, onlineApi, adType, "", adError.getErrorCode() + "" + adError.getErrorMsg(), positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                        return;
                    }
                    AdReporter.report(activity, onlineApi, adType, "", adError.getErrorCode() + "" + adError.getErrorMsg(), positionId, requestId + "" + adType + "" + (new Date().getTime() - startTime.getTime()));
                }
            }, true);
            // Stored before loadAD so the callbacks find this object as the last pending one.
            pendingAds.add(rewardVideoAD);
            rewardVideoAD.loadAD();
        }
    }

    /**
     * 展示已缓存的激励视频
     * @param activity 上下文
     * @param ads 已缓存的广告
     */
    public static void showRewardAd(Activity activity, Ad ads) {
        // Any exception from a show call is caught, logged and answered with a short Toast, so
        // callers never see it.
        try {
            // The show call is chosen by the runtime type of the wrapped object. An object of any
            // other type is silently ignored.
            if (ads.ad instanceof TTRewardVideoAd) {
                TTRewardVideoAd ttRewardVideoAd = (TTRewardVideoAd) ads.ad;
                ttRewardVideoAd.showRewardVideoAd(activity);
            } else if (ads.ad instanceof RewardVideoAD) {
                //未展示过且未过期时才展示
                RewardVideoAD rewardVideoAD = (RewardVideoAD) ads.ad;
                // The native qq.e ad is shown only if it has not been shown yet and at least one
                // second remains before its expiry on the elapsedRealtime clock. Otherwise nothing
                // happens.
                if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                    rewardVideoAD.showAD();
                }
            } else if (ads.ad instanceof ExpressRewardVideoAD) {
                ExpressRewardVideoAD expressRewardVideoAD = (ExpressRewardVideoAD) ads.ad;
                expressRewardVideoAD.showAD(null);
            } else if (ads.ad instanceof RewardVideoAd) {
                RewardVideoAd rewardVideoAd = (RewardVideoAd) ads.ad;
                rewardVideoAd.show();
            } else if (ads.ad instanceof WindRewardedVideoAd) {
                WindRewardedVideoAd windAds = (WindRewardedVideoAd) ads.ad;
                // Readiness is checked against the placement of windAdRequest, which each
                // loadWindRewardVideo call replaces. Showing uses that same request.
                if (windAds.isReady(windAdRequest.getPlacementId())) {
                    windAds.show(activity, windAdRequest);
                }
            } else if (ads.ad instanceof KsRewardVideoAd) {
                KsRewardVideoAd ksRewardVideoAd = (KsRewardVideoAd) ads.ad;
                // Uses the playConfig built by the latest loadKsRewardVideo call.
                ksRewardVideoAd.showRewardVideoAd(activity, playConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载穿山甲激励视频
     * @param auto 是否自动展示
     * @param rid 请求Id
     * @param positionId  内部广告位Id
     * @param onlineApi  onlineApi广告源ID
     * @param reportId  第三方广告位Id
     * @param orientation   广告的展示方向
     * @param activity  上下文
     * @param rewardName  激励视频奖励名称
     * @param rewardAmount  激励视频奖励数量
     * @param userId  用户id
     * @param mediaExtra  附加参数
     * @param listener 对应渲染结果的回调
     */
    public static void loadTtRewardVideo(final boolean auto, String rid, String positionId, String onlineApi, String reportId, AdManager.Orientation orientation, Activity activity, String rewardName, int rewardAmount, String userId, String mediaExtra, AdManager.IRewardVideoAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        //没有KEY
        if (reportId.isEmpty()) {
            // As in the qq.e loader, an empty id skips this network with no report.
            Log.d("RewardVideoAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        final Date startTime = new Date();

        // Cleared so TtLoadCallback and TtInteractionListener may fall back once for this load.
        ttCached = false;
        // One orientation choice sets both the SDK's expected video orientation and the activity's
        // requested orientation.
        int normal = 0;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            normal = TTAdConstant.HORIZONTAL;
            activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            normal = TTAdConstant.VERTICAL;
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }

        // The slot carries the third-party id, the reward name and amount, a 500 by 500 accepted
        // express size, the extra data and the chosen orientation. A null or empty userId is
        // replaced by the fixed user123.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(reportId)
                .setSupportDeepLink(true)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setExpressViewAcceptedSize(500,500)
                .setUserID(TextUtils.isEmpty(userId) ? "user123" : userId)//用户id
                .setMediaExtra(mediaExtra)//附加参数
                .setOrientation(normal)//期望视频的播放方向：TTAdConstant.HORIZONTAL 横版 TTAdConstant.VERTICAL 竖版
                .build();
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        // The native loader is created from the application context. The activity itself goes to
        // the callback, which uses it for showing and reporting.
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity.getApplicationContext());
        // All results of this load go to the TtLoadCallback, which holds the request context and
        // then shows or caches the ad.
        mTTAdNative.loadRewardVideoAd(adSlot, new TtLoadCallback(nextStep, listener, activity, onlineApi, positionId, rid, startTime, auto, userId));
    }

    /**
     * 加载百度激励视频
     * @param auto 是否自动展示
     * @param rid 请求Id
     * @param positionId  内部广告位Id
     * @param onlineApi  onlineApi广告源ID
     * @param reportId  第三方广告位Id
     * @param orientation  广告的展示方向
     * @param activity  上下文
     * @param userId  用户id
     * @param listener 对应渲染结果的回调
     */
    public static void loadBaiduRewardVideo(final boolean auto, String rid, String positionId, String onlineApi, String reportId, AdManager.Orientation orientation, Activity activity, String userId, AdManager.IRewardVideoAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        //没有KEY
        if (reportId.isEmpty()) {
            // An empty id skips Baidu with no report.
            Log.d("RewardVideoAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        // These final copies are what the anonymous listener captures.
        final Date startTime = new Date();
        final String requestId = rid;
        final String positionIdActual = positionId;
        final String onlineApiActual = onlineApi;
        final AdManager.IRewardVideoAdLoadListener listenerActual = listener;
        final String userIdActual = userId;
        final Activity activityActual = activity;
        // Cleared so the first failure of this load may fall back.
        bdCached = false;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }
        // Baidu reports use the fixed type 3 and join the request id and elapsed milliseconds with
        // nothing in between.
        RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, reportId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdShow");
                // Exposure and clicks reach the app only when the BaiduConfig switch allows it.
                // Their once-only reports are sent either way.
                if (BaiduConfig.callbackEnabled){
                    listenerActual.onAdExposure();
                }
                if (!callbackFlags[0]) {
                    callbackFlags[0] = true;
                    AdReporter.report(activityActual, onlineApiActual, 3, "", "", positionIdActual, requestId + "" + (new Date().getTime() - startTime.getTime()));
                }
            }

            @Override
            public void onAdClick() {
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdClick");
                if (BaiduConfig.callbackEnabled) {
                    listenerActual.onAdClick();
                }
                if (!callbackFlags[2]) {
                    callbackFlags[2] = true;
                    AdReporter.report(activityActual, onlineApiActual, 3, "", "", positionIdActual, requestId + "" + (new Date().getTime() - startTime.getTime()));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_onVideoDownloadSuccess");
                // In non-auto mode the Ad for this object was appended right after load(), so the
                // last entry of ads is passed here, as long as no other load appended after it.
                if (!auto) {
                    listenerActual.onRewardVideoCached((Ad) getAds().get(getAds().size() - 1));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A download failure is only logged. It neither falls back nor fails the listener.
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_onVideoDownloadFailed");
            }

            @Override
            public void playCompletion() {
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_playCompletion");
                // The reward is granted on play completion. The app is told each time, and the
                // reports go out once.
                listenerActual.onRewardVerify();
                if (!callbackFlags[1]) {
                    callbackFlags[1] = true;
                    AdReporter.report(activityActual, onlineApiActual, 3, "", "", positionIdActual, requestId + "" + (new Date().getTime() - startTime.getTime()));
                    AdReporter.reportReward(activityActual, onlineApiActual, userIdActual);//发放奖励后上报
                }
            }

            @Override
            public void onAdClose(float v) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdClose");
                listenerActual.onAdClose();
            }

            @Override
            public void onAdFailed(String s) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_3_onAdFailed_BD:" + s);
                // Same three-way pattern as the other failure handlers, always ending in one
                // report. The message is passed as given.
                if (nextStep != null) {
                    if (!getBdCached()) {
                        setBdCached(true);
                        nextStep.proceed();
                    }
                } else if (!callbackFlags[0]) {
                    callbackFlags[0] = true;
                    listenerActual.onAdFail(s + "");
                    AdReporter.report(activityActual, onlineApiActual, 3, "", s + "", positionIdActual, requestId + "" + (new Date().getTime() - startTime.getTime()));
                    return;
                }
                AdReporter.report(activityActual, onlineApiActual, 3, "", s + "", positionIdActual, requestId + "" + (new Date().getTime() - startTime.getTime()));
            }
        }, true);
        // In auto mode show() is called right after load() returns, on the same object.
        rewardVideoAd.load();
        if (auto) {
            rewardVideoAd.show();
        } else {
            // In non-auto mode the ad is wrapped and added before its video has downloaded. The
            // app is told only later, in onVideoDownloadSuccess.
            Ad ad = new Ad();
            ad.ad = rewardVideoAd;
            ads.add(ad);
        }
    }

    /**
     * Each cached-flag setter stores the value and returns it.
     */
    public static boolean setTtCached(boolean cached) {
        RewardVideoLoader.ttCached = cached;
        return cached;
    }

    /**
     * Returns the shared list itself with a raw type. Callers add to it and read from it directly,
     * casting entries to Ad.
     */
    public static List getAds() {
        return ads;
    }

    /**
     * Used by TtLoadCallback to log the ad type.
     */
    public static String formatTag(int tag) {
        return buildTag(tag);
    }

    /**
     * Wraps the most recently created qq.e object in a new Ad and appends it to ads. The object
     * stays in pendingAds, so a second call appends it again. Errors are only logged.
     */
    public static void savePendingAd() {
        try {
            if (!pendingAds.isEmpty() && pendingAds.size() > 0) {
                Object pendingAd = pendingAds.get(pendingAds.size() - 1);
                Ad ad = new Ad();
                ad.ad = pendingAd;
                ads.add(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the most recently created qq.e object, native or template. Other types and an empty
     * list are ignored, and errors are only logged.
     */
    public static void showPendingAd() {
        try {
            if (!pendingAds.isEmpty() && pendingAds.size() > 0) {
                Object pendingAd = pendingAds.get(pendingAds.size() - 1);
                if (pendingAd instanceof RewardVideoAD) {
                    RewardVideoAD ad = (RewardVideoAD) pendingAd;
                    ad.showAD();
                } else if (pendingAd instanceof ExpressRewardVideoAD) {
                    ExpressRewardVideoAD ad = (ExpressRewardVideoAD) pendingAd;
                    ad.showAD(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //wind
    public static void loadWindRewardVideo(final boolean auto, String rid, String positionId, String onlineApi, String reportId, AdManager.Orientation orientation, Activity activity, String userId, AdManager.IRewardVideoAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        //没有KEY
        if (reportId.isEmpty()) {
            // An empty id skips Wind with no report.
            Log.d("RewardVideoAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        final Date startTime = new Date();
        final String requestId = rid;
        // The SDK's shared instance is used, so each load sets its listener on the same object,
        // and that same instance is what gets cached in non-auto mode.
        final WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        final AdManager.IRewardVideoAdLoadListener listenerActual = listener;
        windCached = false;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }

        // Stored in the static field so showRewardAd can later check readiness and show with this
        // request. The extra map starts empty.
        windAdRequest = new WindRewardAdRequest(reportId, userId, new HashMap<>());
        windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {

            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdLoadSuccess");
                // Here the ad is added to ads only after it has loaded, then passed to the app as
                // the last entry.
                if (!auto) {
                    Ad ad = new Ad();
                    ad.ad = windRewardedVideoAd;
                    getAds().add(ad);
                    listenerActual.onRewardVideoCached((Ad) getAds().get(getAds().size() - 1));
                }
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPreLoadSuccess");
            }

            // A preload failure is treated like a load error, but its report carries no message.
            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                Log.d("RewardVideoAd", "");
                if (nextStep != null) {
                    if (!getWindCached()) {
                        setWindCached(true);
                        nextStep.proceed();
                    }
                } else if (!callbackFlags[0]) {
                    callbackFlags[0] = true;
                    listenerActual.onAdFail("");
                    AdReporter.report(activity, onlineApi, 4, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
                    return;
                }
                AdReporter.report(activity, onlineApi, 4, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                // Load errors fall back once or fail the app once, and always end in one report
                // with the code and message.
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdLoadError_" + windAdError.getErrorCode() + ":" + windAdError.getMessage());
                if (nextStep != null) {
                    if (!getWindCached()) {
                        setWindCached(true);
                        nextStep.proceed();
                    }
                } else if (!callbackFlags[0]) {
                    callbackFlags[0] = true;
                    listenerActual.onAdFail(windAdError.getErrorCode() + ":" + windAdError.getMessage());
                    AdReporter.report(activity, onlineApi, 4, "", windAdError.getErrorCode() + "" + windAdError.getMessage(), positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
                    return;
                }
                AdReporter.report(activity, onlineApi, 4, "", windAdError.getErrorCode() + "" + windAdError.getMessage(), positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPlayError");
                // A play error only falls back, once per load. It sends no report and no failure.
                if (nextStep != null && !getWindCached()) {
                    setWindCached(true);
                    nextStep.proceed();
                }
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPlayStart");
                // Wind events reach the app only when the AdSwitchConfig switch allows it. Reports
                // use the fixed type 4.
                if (AdSwitchConfig.callbackEnabled){
                    listenerActual.onAdExposure();
                }
                if (!callbackFlags[0]) {
                    callbackFlags[0] = true;
                    AdReporter.report(activity, onlineApi, 4, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdPlayEnd");
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdClicked");
                if (AdSwitchConfig.callbackEnabled) {
                    listenerActual.onAdClick();
                }
                if (!callbackFlags[2]) {
                    callbackFlags[2] = true;
                    AdReporter.report(activity, onlineApi, 4, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                Log.d("RewardVideoAd", "loadRewardVideoAd_4_onVideoAdClosed");
                // A completed view grants the reward in place of a close: onRewardVerify runs and
                // onAdClose is not called. An incomplete view only calls onAdClose.
                if (windRewardInfo.isComplete()) {
                    listenerActual.onRewardVerify();
                    if (!callbackFlags[1]) {
                        callbackFlags[1] = true;
                        AdReporter.report(activity, onlineApi, 4, "", "", positionId, requestId + "" + (new Date().getTime() - startTime.getTime()));
                        AdReporter.reportReward(activity, onlineApi, userId);//发放奖励后上报
                    }
                } else {
                    listenerActual.onAdClose();
                }
            }
        });
        windRewardedVideoAd.loadAd(activity, windAdRequest);
        // In auto mode readiness is checked right after loadAd returns, so show runs only if the
        // SDK already reports the placement ready at that moment.
        if (auto) {
            try {
                if (windRewardedVideoAd.isReady(windAdRequest.getPlacementId())) {
                    windRewardedVideoAd.show(activity, windAdRequest);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    //ks
    public static void loadKsRewardVideo(final boolean auto, String rid, String positionId, String onlineApi, String reportId, AdManager.Orientation orientation, Activity activity, String userId, AdManager.IRewardVideoAdLoadListener listener, AdLoadHelper.NextStep nextStep) {
        //没有KEY
        if (reportId.isEmpty()) {
            // An empty id skips com.kwad with no report.
            Log.d("RewardVideoAd", "");
            if (nextStep != null) {
                nextStep.proceed();
            }
            return;
        }
        final Date startTime = new Date();
        // The third-party id is turned into a number with ValueUtils.getLong to build the scene.
        final KsScene scene = new KsScene.Builder(ValueUtils.getLong(reportId)).build();

        // Cleared so KsLoadCallback and KsInteractionListener may fall back once for this load.
        ksCached = false;

        KsVideoPlayConfig.Builder mKsVideoPlayConfig;
        if (orientation == AdManager.Orientation.VIDEO_HORIZONTAL) {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
            mKsVideoPlayConfig = new KsVideoPlayConfig.Builder()// 横屏
                    .showLandscape(true);
        } else {
            activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            mKsVideoPlayConfig = new KsVideoPlayConfig.Builder()// 竖屏
                    .showLandscape(false);
        }
        // Stored statically because the auto show in KsLoadCallback and a later showRewardAd both
        // read it.
        playConfig = mKsVideoPlayConfig.build();

        // Load results go to a KsLoadCallback holding the request context. Its constructor takes
        // userId before auto, the reverse of TtLoadCallback.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadCallback(nextStep, listener, activity, onlineApi, positionId, rid, startTime, userId, auto));
    }

    /**
     * Used by the qq.e auto path. It delegates to showPendingAd.
     */
    public static void showCachedAd() {
        RewardVideoLoader.showPendingAd();
    }

    public static boolean getTtCached() {
        return ttCached;
    }

    /**
     * Used by the qq.e non-auto path. It delegates to savePendingAd.
     */
    public static void cachePendingAd() {
        RewardVideoLoader.savePendingAd();
    }

    public static boolean getGdtCached() {
        return gdtCached;
    }

    public static boolean setGdtCached(boolean gdtCached) {
        RewardVideoLoader.gdtCached = gdtCached;
        return gdtCached;
    }

    public static boolean getBdCached() {
        return bdCached;
    }

    public static boolean setBdCached(boolean bdCached) {
        RewardVideoLoader.bdCached = bdCached;
        return bdCached;
    }

    public static boolean getWindCached() {
        return windCached;
    }

    public static boolean setWindCached(boolean windCached) {
        RewardVideoLoader.windCached = windCached;
        return windCached;
    }

    public static boolean getKsCached() {
        return ksCached;
    }

    public static boolean setKsCached(boolean ksCached) {
        RewardVideoLoader.ksCached = ksCached;
        return ksCached;
    }

    public static KsVideoPlayConfig getPlayConfig() {
        return playConfig;
    }

    /**
     * Empties both lists. callbackFlags and the per-network cached flags keep their values.
     */
    public static void clearAds() {
        pendingAds.clear();
        ads.clear();
    }

    /**
     * The prefix chosen for tag 0, 1, 2 or any other value goes before the decimal tag, so the
     * result ends with the number itself: tag 2 ends in "2".
     */
    public static String buildTag(int tag) {
        return "" + (tag == 0 ? "" : tag == 1 ? "" : tag == 2 ? "" : "") + tag;
    }
}
