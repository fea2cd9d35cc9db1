/*
 * Fetches remote ad configuration, starts the enabled ad SDKs, and for each ad format tries the
 * configured channels one after another in priority order. initAdSdk asks the server which
 * channels have an app id, stores the ids and enabled flags in the per-channel static config
 * classes, and reads persisted limit strings from ConfigStore. Each loadXxx method then requests
 * the position config, parsePositionSets fills the per-channel position ids and builds a
 * priority-sorted PositionSet list, and the matching dispatchXxx/tryLoadXxx pair walks that list
 * by index, giving each loader a NextStep that retries with the next entry. All of this state sits
 * in static fields of this class and of the config and loader classes. In this file the enabled
 * flags are set only by initAdSdk's response handler, and a load only reaches a channel whose flag
 * and position id are both set.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;
import com.mirinor.mob.bean.NativeShowRequest;
import com.mirinor.mob.utils.AppUtils;
import com.mirinor.mob.utils.TToast;
import com.mirinor.mob.utils.ValueUtils;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.BannerAdLoader;
import unnamed.ClickConfig;
import unnamed.ConfigStore;
import unnamed.FullScreenVideoLoader;
import unnamed.InteractionAdLoader;
import unnamed.KsSwitchConfig;
import unnamed.MiscConfig;
import unnamed.NativeAdLoader;
import unnamed.PositionSet;
import unnamed.ResponseDecoder;
import unnamed.RewardVideoLoader;
import unnamed.SplashAdLoader;
import unnamed.TtSwitchConfig;
import unnamed.GdtSwitch;
import unnamed.BaiduConfig;
import unnamed.AdSwitchConfig;

public class AdLoadHelper {

    /**
     * Created with the no-argument constructor when the class is initialized, so it is bound to
     * the Looper of the thread that first touches AdLoadHelper. The constructor throws on a thread
     * with no Looper, which would make class initialization fail.
     */
    public static Handler handler = new Handler();

    /**
     * Shared splash display state. loadSplashAd clears it at the start of every splash request,
     * and its 12-second timer treats any true entry as a shown splash. This class only clears and
     * reads the list, so whatever marks a splash as shown must add to it after loadSplashAd has
     * cleared it.
     */
    public static List<Boolean> splashShowFlags = new ArrayList<>();

    /**
     * Continuation handed to every loader together with the listener. Calling proceed runs the
     * dispatch method for the same ad type at index + 1 with the same list and request data. The
     * tryLoad methods pass null instead when the current entry is the last one, so a loader that
     * receives null has no fallback left.
     */
    public interface NextStep{
        void proceed();
    }

    //关闭banner广告
    public static void destroyBannerAds() {
        // Each destroy method only delegates to the static loader for its format, so releasing one
        // format leaves ads held by the other loaders untouched.
        BannerAdLoader.destroyAll();
    }

    public static void destroyRewardVideoAds() {
        // Clears the ads held by RewardVideoLoader, the same loader that tryLoadRewardVideoAd uses
        // for every reward channel and that showAd uses to display one.
        RewardVideoLoader.clearAds();
    }

    public static void destroyFeedAds() {
        // Feed loads go through NativeAdLoader in tryLoadFeedAd, so this is the call that releases
        // feed ads, not destroyNativeAds.
        NativeAdLoader.destroyAds();
    }

    public static void destroyNativeAds() {
        // Native loads go through NativeExpressLoader in tryLoadNativeAd, and showNativeUnifiedAd
        // delegates there too, so this releases those ads.
        NativeExpressLoader.destroyAll();
    }

    public static void destroyInteractionAds() {
        // InteractionAdLoader serves interaction loads and also the sdkId 2 and 6 full-screen
        // loads in tryLoadFullScreenVideoAd, so calling this can release ads requested as
        // full-screen video as well.
        InteractionAdLoader.destroyAll();
    }

    //初始化
    public static void initAdSdk(final Context context, String appId) {
        // ApiClient is initialized with the context before the request below, so the first request
        // of the app goes through an initialized client.
        ApiClient.init(context);
        // The server answer is handled only inside this callback. The SDK start-up in initSdks
        // therefore runs when onResponse arrives, not when initAdSdk returns.
        ApiClient.request(context, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                // A failed init request leaves every enabled flag as it was. Later loads then find
                // no enabled channel, and each tryLoad call does nothing.
                Log.e("AdManagerHolder", "init_onFailure_" + msg);
                TToast.show(context, msg);
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                // A code of 1 is the only value treated as success. Any other code takes the else
                // branch, which logs and toasts the server's msg field.
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    // The data field is passed through ResponseDecoder before parsing, so it is
                    // not read as plain JSON. The decoded text is parsed with fastjson into an
                    // untyped HashMap.
                    final String res = ResponseDecoder.decode(ValueUtils.getString(response.get("data")));
                    final HashMap result = JSON.parseObject(res, HashMap.class);
                    // When the server reports init as false, the method returns before any app id
                    // or enabled flag is written and before any SDK is started.
                    if (!ValueUtils.getBoolean(result.get("init"))) {
                        return;
                    }

                    // The keys "1" to "6" are the same sdkId numbers that parsePositionSets and
                    // the tryLoad methods switch on, so each id here feeds the channel with that
                    // number. Key "99" fills MiscConfig, which has no SDK start-up or load branch
                    // in this file. A missing thirdIdMap falls back to an empty HashMap.
                    Map map = ValueUtils.getValue(result.get("thirdIdMap"), new HashMap());
                    TtSwitchConfig.appId = ValueUtils.getString(map.get("1"));
                    GdtSwitch.appId = ValueUtils.getString(map.get("2"));
                    BaiduConfig.appId = ValueUtils.getString(map.get("3"));
                    AdSwitchConfig.appId = ValueUtils.getString(map.get("4"));
                    KsSwitchConfig.appId = ValueUtils.getString(map.get("5"));
                    ClickConfig.appId = ValueUtils.getString(map.get("6"));
                    MiscConfig.appId = ValueUtils.getString(map.get("99"));

                    // A channel counts as enabled exactly when its app id string is non-empty. For
                    // example, a thirdIdMap without key "4" leaves AdSwitchConfig disabled, so
                    // every sdkId 4 entry is skipped by the tryLoad methods and initSigmobSdk is
                    // not called.
                    TtSwitchConfig.enabled = !TtSwitchConfig.appId.isEmpty();
                    GdtSwitch.enabled = !GdtSwitch.appId.isEmpty();
                    BaiduConfig.enabled = !BaiduConfig.appId.isEmpty();
                    AdSwitchConfig.enabled = !AdSwitchConfig.appId.isEmpty();
                    KsSwitchConfig.enabled = !KsSwitchConfig.appId.isEmpty();
                    ClickConfig.enabled = !ClickConfig.appId.isEmpty();
                    MiscConfig.enabled = !MiscConfig.appId.isEmpty();

                    // This must come after the flags above, because initSdkByFlags decides which
                    // SDKs to start from them alone.
                    initSdks(context);
                } else {
                    Log.e("AdManagerHolder", "init_onResponse_" + ValueUtils.getString(response.get("msg")));
                    TToast.show(context, ValueUtils.getString(response.get("msg")));
                }
            }
        }, "/sets/init?appId=" + appId);
        // These reads sit outside the callback and do not depend on the server response. Each
        // loaded string is later split on "_" by a tryLoad method, and its second field is parsed;
        // a value of exactly 0 makes that channel pass its turn to the next entry.
        TtSwitchConfig.splashLimitConfig = ConfigStore.getTtSplashLimit(context);
        GdtSwitch.splashLimitConfig = ConfigStore.getGdtSplashLimit(context);
        BaiduConfig.splashLimitConfig = ConfigStore.getBaiduSplashLimit(context);
        AdSwitchConfig.splashLimitConfig = ConfigStore.getWindSplashLimit(context);
        KsSwitchConfig.splashLimitConfig = ConfigStore.getKsSplashLimit(context);
        ClickConfig.splashLimitConfig = ConfigStore.getClickSplashLimit(context);

        MiscConfig.splashLimitConfig = ConfigStore.getMiscSplashLimit(context);


        // Only the channels that have a load branch for a format get its limit string. For
        // instance, interaction has no AdSwitchConfig or KsSwitchConfig entry, matching the
        // channels that tryLoadInteractionAd can use.
        TtSwitchConfig.interactionLimitConfig = ConfigStore.getTtInteractionLimit(context);
        GdtSwitch.interactionLimitConfig = ConfigStore.getGdtInteractionLimit(context);
        BaiduConfig.interactionLimitConfig = ConfigStore.getBaiduInteractionLimit(context);
        ClickConfig.interactionLimitConfig = ConfigStore.getClickInteractionLimit(context);
        MiscConfig.interactionLimitConfig = ConfigStore.getMiscInteractionLimit(context);

        TtSwitchConfig.bannerLimitConfig = ConfigStore.getTtBannerLimit(context);
        GdtSwitch.bannerLimitConfig = ConfigStore.getGdtBannerLimit(context);
        BaiduConfig.bannerLimitConfig = ConfigStore.getBaiduBannerLimit(context);
        ClickConfig.bannerLimitConfig = ConfigStore.getClickBannerLimit(context);

        TtSwitchConfig.feedLimitConfig = ConfigStore.getTtFeedLimit(context);
        GdtSwitch.feedLimitConfig = ConfigStore.getGdtFeedLimit(context);
        BaiduConfig.feedLimitConfig = ConfigStore.getBaiduFeedLimit(context);
        KsSwitchConfig.feedLimitConfig = ConfigStore.getKsFeedLimit(context);
        ClickConfig.feedLimitConfig = ConfigStore.getClickFeedLimit(context);


        TtSwitchConfig.rewardLimitConfig = ConfigStore.getTtRewardLimit(context);
        GdtSwitch.rewardLimitConfig = ConfigStore.getGdtRewardLimit(context);
        BaiduConfig.rewardLimitConfig = ConfigStore.getBaiduRewardLimit(context);
        AdSwitchConfig.rewardLimitConfig = ConfigStore.getWindRewardLimit(context);
        KsSwitchConfig.rewardLimitConfig = ConfigStore.getKsRewardLimit(context);
        ClickConfig.rewardLimitConfig = ConfigStore.getClickRewardLimit(context);
        MiscConfig.rewardLimitConfig = ConfigStore.getMiscRewardLimit(context);

        // Full-screen limits exist for sdkIds 1, 2, 4, 5 and 6, the same channels that
        // tryLoadFullScreenVideoAd checks; BaiduConfig has no full-screen branch.
        TtSwitchConfig.fullScreenLimitConfig = ConfigStore.getTtFullScreenLimit(context);
        GdtSwitch.fullScreenLimitConfig = ConfigStore.getGdtFullScreenLimit(context);
        AdSwitchConfig.fullScreenLimitConfig = ConfigStore.getWindFullScreenLimit(context);
        KsSwitchConfig.fullScreenLimitConfig = ConfigStore.getKsFullScreenLimit(context);
        ClickConfig.fullScreenLimitConfig = ConfigStore.getClickFullScreenLimit(context);

        TtSwitchConfig.drawLimitConfig = ConfigStore.getTtDrawLimit(context);
        GdtSwitch.drawLimitConfig = ConfigStore.getGdtDrawLimit(context);
        KsSwitchConfig.drawLimitConfig = ConfigStore.getKsDrawLimit(context);
        ClickConfig.drawLimitConfig = ConfigStore.getClickDrawLimit(context);

        // Native is limited to sdkIds 2 and 6 because tryLoadNativeAd only has branches for those
        // two channels.
        GdtSwitch.nativeLimitConfig = ConfigStore.getGdtNativeLimit(context);
        ClickConfig.nativeLimitConfig = ConfigStore.getClickNativeLimit(context);
    }

    // 解析渠道参数配置
    public static void parseChannelConfig(final String adType, final Activity context, HashMap result, List<PositionSet> listPositionSet) {
        // Thin wrapper; all parsing happens in parsePositionSets, which fills listPositionSet in
        // place and also writes the per-channel static fields for adType.
        parsePositionSets(adType, context, result, listPositionSet);
    }

    public static void initSdks(Context context) {
        // Thin wrapper over initSdkByFlags, called from initAdSdk once the enabled flags have been
        // written.
        initSdkByFlags(context);
    }

    //根据开关初始化各渠道SDK
    public static void initSdkByFlags(Context context) {
        //头条广告
        if (TtSwitchConfig.enabled) {
            // Each channel's SDK is started only when its flag is set, so a channel with an empty
            // app id never reaches its SDK init call.
            initTtAdSdk(context);
        }

        //广点通
        if (GdtSwitch.enabled || ClickConfig.enabled) {
            // sdkIds 2 and 6 share the same SDK. The sdkId 6 branches elsewhere call the same
            // loader methods with 6 as their first argument, so one start-up serves both channels.
            initGdtSdk(context);
        }

        //百度
        if (BaiduConfig.enabled) {
            // The Baidu channel is started here, and MiscConfig has no branch at all, so an id
            // received under key "99" starts nothing.
            initBaiduSdk(context);
        }

        //sigmob
        if (AdSwitchConfig.enabled) {
            initSigmobSdk(context);
        }

        //快手
        if (KsSwitchConfig.enabled) {
            initKsSdk(context);
        }

    }

    public static void initTtAdSdk(Context context) {
        // The app name passed to the SDK is read from the context through AppUtils; only the app
        // id comes from the server config.
        String appName = AppUtils.getAppName(context);
        String appId = TtSwitchConfig.appId;
        // The SDK receives the app id stored by initAdSdk's response. If it were started with the
        // field still unset, the SDK would get no usable id, which is why this runs only from
        // initSdkByFlags after the ids are assigned.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .needClearTaskReset()
                        .build());
    }

    public static void initGdtSdk(Context context) {
        // The SDK behind sdkIds 2 and 6 is started through GDTADManager's shared instance with
        // GdtSwitch.appId.
        GDTADManager.getInstance().initWith(context, GdtSwitch.appId);
    }

    public static void initKsSdk(Context context) {
        // Unlike the start-up above that reads a name from AppUtils, this SDK is given an empty
        // app name, and notifications are turned on.
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(KsSwitchConfig.appId)
                .appName("")
                .showNotification(true)
                .debug(false)
                .build();
        KsAdSDK.init(context, sdkConfig);
    }

    public static void initSigmobSdk(Context context) {
        // The shared WindAds instance is started with options built from AdSwitchConfig.appId.
        WindAds ads = WindAds.sharedAds();

        String appId = "";
        String authId = "";
        // The stored id is split on "_": the first part becomes the app id and the second the auth
        // id, and any further parts are ignored. For example "A_B_C" gives appId "A" and authId
        // "B", while "A" alone leaves authId as "".
        String[] splitStrArray = AdSwitchConfig.appId.split("_");
        for (int i = 0; i < splitStrArray.length; i++) {
            if (i == 0) {
                appId = splitStrArray[i];
            }
            if (i == 1) {
                authId = splitStrArray[i];
            }
        }
        WindAdOptions options = new WindAdOptions(appId, authId);
        ads.startWithOptions(context, options);
    }

    public static void initBaiduSdk(Context context) {
        // The Baidu channel needs only its app id registered through AdView.setAppSid; it has no
        // builder or options object.
        AdView.setAppSid(context, BaiduConfig.appId);
    }

    /**
     * Reads positionSetList from the position response. For each entry it writes the
     * adType-specific callback switch, position id and limit into the matching channel's static
     * config, and collects a PositionSet(sdkId, callbackPriority, rewardType). The collected list
     * is sorted by descending priority and, when sdkCallType is 2, rotated so that the entry after
     * the last one played goes first. The result is appended to listPositionSet, which every
     * caller passes in empty. A response without positionSetList leaves the list untouched, and
     * callers then report that no ad source was found.
     */
    public static void parsePositionSets(String adType, final Activity context, HashMap<String, Object> result, List<PositionSet> listPositionSet) {
        List<PositionSet> positionSets = new ArrayList<>();
        // A missing or null positionSetList becomes an empty list, so no channel field is changed
        // and listPositionSet stays empty.
        List<Map> list = ValueUtils.getValue(result.get("positionSetList"), new ArrayList());
        for (Map map : list) {
            int sdkId = ValueUtils.getInt(map.get("sdkId"));
            // Absent keys are read through ValueUtils.getInt, so limit falls back to whatever that
            // helper returns for null before it is passed to the channel's limit method below.
            int limit = ValueUtils.getInt(map.get("limit"));

            // Only non-empty maps become PositionSet entries. rewardType falls back to 1 when
            // missing; tryLoadRewardVideoAd uses it only for sdkIds 2 and 6.
            if (map.size() > 0) {
                int callback = ValueUtils.getInt(map.get("callbackPriority"));
                positionSets.add(new PositionSet(sdkId, callback, ValueUtils.getInt(map.get("rewardType"), 1)));
            }

            // Each sdkId only handles the ad types its loaders support, and an unknown sdkId or
            // adType changes no field. A PositionSet is still added above in that case, and later
            // it matches no tryLoad branch.
            switch (sdkId) {
                case 1:
                    switch (adType) {
                        case "splash":
                            TtSwitchConfig.splashCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.splashPositionId = ValueUtils.getString(map.get("positionId"));
                            // The server sends the period in seconds; multiplying by 1000L turns
                            // it into milliseconds before passing it on, so a period of 60 becomes
                            // 60000. The final false marks this as the configuration call, while
                            // the tryLoad methods call the same method with (1, 0, true) after
                            // starting a load.
                            TtSwitchConfig.splashLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "interaction":
                            TtSwitchConfig.interactionCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.interactionPositionId = ValueUtils.getString(map.get("positionId"));
                            TtSwitchConfig.interactionLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "banner":
                            TtSwitchConfig.bannerCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.bannerPositionId = ValueUtils.getString(map.get("positionId"));
                            TtSwitchConfig.bannerLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "feed":
                            TtSwitchConfig.feedCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.feedPositionId = ValueUtils.getString(map.get("positionId"));
                            TtSwitchConfig.feedLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "rewardVideo":
                            TtSwitchConfig.rewardCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.rewardPositionId = ValueUtils.getString(map.get("positionId"));
                            TtSwitchConfig.rewardLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "fullScreenVideo":
                            TtSwitchConfig.fullScreenCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.fullScreenPositionId = ValueUtils.getString(map.get("positionId"));
                            TtSwitchConfig.fullScreenLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "draw":
                            TtSwitchConfig.drawCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            TtSwitchConfig.drawPositionId = ValueUtils.getString(map.get("positionId"));
                            TtSwitchConfig.drawLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        default:
                            break;
                    }
                    break;
                // sdkId 2 accepts every format, including native; the position id written here is
                // the one tryLoad checks with TextUtils.isEmpty before it loads.
                case 2:
                    switch (adType) {
                        case "splash":
                            GdtSwitch.splashCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.splashPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.splashLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "interaction":
                            GdtSwitch.interactionCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.interactionPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.interactionLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "banner":
                            GdtSwitch.bannerCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.bannerPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.bannerLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "feed":
                            GdtSwitch.feedCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.feedPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.feedLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "rewardVideo":
                            GdtSwitch.rewardCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.rewardPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.rewardLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "fullScreenVideo":
                            GdtSwitch.interactionCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.fullScreenPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.fullScreenLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "draw":
                            GdtSwitch.drawCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.drawPositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.drawLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "native":
                            GdtSwitch.nativeCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            GdtSwitch.nativePositionId = ValueUtils.getString(map.get("positionId"));
                            GdtSwitch.nativeLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        default:
                            break;
                    }
                    break;
                // sdkId 3 accepts only splash, interaction, banner, feed and reward, so draw,
                // full-screen and native entries for it configure nothing.
                case 3:
                    switch (adType) {
                        case "splash":
                            BaiduConfig.splashCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            BaiduConfig.splashPositionId = ValueUtils.getString(map.get("positionId"));
                            BaiduConfig.splashLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "interaction":
                            BaiduConfig.interactionCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            BaiduConfig.interactionPositionId = ValueUtils.getString(map.get("positionId"));
                            BaiduConfig.interactionLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "banner":
                            BaiduConfig.bannerCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            BaiduConfig.bannerPositionId = ValueUtils.getString(map.get("positionId"));
                            BaiduConfig.bannerLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "feed":
                            BaiduConfig.feedCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            BaiduConfig.feedPositionId = ValueUtils.getString(map.get("positionId"));
                            BaiduConfig.feedLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "rewardVideo":
                            BaiduConfig.rewardCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            BaiduConfig.rewardPositionId = ValueUtils.getString(map.get("positionId"));
                            BaiduConfig.rewardLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        default:
                            break;
                    }
                    break;
                // sdkId 4 accepts only splash, reward and full-screen.
                case 4:
                    switch (adType) {
                        case "splash":
                            AdSwitchConfig.splashCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            AdSwitchConfig.splashPositionId = ValueUtils.getString(map.get("positionId"));
                            AdSwitchConfig.splashLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "rewardVideo":
                            AdSwitchConfig.rewardCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            AdSwitchConfig.rewardPositionId = ValueUtils.getString(map.get("positionId"));
                            AdSwitchConfig.rewardLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "fullScreenVideo":
                            AdSwitchConfig.fullScreenCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            AdSwitchConfig.fullScreenPositionId = ValueUtils.getString(map.get("positionId"));
                            AdSwitchConfig.fullScreenLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        default:
                            break;
                    }
                    break;
                // sdkId 5 accepts splash, feed, reward, full-screen and draw; interaction, banner
                // and native entries for it configure nothing.
                case 5:
                    switch (adType) {
                        case "splash":
                            KsSwitchConfig.splashCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            KsSwitchConfig.splashPositionId = ValueUtils.getString(map.get("positionId"));
                            KsSwitchConfig.splashLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "feed":
                            KsSwitchConfig.feedCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            KsSwitchConfig.feedPositionId = ValueUtils.getString(map.get("positionId"));
                            KsSwitchConfig.feedLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "rewardVideo":
                            KsSwitchConfig.rewardCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            KsSwitchConfig.rewardPositionId = ValueUtils.getString(map.get("positionId"));
                            KsSwitchConfig.rewardLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "fullScreenVideo":
                            KsSwitchConfig.fullScreenCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            KsSwitchConfig.fullScreenPositionId = ValueUtils.getString(map.get("positionId"));
                            KsSwitchConfig.fullScreenLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "draw":
                            KsSwitchConfig.drawCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            KsSwitchConfig.drawPositionId = ValueUtils.getString(map.get("positionId"));
                            KsSwitchConfig.drawLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        default:
                            break;
                    }
                    break;
                // sdkId 6 uses the same loaders as sdkId 2 and accepts the same set of formats,
                // including native.
                case 6:
                    switch (adType) {
                        case "splash":
                            ClickConfig.splashCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.splashPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.splashLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "interaction":
                            ClickConfig.interactionCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.interactionPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.interactionLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "banner":
                            ClickConfig.bannerCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.bannerPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.bannerLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "feed":
                            ClickConfig.feedCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.feedPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.feedLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "rewardVideo":
                            ClickConfig.rewardCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.rewardPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.rewardLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "fullScreenVideo":
                            ClickConfig.interactionCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.fullScreenPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.fullScreenLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "draw":
                            ClickConfig.drawCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.drawPositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.drawLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        case "native":
                            ClickConfig.nativeCallbackSwitch = ValueUtils.getBoolean(map.get("callbackSwitch"));
                            ClickConfig.nativePositionId = ValueUtils.getString(map.get("positionId"));
                            ClickConfig.nativeLimit(context, limit, 1000L * ValueUtils.getLong(map.get("period"), 0L), false);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // With no collected entries the method leaves listPositionSet untouched, and the caller
        // reports "无法请求到广告源".
        if (positionSets.size() > 0) {
            // sdkCallType defaults to 1. Only the value 2 turns on the rotation below; any other
            // value keeps pure priority order.
            int sdkCallType = ValueUtils.getInt(result.get("sdkCallType"), 1);

            //按优先级将渠道排序
            Collections.sort(positionSets, new Comparator<PositionSet>() {
                @Override
                public int compare(PositionSet obj1, PositionSet obj2) {
                    return obj2.callbackPriority - obj1.callbackPriority;
                }
            });

            // Round-robin mode. The entry played last time is stored in ConfigStore per adType,
            // and this call moves on to the entry that follows it in the sorted list.
            if (sdkCallType == 2) {
                String lastPlayed = ConfigStore.getLastPlayed(context, adType);
                boolean firstPlay = true;
                if (!TextUtils.isEmpty(lastPlayed)) {
                    for (int i = 0; i < positionSets.size(); i++) {
                        PositionSet positionSet = positionSets.get(i);
                        // The key format is adType_sdkId_priority, for example "splash_2_5" for
                        // sdkId 2 at priority 5. Two entries with the same sdkId and priority
                        // therefore share a key.
                        String key = adType + "_" + positionSet.sdkId + "_" + positionSet.callbackPriority;
                        if (lastPlayed.equals(key)) {
                            // Given sorted entries [2/p5, 1/p3, 6/p1] and a stored "splash_2_5",
                            // the match is at index 0. Entry 1/p3 is then stored as "splash_1_3"
                            // and placed first in listPositionSet. A match on the final entry has
                            // no successor, so firstPlay stays true.
                            if (i + 1 < positionSets.size()) {
                                PositionSet playSet = positionSets.get(i + 1);
                                String playedKey = adType + "_" + playSet.sdkId + "_" + playSet.callbackPriority;
                                ConfigStore.setLastPlayed(context, playedKey, adType);
                                listPositionSet.add(playSet);
                                firstPlay = false;
                            }
                        }
                    }
                }

                //没有可轮换的下一个渠道时，设置上次播放为第一个渠道
                if (firstPlay) {
                    PositionSet playSet = positionSets.get(0);
                    String playedKey = adType + "_" + playSet.sdkId + "_" + playSet.callbackPriority;
                    ConfigStore.setLastPlayed(context, playedKey, adType);
                }
            }

            // Only the rotation case reaches this branch with a non-empty list. With the single
            // chosen entry 1/p3 from the example above, the loop appends the other two entries and
            // gives [1/p3, 2/p5, 6/p1], so the rotated channel is tried first and the rest follow
            // in priority order.
            if (listPositionSet.size() > 0) {
                //从positionSets中清除listPositionSet已有的渠道
                List<PositionSet> ll = new ArrayList<>();
                for (PositionSet p1 : listPositionSet) {
                    for (PositionSet p2 : positionSets) {
                        if (!(p1.sdkId == p2.sdkId && p1.callbackPriority == p2.callbackPriority)) {
                            ll.add(p2);
                        }
                    }
                }
                listPositionSet.addAll(ll);
            } else {
                // With no rotation, the whole priority-sorted list is used as is.
                listPositionSet.addAll(positionSets);
            }

        }

    }

    /**
     * Tries the reward channel at position index, then returns. Its NextStep re-enters through
     * dispatchRewardVideoAd with index + 1, so fallback to the next channel depends on the loader
     * calling proceed. The sdkId checks make the branches below mutually exclusive. An entry whose
     * channel is disabled or has no reward position id matches no branch, so nothing is loaded and
     * no later entry is tried from here. The limit config read in the branch must hold an
     * "_"-separated second field.
     */
    public static void tryLoadRewardVideoAd(final boolean usingRequestConfig, final int index, final List<PositionSet> positionSets, final String requestTime,
                                            final String requestId, final String demandChannelPositionId, final AdManager.Orientation orientation,
                                            final Activity context,
                                            final String rewardName, final int rewardAmount, final String userID, final String extra,
                                            final AdManager.IRewardVideoAdLoadListener listener) {
        // An index at or past the end of the list ends the chain quietly, without notifying the
        // listener.
        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // No continuation is built for the last entry. With 3 entries, index 0 and 1 get a
        // NextStep, while index 2 passes null to its loader.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchRewardVideoAd(usingRequestConfig, index + 1, positionSets, requestTime, requestId, demandChannelPositionId, orientation, context, rewardName, rewardAmount, userID, extra, listener);
                }
            };
        }

        // finalNs is the same object as ns; the skip path in each branch calls it directly when a
        // limit is exactly 0.
        NextStep finalNs = ns;

        // Three conditions must all hold: the channel is enabled by initAdSdk, parsePositionSets
        // stored a reward position id for it, and this entry belongs to it.
        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.rewardPositionId) && positionSet.sdkId == 1) {
            // The second "_" field of the stored limit string is parsed, with -1 passed as the
            // fallback. Only an exact 0 skips the channel; any other value, including the -1
            // fallback, lets it load.
            int rewardLimit = ValueUtils.getInt(TtSwitchConfig.rewardLimitConfig.split("_")[1], -1);
            if (rewardLimit != 0) {
                // The loader gets ns so that it can fall back on its own. This call returns at
                // once, and success or failure is reported later through the listener.
                RewardVideoLoader.loadTtRewardVideo(usingRequestConfig, requestTime, requestId, demandChannelPositionId, TtSwitchConfig.rewardPositionId, orientation, context, rewardName, rewardAmount, userID, extra, listener, ns);

                // Called with (1, 0, true) right after the load is started, whatever the load's
                // outcome.
                TtSwitchConfig.rewardLimit(context, 1, 0, true);
            } else {
                // When the limit is 0 this channel is passed over and the next entry is tried at
                // once. On the last entry finalNs is null and nothing more happens.
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.rewardPositionId) && positionSet.sdkId == 2) {
            int rewardLimit = ValueUtils.getInt(GdtSwitch.rewardLimitConfig.split("_")[1], -1);
            if (rewardLimit != 0) {
                // The loader takes positionSet.rewardType and the sdkId 2, because the same method
                // also serves sdkId 6 further down.
                RewardVideoLoader.loadGdtRewardVideo(positionSet.rewardType, usingRequestConfig, 2, requestTime, requestId, demandChannelPositionId, GdtSwitch.rewardPositionId, orientation, context, userID, listener, ns);

                GdtSwitch.rewardLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.rewardPositionId) && positionSet.sdkId == 3) {
            int rewardLimit = ValueUtils.getInt(BaiduConfig.rewardLimitConfig.split("_")[1], -1);
            if (rewardLimit != 0) {
                RewardVideoLoader.loadBaiduRewardVideo(usingRequestConfig, requestTime, requestId, demandChannelPositionId, BaiduConfig.rewardPositionId, orientation, context, userID, listener, ns);

                BaiduConfig.rewardLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (AdSwitchConfig.enabled && !TextUtils.isEmpty(AdSwitchConfig.rewardPositionId) && positionSet.sdkId == 4) {
            int rewardLimit = ValueUtils.getInt(AdSwitchConfig.rewardLimitConfig.split("_")[1], -1);
            if (rewardLimit != 0) {
                RewardVideoLoader.loadWindRewardVideo(usingRequestConfig, requestTime, requestId, demandChannelPositionId, AdSwitchConfig.rewardPositionId, orientation, context, userID, listener, ns);

                AdSwitchConfig.rewardLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (KsSwitchConfig.enabled && !TextUtils.isEmpty(KsSwitchConfig.rewardPositionId) && positionSet.sdkId == 5) {
            int rewardLimit = ValueUtils.getInt(KsSwitchConfig.rewardLimitConfig.split("_")[1], -1);
            if (rewardLimit != 0) {
                RewardVideoLoader.loadKsRewardVideo(usingRequestConfig, requestTime, requestId, demandChannelPositionId, KsSwitchConfig.rewardPositionId, orientation, context, userID, listener, ns);

                KsSwitchConfig.rewardLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.rewardPositionId) && positionSet.sdkId == 6) {
            int rewardLimit = ValueUtils.getInt(ClickConfig.rewardLimitConfig.split("_")[1], -1);
            if (rewardLimit != 0) {
                // Same loader as sdkId 2, called with 6 and ClickConfig's position id, so both
                // channels go through one code path that is told apart by that number.
                RewardVideoLoader.loadGdtRewardVideo(positionSet.rewardType, usingRequestConfig, 6, requestTime, requestId, demandChannelPositionId, ClickConfig.rewardPositionId, orientation, context, userID, listener, ns);

                ClickConfig.rewardLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point for the reward chain. Each NextStep calls this with index + 1 and the same
     * arguments, so a list of n entries makes at most n nested tryLoad calls.
     */
    public static void dispatchRewardVideoAd(final boolean usingRequestConfig, final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                             final String demandChannelPositionId,
                                             final AdManager.Orientation orientation,
                                             final Activity context,
                                             final String rewardName, final int rewardAmount, final String userID, final String extra,
                                             final AdManager.IRewardVideoAdLoadListener listener) {

        tryLoadRewardVideoAd(usingRequestConfig, index, positionSets, requestTime, requestId, demandChannelPositionId, orientation, context, rewardName, rewardAmount, userID, extra, listener);

    }


    /**
     * Same index-driven chain as the reward method, for draw feed ads: it tries the channel at
     * index and hands the loader a NextStep to the next index. Only sdkIds 1, 2, 5 and 6 have draw
     * branches. The width is passed to every loader exactly as the caller gave it, with no default
     * applied anywhere in this class.
     */
    public static void tryLoadDrawFeedAd(final int index, final List<PositionSet> positionSets, final String requestTime, final int width, final String requestId,
                                         final String demandChannelPositionId,
                                         final Activity context,
                                         final ViewGroup viewGroup,
                                         final AdManager.IDrawFeedAdLoadListener listener) {
        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // No continuation exists for the last entry, so a failure there ends the draw chain inside
        // the loader.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchDrawFeedAd(index + 1, positionSets, requestTime, width, requestId, demandChannelPositionId, context, viewGroup, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.drawPositionId) && positionSet.sdkId == 1) {
            // A limit of exactly 0 passes this channel over; a missing "_" field in the stored
            // string would make the [1] index throw.
            int drawLimit = ValueUtils.getInt(TtSwitchConfig.drawLimitConfig.split("_")[1], -1);
            if (drawLimit != 0) {
                DrawFeedLoader.loadTtDrawFeed(requestTime, width, requestId, demandChannelPositionId, TtSwitchConfig.drawPositionId, context, viewGroup, listener, ns);

                TtSwitchConfig.drawLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.drawPositionId) && positionSet.sdkId == 2) {
            int drawLimit = ValueUtils.getInt(GdtSwitch.drawLimitConfig.split("_")[1], -1);
            if (drawLimit != 0) {
                // sdkIds 2 and 6 share loadDrawFeedBySdk, and the leading number tells the loader
                // which channel it is serving.
                DrawFeedLoader.loadDrawFeedBySdk(2, requestTime, width, requestId, demandChannelPositionId, GdtSwitch.drawPositionId, context, viewGroup, listener, ns);

                GdtSwitch.drawLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (KsSwitchConfig.enabled && !TextUtils.isEmpty(KsSwitchConfig.drawPositionId) && positionSet.sdkId == 5) {
            int drawLimit = ValueUtils.getInt(KsSwitchConfig.drawLimitConfig.split("_")[1], -1);
            if (drawLimit != 0) {
                DrawFeedLoader.loadKsDrawFeed(requestTime, width, requestId, demandChannelPositionId, KsSwitchConfig.drawPositionId, context, viewGroup, listener, ns);

                KsSwitchConfig.drawLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.drawPositionId) && positionSet.sdkId == 6) {
            int drawLimit = ValueUtils.getInt(ClickConfig.drawLimitConfig.split("_")[1], -1);
            if (drawLimit != 0) {
                DrawFeedLoader.loadDrawFeedBySdk(6, requestTime, width, requestId, demandChannelPositionId, ClickConfig.drawPositionId, context, viewGroup, listener, ns);

                ClickConfig.drawLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the draw NextStep with index + 1.
     */
    public static void dispatchDrawFeedAd(final int index, final List<PositionSet> positionSets, final String requestTime, final int width, final String requestId,
                                          final String demandChannelPositionId,
                                          final Activity context,
                                          final ViewGroup viewGroup,
                                          final AdManager.IDrawFeedAdLoadListener listener) {
        tryLoadDrawFeedAd(index, positionSets, requestTime, width, requestId, demandChannelPositionId, context, viewGroup, listener);
    }


    /**
     * Feed version of the chain. It covers sdkIds 1, 2, 3, 5 and 6, all served by NativeAdLoader,
     * and passes the width and height already defaulted by loadFeedAdWithSize.
     */
    public static void tryLoadFeedAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                     final String demandChannelPositionId,
                                     final int width, final int height,
                                     final Activity context,
                                     final ViewGroup viewGroup,
                                     final AdManager.IFeedAdLoadListener listener) {
        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // Only entries with a successor get a NextStep; the last one receives null.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchFeedAd(index + 1, positionSets, requestTime, requestId, demandChannelPositionId, width, height, context, viewGroup, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.feedPositionId) && positionSet.sdkId == 1) {
            int feedLimit = ValueUtils.getInt(TtSwitchConfig.feedLimitConfig.split("_")[1], -1);
            if (feedLimit != 0) {
                // Each feed loader receives both the container viewGroup and the size, and ns lets
                // it fall back without returning here.
                NativeAdLoader.loadTtAd(requestTime, requestId, demandChannelPositionId, TtSwitchConfig.feedPositionId, width, height, context, viewGroup, listener, ns);

                TtSwitchConfig.feedLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.feedPositionId) && positionSet.sdkId == 2) {
            int feedLimit = ValueUtils.getInt(GdtSwitch.feedLimitConfig.split("_")[1], -1);
            if (feedLimit != 0) {
                // sdkIds 2 and 6 both go through loadQqAd, told apart by the leading 2 or 6.
                NativeAdLoader.loadQqAd(2, requestTime, requestId, demandChannelPositionId, GdtSwitch.feedPositionId, width, height, context, viewGroup, listener, ns);

                GdtSwitch.feedLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.feedPositionId) && positionSet.sdkId == 3) {
            int feedLimit = ValueUtils.getInt(BaiduConfig.feedLimitConfig.split("_")[1], -1);
            if (feedLimit != 0) {
                NativeAdLoader.loadBaiduAd(requestTime, requestId, demandChannelPositionId, BaiduConfig.feedPositionId, width, height, context, viewGroup, listener, ns);

                BaiduConfig.feedLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (KsSwitchConfig.enabled && !TextUtils.isEmpty(KsSwitchConfig.feedPositionId) && positionSet.sdkId == 5) {
            int feedLimit = ValueUtils.getInt(KsSwitchConfig.feedLimitConfig.split("_")[1], -1);
            if (feedLimit != 0) {
                NativeAdLoader.loadKsAd(requestTime, requestId, demandChannelPositionId, KsSwitchConfig.feedPositionId, width, height, context, viewGroup, listener, ns);

                KsSwitchConfig.feedLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.feedPositionId) && positionSet.sdkId == 6) {
            int feedLimit = ValueUtils.getInt(ClickConfig.feedLimitConfig.split("_")[1], -1);
            if (feedLimit != 0) {
                NativeAdLoader.loadQqAd(6, requestTime, requestId, demandChannelPositionId, ClickConfig.feedPositionId, width, height, context, viewGroup, listener, ns);

                ClickConfig.feedLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the feed NextStep with index + 1.
     */
    public static void dispatchFeedAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                      final String demandChannelPositionId,
                                      final int width, final int height,
                                      final Activity context,
                                      final ViewGroup viewGroup,
                                      final AdManager.IFeedAdLoadListener listener) {
        tryLoadFeedAd(index, positionSets, requestTime, requestId, demandChannelPositionId, width, height, context, viewGroup, listener);
    }


    /**
     * Banner version of the chain, covering sdkIds 1, 2, 3 and 6. Only the sdkId 1 loader is given
     * the width, which loadBannerAd has already defaulted to 350 when it was not positive.
     */
    public static void tryLoadBannerAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                       final String demandChannelPositionId,
                                       final int width,
                                       final Activity context,
                                       final ViewGroup viewGroup,
                                       final AdManager.IBannerAdLoadListener listener) {
        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // The last entry gets a null continuation.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchBannerAd(index + 1, positionSets, requestTime, requestId, demandChannelPositionId, width, context, viewGroup, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.bannerPositionId) && positionSet.sdkId == 1) {
            int bannerLimit = ValueUtils.getInt(TtSwitchConfig.bannerLimitConfig.split("_")[1], -1);
            if (bannerLimit != 0) {
                // This is the only banner loader given the width.
                BannerAdLoader.loadTtBanner(requestTime, requestId, demandChannelPositionId, TtSwitchConfig.bannerPositionId, width, context, viewGroup, listener, ns);

                TtSwitchConfig.bannerLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }

        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.bannerPositionId) && positionSet.sdkId == 2) {
            int bannerLimit = ValueUtils.getInt(GdtSwitch.bannerLimitConfig.split("_")[1], -1);
            if (bannerLimit != 0) {
                // sdkIds 2 and 6 share loadGdtBanner with the channel number first and no width
                // argument.
                BannerAdLoader.loadGdtBanner(2, requestTime, requestId, demandChannelPositionId, GdtSwitch.bannerPositionId, context, viewGroup, listener, ns);

                GdtSwitch.bannerLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }

        }

        if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.bannerPositionId) && positionSet.sdkId == 3) {
            int bannerLimit = ValueUtils.getInt(BaiduConfig.bannerLimitConfig.split("_")[1], -1);
            if (bannerLimit != 0) {
                BannerAdLoader.loadBaiduBanner(requestTime, requestId, demandChannelPositionId, BaiduConfig.bannerPositionId, context, viewGroup, listener, ns);

                BaiduConfig.bannerLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }

        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.bannerPositionId) && positionSet.sdkId == 6) {
            int bannerLimit = ValueUtils.getInt(ClickConfig.bannerLimitConfig.split("_")[1], -1);
            if (bannerLimit != 0) {
                BannerAdLoader.loadGdtBanner(6, requestTime, requestId, demandChannelPositionId, ClickConfig.bannerPositionId, context, viewGroup, listener, ns);

                ClickConfig.bannerLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the banner NextStep with index + 1.
     */
    public static void dispatchBannerAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                        final String demandChannelPositionId,
                                        final int width,
                                        final Activity context,
                                        final ViewGroup viewGroup,
                                        final AdManager.IBannerAdLoadListener listener) {
        tryLoadBannerAd(index, positionSets, requestTime, requestId, demandChannelPositionId, width, context, viewGroup, listener);
    }


    /**
     * Interaction version of the chain, covering sdkIds 1, 2, 3 and 6. Only the sdkId 1 loader
     * uses the width, which loadInteractionAd defaults to 450.
     */
    public static void tryLoadInteractionAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                            final String demandChannelPositionId,
                                            final int width,
                                            final Activity context,
                                            final AdManager.IInteractionAdLoadListener listener) {
        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // The last entry gets a null continuation.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchInteractionAd(index + 1, positionSets, requestTime, requestId, demandChannelPositionId, width, context, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.interactionPositionId) && positionSet.sdkId == 1) {
            int interactionLimit = ValueUtils.getInt(TtSwitchConfig.interactionLimitConfig.split("_")[1], -1);
            if (interactionLimit != 0) {
                // The only interaction loader given the width.
                InteractionAdLoader.loadTtInterstitialAd(requestTime, requestId, demandChannelPositionId, TtSwitchConfig.interactionPositionId, width, context, listener, ns);

                TtSwitchConfig.interactionLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.interactionPositionId) && positionSet.sdkId == 2) {
            int interactionLimit = ValueUtils.getInt(GdtSwitch.interactionLimitConfig.split("_")[1], -1);
            if (interactionLimit != 0) {
                // sdkIds 2 and 6 share loadUnifiedInterstitialAd, which tryLoadFullScreenVideoAd
                // also uses for its sdkId 2 and 6 entries.
                InteractionAdLoader.loadUnifiedInterstitialAd(2, requestTime, requestId, demandChannelPositionId, GdtSwitch.interactionPositionId, context, listener, ns);

                GdtSwitch.interactionLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.interactionPositionId) && positionSet.sdkId == 3) {
            int interactionLimit = ValueUtils.getInt(BaiduConfig.interactionLimitConfig.split("_")[1], -1);
            if (interactionLimit != 0) {
                InteractionAdLoader.loadBaiduInterstitialAd(requestTime, requestId, demandChannelPositionId, BaiduConfig.interactionPositionId, context, listener, ns);

                BaiduConfig.interactionLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.interactionPositionId) && positionSet.sdkId == 6) {
            int interactionLimit = ValueUtils.getInt(ClickConfig.interactionLimitConfig.split("_")[1], -1);
            if (interactionLimit != 0) {
                InteractionAdLoader.loadUnifiedInterstitialAd(6, requestTime, requestId, demandChannelPositionId, ClickConfig.interactionPositionId, context, listener, ns);

                ClickConfig.interactionLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the interaction NextStep with index + 1.
     */
    public static void dispatchInteractionAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                             final String demandChannelPositionId,
                                             final int width,
                                             final Activity context,
                                             final AdManager.IInteractionAdLoadListener listener) {
        tryLoadInteractionAd(index, positionSets, requestTime, requestId, demandChannelPositionId, width, context, listener);
    }


    /**
     * Native version of the chain. Only sdkIds 2 and 6 have a branch, so entries for any other
     * channel are passed over without loading and without trying the next entry.
     */
    public static void tryLoadNativeAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                       final String demandChannelPositionId,
                                       final int width,
                                       final Activity context,
                                       final AdManager.INativeAdLoadListener listener) {
        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // The last entry gets a null continuation.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchNativeAd(index + 1, positionSets, requestTime, requestId, demandChannelPositionId, width, context, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.nativePositionId) && positionSet.sdkId == 2) {
            int nativeLimit = ValueUtils.getInt(GdtSwitch.nativeLimitConfig.split("_")[1], -1);
            if (nativeLimit != 0) {
                // Both native branches share loadNativeBySdk and pass the raw width from
                // loadNativeAd, which applies no default.
                NativeExpressLoader.loadNativeBySdk(2, requestTime, requestId, demandChannelPositionId, GdtSwitch.nativePositionId, width, context, listener, ns);

                GdtSwitch.nativeLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.nativePositionId) && positionSet.sdkId == 6) {
            int nativeLimit = ValueUtils.getInt(ClickConfig.nativeLimitConfig.split("_")[1], -1);
            if (nativeLimit != 0) {
                NativeExpressLoader.loadNativeBySdk(6, requestTime, requestId, demandChannelPositionId, ClickConfig.nativePositionId, width, context, listener, ns);

                ClickConfig.nativeLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the native NextStep with index + 1.
     */
    public static void dispatchNativeAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                        final String demandChannelPositionId,
                                        final int width,
                                        final Activity context,
                                        final AdManager.INativeAdLoadListener listener) {
        tryLoadNativeAd(index, positionSets, requestTime, requestId, demandChannelPositionId, width, context, listener);
    }


    /**
     * Splash version of the chain, covering sdkIds 1 to 6. The limit is recorded against the
     * activity. customizeView and skipTime reach only the loadSplashBySdk calls for sdkIds 2 and
     * 6; the other channel loaders take only the container.
     */
    public static void tryLoadSplashAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                       final String demandChannelPositionId,
                                       final Activity activity,
                                       final ViewGroup container,
                                       final View customizeView,
                                       final int skipTime,
                                       final AdManager.ISplashAdLoadListener listener) {

        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // The last entry gets a null continuation.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchSplashAd(index + 1, positionSets, requestTime, requestId, demandChannelPositionId, activity, container, customizeView, skipTime, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.splashPositionId) && positionSet.sdkId == 1) {
            int splashLimit = ValueUtils.getInt(TtSwitchConfig.splashLimitConfig.split("_")[1], -1);
            if (splashLimit != 0) {
                // The sdkId 1 splash loader receives the container but not customizeView or
                // skipTime.
                SplashAdLoader.loadTtSplash(requestTime, requestId, demandChannelPositionId, TtSwitchConfig.splashPositionId, activity, container, listener, ns);

                TtSwitchConfig.splashLimit(activity, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.splashPositionId) && positionSet.sdkId == 2) {
            int splashLimit = ValueUtils.getInt(GdtSwitch.splashLimitConfig.split("_")[1], -1);
            if (splashLimit != 0) {
                // sdkIds 2 and 6 share loadSplashBySdk, which is the only splash loader given
                // customizeView and skipTime.
                SplashAdLoader.loadSplashBySdk(2, requestTime, requestId, demandChannelPositionId, GdtSwitch.splashPositionId, activity, container, customizeView, skipTime, listener, ns);

                GdtSwitch.splashLimit(activity, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (BaiduConfig.enabled && !TextUtils.isEmpty(BaiduConfig.splashPositionId) && positionSet.sdkId == 3) {
            int splashLimit = ValueUtils.getInt(BaiduConfig.splashLimitConfig.split("_")[1], -1);
            if (splashLimit != 0) {
                SplashAdLoader.loadBaiduSplash(requestTime, requestId, demandChannelPositionId, BaiduConfig.splashPositionId, activity, container, listener, ns);

                BaiduConfig.splashLimit(activity, 1, 0, true);

            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (AdSwitchConfig.enabled && !TextUtils.isEmpty(AdSwitchConfig.splashPositionId) && positionSet.sdkId == 4) {
            int splashLimit = ValueUtils.getInt(AdSwitchConfig.splashLimitConfig.split("_")[1], -1);
            if (splashLimit != 0) {
                SplashAdLoader.loadWindSplash(requestTime, requestId, demandChannelPositionId, AdSwitchConfig.splashPositionId, activity, container, listener, ns);

                AdSwitchConfig.splashLimit(activity, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (KsSwitchConfig.enabled && !TextUtils.isEmpty(KsSwitchConfig.splashPositionId) && positionSet.sdkId == 5) {
            // This is the one branch wrapped in try. Any exception, including one from the limit
            // string or the cast below, makes the chain move on to the next entry instead of
            // reaching the caller.
            try {
                int splashLimit = ValueUtils.getInt(KsSwitchConfig.splashLimitConfig.split("_")[1], -1);
                if (splashLimit != 0) {
                    // The loader needs a FragmentActivity. Passing a plain Activity makes the cast
                    // throw ClassCastException, which the catch turns into a move to the next
                    // entry.
                    SplashAdLoader.loadKsSplash(requestTime, requestId, demandChannelPositionId, KsSwitchConfig.splashPositionId, (FragmentActivity) activity, container, listener, ns);

                    // This runs only when the load call returns normally, so a throwing load
                    // records no use of the limit.
                    KsSwitchConfig.splashLimit(activity, 1, 0, true);
                } else {
                    if (finalNs != null) {
                        finalNs.proceed();
                    }
                }
            } catch (Exception e) {
                // On the last entry there is no continuation, so the exception is swallowed and
                // the listener hears nothing from this branch.
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.splashPositionId) && positionSet.sdkId == 6) {
            int splashLimit = ValueUtils.getInt(ClickConfig.splashLimitConfig.split("_")[1], -1);
            if (splashLimit != 0) {
                SplashAdLoader.loadSplashBySdk(6, requestTime, requestId, demandChannelPositionId, ClickConfig.splashPositionId, activity, container, customizeView, skipTime, listener, ns);

                ClickConfig.splashLimit(activity, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the splash NextStep with index + 1.
     */
    public static void dispatchSplashAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                        final String demandChannelPositionId,
                                        final Activity activity,
                                        final ViewGroup container,
                                        final View customizeView,
                                        final int skipTime,
                                        final AdManager.ISplashAdLoadListener listener) {
        tryLoadSplashAd(index, positionSets, requestTime, requestId, demandChannelPositionId, activity, container, customizeView, skipTime, listener);
    }


    /**
     * Full-screen version of the chain, covering sdkIds 1, 2, 4, 5 and 6. sdkIds 2 and 6 are
     * served by the interstitial loader through an adapter listener, not by FullScreenVideoLoader,
     * so their limits are still the full-screen ones.
     */
    public static void tryLoadFullScreenVideoAd(final int index, final List<PositionSet> positionSets, final String requestTime, final String requestId,
                                                final String demandChannelPositionId,
                                                final AdManager.Orientation orientation,
                                                final Activity context,
                                                final AdManager.IFullScreenVideoAdLoadListener listener) {

        if (positionSets.size() < index + 1) {
            return;
        }

        PositionSet positionSet = positionSets.get(index);

        NextStep ns = null;

        // The last entry gets a null continuation.
        if (positionSets.size() > index + 1) {
            ns = new NextStep() {
                @Override
                public void proceed() {
                    dispatchFullScreenVideoAd(index + 1, positionSets, requestTime, requestId, demandChannelPositionId, orientation, context, listener);
                }
            };
        }

        NextStep finalNs = ns;

        if (TtSwitchConfig.enabled && !TextUtils.isEmpty(TtSwitchConfig.fullScreenPositionId) && positionSet.sdkId == 1) {
            int fullScreenLimit = ValueUtils.getInt(TtSwitchConfig.fullScreenLimitConfig.split("_")[1], -1);
            if (fullScreenLimit != 0) {
                FullScreenVideoLoader.loadTtFullScreenVideo(requestTime, requestId, demandChannelPositionId, TtSwitchConfig.fullScreenPositionId, orientation, context, listener, ns);

                TtSwitchConfig.fullScreenLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (GdtSwitch.enabled && !TextUtils.isEmpty(GdtSwitch.fullScreenPositionId) && positionSet.sdkId == 2) {
            int fullScreenLimit = ValueUtils.getInt(GdtSwitch.fullScreenLimitConfig.split("_")[1], -1);
            if (fullScreenLimit != 0) {
                // Wraps the full-screen listener in an IInteractionAdLoadListener so the
                // interstitial loader can drive it. Clicks map to onAdClick, dismissals map to
                // onAdClose, and onVideoReady is dropped; exposure, completion and failure pass
                // straight through.
                InteractionAdLoader.loadUnifiedInterstitialAd(2, requestTime, requestId, demandChannelPositionId, GdtSwitch.fullScreenPositionId, context, new AdManager.IInteractionAdLoadListener() {
                    @Override
                    public void onAdExposure() {
                        listener.onAdExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClick();
                    }

                    // The interaction listener's ready event has no full-screen counterpart in
                    // this adapter, so it is ignored.
                    @Override
                    public void onVideoReady() {
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onAdDismiss() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onAdFail(String msg) {
                        listener.onAdFail(msg);
                    }
                }, ns);

                GdtSwitch.fullScreenLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (AdSwitchConfig.enabled && !TextUtils.isEmpty(AdSwitchConfig.fullScreenPositionId) && positionSet.sdkId == 4) {
            int fullScreenLimit = ValueUtils.getInt(AdSwitchConfig.fullScreenLimitConfig.split("_")[1], -1);
            if (fullScreenLimit != 0) {
                // This loader gets no orientation, unlike the sdkId 1 and 5 full-screen loaders.
                FullScreenVideoLoader.loadWindFullScreenVideo(requestTime, requestId, demandChannelPositionId, AdSwitchConfig.fullScreenPositionId, context, listener, ns);


                AdSwitchConfig.fullScreenLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (KsSwitchConfig.enabled && !TextUtils.isEmpty(KsSwitchConfig.fullScreenPositionId) && positionSet.sdkId == 5) {
            int fullScreenLimit = ValueUtils.getInt(KsSwitchConfig.fullScreenLimitConfig.split("_")[1], -1);
            if (fullScreenLimit != 0) {
                FullScreenVideoLoader.loadKsFullScreenVideo(requestTime, requestId, demandChannelPositionId, KsSwitchConfig.fullScreenPositionId, orientation, context, listener, ns);

                KsSwitchConfig.fullScreenLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

        if (ClickConfig.enabled && !TextUtils.isEmpty(ClickConfig.fullScreenPositionId) && positionSet.sdkId == 6) {
            int fullScreenLimit = ValueUtils.getInt(ClickConfig.fullScreenLimitConfig.split("_")[1], -1);
            if (fullScreenLimit != 0) {
                // Same adapter as for sdkId 2, with channel number 6 and ClickConfig's full-screen
                // position id.
                InteractionAdLoader.loadUnifiedInterstitialAd(6, requestTime, requestId, demandChannelPositionId, ClickConfig.fullScreenPositionId, context, new AdManager.IInteractionAdLoadListener() {
                    @Override
                    public void onAdExposure() {
                        listener.onAdExposure();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClick();
                    }

                    // Ready events are dropped here as in the sdkId 2 adapter.
                    @Override
                    public void onVideoReady() {
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onAdDismiss() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onAdFail(String msg) {
                        listener.onAdFail(msg);
                    }
                }, ns);

                ClickConfig.fullScreenLimit(context, 1, 0, true);
            } else {
                if (finalNs != null) {
                    finalNs.proceed();
                }
            }
        }

    }

    /**
     * Re-entry point used by the full-screen NextStep with index + 1.
     */
    public static void dispatchFullScreenVideoAd(final int index, final List<PositionSet> positionSets,
                                                 final String requestTime, final String requestId,
                                                 final String demandChannelPositionId,
                                                 final AdManager.Orientation orientation,
                                                 final Activity context,
                                                 final AdManager.IFullScreenVideoAdLoadListener listener) {
        tryLoadFullScreenVideoAd(index, positionSets, requestTime, requestId, demandChannelPositionId, orientation, context, listener);

    }

    //加载开屏广告
    public static void loadSplashAd(String demandChannelPositionId, String channelNum, String channelVersion, final Activity activity,
                                    final ViewGroup container, AdManager.ISplashAdLoadListener listener) {
        // Convenience overload: no custom view and a skip time of 0 are passed to the full splash
        // loader.
        loadSplashAd(demandChannelPositionId, channelNum, channelVersion, activity, container, null, 0, listener);
    }

    /**
     * Requests the splash position config, builds the channel list with parsePositionSets, and
     * starts the chain at index 0. A 12-second timer runs next to it and reports "请求超时" unless a
     * splash was flagged as shown or a failure was already reported. Every failure path sets
     * failReported first, so the timer cannot report a second failure afterwards.
     */
    public static void loadSplashAd(String demandChannelPositionId, String channelNum, String channelVersion, final Activity activity,
                                    final ViewGroup container, final View customizeView, final int skipTime, AdManager.ISplashAdLoadListener listener) {

        // Drops flags left by an earlier splash, so only this request's flags can stop its
        // timeout.
        splashShowFlags.clear();
        Date startTime = new Date();
        // A one-element array is used because the anonymous callback and the Runnable can only
        // capture effectively final locals, yet both need to write and read the same flag.
        final boolean[] failReported = {false};
        // The position id, channel number and channel version are concatenated into the query
        // without encoding, and os is fixed at 1. Every load method below builds the same URL.
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                failReported[0] = true;
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime2 = new Date();
                // requestTime2 is the elapsed time of the config request in milliseconds as a
                // string; a response 230 ms after the start gives "230". It travels with the load
                // to the loaders.
                String requestTime2 = Long.toString(endTime2.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    // The data field is decoded and parsed as in initAdSdk before channelStatus is
                    // checked.
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    // A false channelStatus fails the request before any channel configuration is
                    // parsed.
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        listPositionSet.clear();

                        parseChannelConfig("splash", activity, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // The splash loader's shared flags are reset before each dispatch.
                            // Because they are static, a new splash request overwrites the flags
                            // of any earlier one still in flight.
                            SplashAdLoader.reportedFlags = new boolean[]{false, false, false};

                            // A random UUID with its hyphens removed gives a 32-character id that
                            // stays the same across every fallback step of this request.
                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchSplashAd(0, listPositionSet, requestTime2, requestId, demandChannelPositionId, activity, container, customizeView, skipTime, listener);
                        } else {
                            failReported[0] = true;
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        failReported[0] = true;
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    // A non-success code is shown to the user as a toast and also passed to the
                    // listener as the failure message.
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    failReported[0] = true;
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);

        try {
            // The Handler is built on the calling thread. If that thread has no Looper the
            // constructor throws, the catch only logs it, and no timeout is armed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timeout is armed right after the request is issued and does not depend
                    // on the network result. After 12000 ms, unless some entry in splashShowFlags
                    // is true or a failure was already reported, the listener receives "请求超时".
                    boolean showSplash = false;
                    for (boolean flag : splashShowFlags) {
                        if (flag) {
                            showSplash = true;
                            break;
                        }
                    }
                    if (!showSplash && !failReported[0]) {
                        listener.onAdFail("请求超时");
                    }
                }
            }, 12000L);
        } catch (Exception e) {
            // Only the timer set-up is guarded here; the request above has already been issued.
            Log.e("AdManagerHolder", "loadSplashAd_12000毫秒超时_" + e.getMessage());
        }
    }

    /**
     * Same request-and-dispatch flow as the other loaders, without a timeout. The chain is started
     * with a fixed reward name "金币" and amount 3, and usingRequestConfig is passed through
     * unchanged to every reward loader.
     */
    public static void loadRewardVideoAd(final boolean usingRequestConfig, String demandChannelPositionId, String channelNum, String channelVersion, final String extra,
                                         final AdManager.Orientation orientation, final Activity context, final AdManager.IRewardVideoAdLoadListener listener) {

        Date startTime = new Date();
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(context, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime2 = new Date();
                // Elapsed config-request time in milliseconds, passed to the reward loaders.
                String requestTime2 = Long.toString(endTime2.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        //清空listPositionSet
                        listPositionSet.clear();

                        parseChannelConfig("rewardVideo", context, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // 初始化激励视频上报标志数组
                            RewardVideoLoader.callbackFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            // The chain always starts at index 0 of the list built by
                            // parseChannelConfig, so in rotation mode the rotated channel goes
                            // first.
                            dispatchRewardVideoAd(usingRequestConfig, 0, listPositionSet, requestTime2, requestId, demandChannelPositionId, orientation, context, "金币", 3, extra, "media_extra", listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(context, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);
    }

    public static void loadFeedAd(String demandChannelPositionId, String channelNum, String channelVersion, final int width, final Activity activity, final ViewGroup viewGroup, final AdManager.IFeedAdLoadListener listener) {
        // Convenience overload that passes height 0, which loadFeedAdWithSize keeps as 0.
        loadFeedAdWithSize(demandChannelPositionId, channelNum, channelVersion, width, 0, activity, viewGroup, listener);
    }

    /**
     * Applies size defaults, requests the feed position config and starts the feed chain. The
     * defaulted values are copied into final locals so the callback can capture them.
     */
    public static void loadFeedAdWithSize(String demandChannelPositionId, String channelNum, String channelVersion, final int width, final int height, final Activity activity, final ViewGroup viewGroup, final AdManager.IFeedAdLoadListener listener) {
        int adWidth = width;
        // A width of zero or below becomes 350; for example -5 turns into 350.
        if (adWidth <= 0) {
            adWidth = 350;
        }

        int adHeight = height;
        // A height of zero or below becomes 0, so -20 turns into 0 while a positive height passes
        // through.
        if (adHeight <= 0) {
            adHeight = 0;
        }

        Date startTime = new Date();
        final int finalAdWidth = adWidth;
        final int finalAdHeight = adHeight;
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime2 = new Date();
                String requestTime2 = Long.toString(endTime2.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        listPositionSet.clear();

                        parseChannelConfig("feed", activity, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // 初始化上报标志数组
                            NativeAdLoader.reportedFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchFeedAd(0, listPositionSet, requestTime2, requestId, demandChannelPositionId, finalAdWidth, finalAdHeight, activity, viewGroup, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);
    }


    /**
     * Interaction request flow. A width of zero or below becomes 450 before the config request,
     * and that default is only used by the sdkId 1 loader.
     */
    public static void loadInteractionAd(String demandChannelPositionId, String channelNum, String channelVersion, final int width, final Activity activity, final AdManager.IInteractionAdLoadListener listener) {
        int adWidth = width;

        if (adWidth <= 0) {
            adWidth = 450;
        }

        Date startTime = new Date();
        final int finalAdWidth = adWidth;
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime = new Date();
                String requestTime2 = Long.toString(endTime.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        //清空listPositionSet
                        listPositionSet.clear();

                        parseChannelConfig("interaction", activity, result, listPositionSet);


                        if (listPositionSet.size() != 0) {
                            // 初始化上报标志数组
                            InteractionAdLoader.reportedFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchInteractionAd(0, listPositionSet, requestTime2, requestId, demandChannelPositionId, finalAdWidth, activity, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);
    }

    /**
     * Native request flow. The width is passed on unchanged, so zero or negative values reach the
     * loaders as given.
     */
    public static void loadNativeAd(String demandChannelPositionId, String channelNum, String channelVersion, final int width, final Activity activity, final AdManager.INativeAdLoadListener listener) {

        Date startTime = new Date();
        final int finalAdWidth = width;
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime = new Date();
                String requestTime2 = Long.toString(endTime.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        //清空listPositionSet
                        listPositionSet.clear();

                        parseChannelConfig("native", activity, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // 初始化上报标志数组
                            NativeExpressLoader.reportedFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchNativeAd(0, listPositionSet, requestTime2, requestId, demandChannelPositionId, finalAdWidth, activity, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);
    }


    /**
     * Pure delegation: showing a loaded native unified ad is handled entirely by
     * NativeExpressLoader.
     */
    public static void showNativeUnifiedAd(final Activity activity, final NativeUnifiedADData data, NativeShowRequest request, final NativeAdContainer nativeAdContainer,
                                           final View customAdvertisingContainer, final MediaView customMediaView, boolean bdExposure,
                                           final AdManager.IAdLoadListener listener) {
        NativeExpressLoader.showNativeUnifiedAd(activity, data, request, nativeAdContainer, customAdvertisingContainer, customMediaView, bdExposure, listener);
    }

    /**
     * Banner request flow. A width of zero or below becomes 350 before the config request.
     */
    public static void loadBannerAd(String demandChannelPositionId, String channelNum, String channelVersion, final int width,
                                    final Activity activity, final ViewGroup viewGroup, final AdManager.IBannerAdLoadListener listener) {
        int adWidth = width;
        if (adWidth <= 0) {
            adWidth = 350;
        }

        Date startTime = new Date();
        final int finalAdWidth = adWidth;
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime2 = new Date();
                String requestTime2 = Long.toString(endTime2.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        //清空listPositionSet
                        listPositionSet.clear();

                        parseChannelConfig("banner", activity, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // 初始化上报标志数组
                            BannerAdLoader.reportedFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchBannerAd(0, listPositionSet, requestTime2, requestId, demandChannelPositionId, finalAdWidth, activity, viewGroup, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);
    }

    //加载DrawFeed广告
    public static void loadDrawFeedAd(String demandChannelPositionId, String channelNum, String channelVersion, final int width,
                                            final Activity activity, final ViewGroup viewGroup, final AdManager.IDrawFeedAdLoadListener listener) {

        // Draw feed request flow. The width is forwarded as given, with no default, and the timing
        // and id rules match the other loaders.
        Date startTime = new Date();
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime2 = new Date();
                String requestTime2 = Long.toString(endTime2.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        //清空listPositionSet
                        listPositionSet.clear();

                        parseChannelConfig("draw", activity, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // 初始化上报标志数组
                            DrawFeedLoader.reportedFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchDrawFeedAd(0, listPositionSet, requestTime2, width, requestId, demandChannelPositionId, activity, viewGroup, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);

    }

    /**
     * Full-screen request flow. The orientation is forwarded to the chain, where only the sdkId 1
     * and 5 loaders use it.
     */
    public static void loadFullScreenVideoAd(String demandChannelPositionId, String channelNum, String channelVersion,
                                             final AdManager.Orientation orientation,
                                             final Activity activity, final AdManager.IFullScreenVideoAdLoadListener listener) {

        Date startTime = new Date();
        String url = "/sets/v1/position?positionId=" + demandChannelPositionId + "&os=1&channelNum=" + channelNum + "&channelVersion=" + channelVersion;
        ApiClient.request(activity, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                listener.onAdFail("网络错误");
            }

            @Override
            public void onResponse(HashMap<String, Object> response) {
                Date endTime2 = new Date();
                String requestTime2 = Long.toString(endTime2.getTime() - startTime.getTime());
                int code = ValueUtils.getInt(response.get("code"));
                if (1 == code) {
                    HashMap result = JSON.parseObject(ResponseDecoder.decode(ValueUtils.getString(response.get("data"))), HashMap.class);
                    if (ValueUtils.getBoolean(result.get("channelStatus"))) {
                        final List<PositionSet> listPositionSet = new ArrayList<PositionSet>();
                        //清空listPositionSet
                        listPositionSet.clear();

                        parseChannelConfig("fullScreenVideo", activity, result, listPositionSet);

                        if (listPositionSet.size() != 0) {
                            // 初始化全屏视频上报标志数组
                            FullScreenVideoLoader.reportedFlags = new boolean[]{false, false, false};

                            String requestId = UUID.randomUUID().toString().replace("-", "");
                            dispatchFullScreenVideoAd(0, listPositionSet, requestTime2, requestId, demandChannelPositionId, orientation, activity, listener);
                        } else {
                            listener.onAdFail("无法请求到广告源");
                            return;
                        }
                    } else {
                        listener.onAdFail("无法请求到广告源");
                        return;
                    }
                } else {
                    TToast.show(activity, ValueUtils.getString(response.get("msg")));
                    listener.onAdFail(ValueUtils.getString(response.get("msg")));
                }
            }
        }, url);

    }
    
    //展示
    public static void showAd(Activity activity, Ad ad) {
        // Displays an ad object through RewardVideoLoader; nothing here checks which format the ad
        // was loaded as.
        RewardVideoLoader.showRewardAd(activity, ad);
    }

}
