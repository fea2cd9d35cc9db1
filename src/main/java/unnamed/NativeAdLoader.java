/*
 * Loads one native feed ad from one of four ad SDKs (TTAdSdk, NativeExpressAD, BaiduNativeManager
 * and KsAdSDK) and relays its load, exposure, click, dismiss and video events to an
 * AdManager.IFeedAdLoadListener. Each load method records a request time, clears that network's
 * handled flag and gives the SDK a listener object holding the request context. That listener
 * later places the ad view, adds a NativeView to the shared AdManager.nvs list and sends events to
 * AdReporter with the elapsed milliseconds. On failure, a non-null NextStep is proceeded at most
 * once per load so the caller can try another source; with no NextStep the failure goes to the
 * listener instead. The static flag array is shared by all four networks and lets the first
 * exposure-or-failure, first video completion and first click make their one-time listener call or
 * report, while destroyAds releases recorded ads and empties AdManager.nvs.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.mirinor.ad_lib.AdLoadHelper.NextStep;
import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.NativeView;
import com.mirinor.mob.utils.ValueUtils;

import java.util.Date;
import java.util.List;

public class NativeAdLoader {
    public static boolean[] reportedFlags = new boolean[]{false, false, false};
    /**
     * Per-network guards. Each load method sets its own flag to false, and the first failure
     * callback that finds it false sets it to true before calling NextStep.proceed. Overlapping
     * failure callbacks for one request, such as a load error followed by a render failure,
     * therefore advance the chain once. Because the flags are static, starting a second load of
     * the same network resets the guard that the first load's callbacks also read.
     */
    public static boolean baiduHandled = false;
    public static boolean ksHandled = false;
    public static boolean qqHandled = false;
    public static boolean ttHandled = false;
    // [0]: exposure/failure reported, [1]: video completion reported, [2]: click reported
    public static boolean[] flag = {false, false, false};

    /**
     * adNetwork becomes the listener's from field. It is the network code passed to AdReporter,
     * and it selects the callback switch: 2 picks GdtSwitch, any other value picks ClickConfig.
     */
    public static void loadQqAd(int adNetwork, final String adType, final String callType, final String positionId, String codeId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, NextStep nextStep) {
        // An empty code id means no request is made. The chain advances to nextStep if there is
        // one; otherwise the call returns without telling the listener or reporting.
        if (codeId.isEmpty()) {
            Log.d("NativeAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        // Taken before the request so every later report can append now minus this time. For
        // example, an exposure 1500 ms after this point appends 1500 to adType.
        final Date createTime = new Date();
        // Must be cleared before loadAD so that this request's first failure can proceed the
        // chain.
        qqHandled = false;
        // A height of 0 or less is sent as -2, so (300, 0) becomes ADSize(300, -2). A positive
        // height and any width pass through unchanged.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, height > 0 ? height : -2), codeId, new QqNativeExpressListener(adNetwork, listener, activity, positionId, callType, adType, createTime, nextStep, adContainer));
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // The video options only matter for video ads. onADLoaded attaches a media listener only
        // when the bound data has pattern type 2.
        nativeExpressAD.setVideoPlayPolicy(1);
        // Requests a single ad; onADLoaded uses only list.get(0).
        nativeExpressAD.loadAD(1);
    }

    /**
     * Reports under network code 1 through TtFeedListener. It has the same empty-code-id fallback
     * and handled-flag reset as the other loaders.
     */
    public static void loadTtAd(final String adType, final String callType, final String positionId, String codeId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, NextStep nextStep) {
        if (codeId.isEmpty()) {
            Log.d("NativeAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        final Date createTime = new Date();
        ttHandled = false;
        // Asks for exactly one ad at an express size of width by height, with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setExpressViewAcceptedSize(width, height).setAdCount(1).build();
        // The native loader is built from the application context. The activity itself travels in
        // the listener, which uses it for the dislike callback and for reporting.
        TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext()).loadNativeExpressAd(adSlot, new TtFeedListener(nextStep, listener, activity, positionId, callType, adType, createTime, adContainer));
    }

    public static boolean isTtHandled() {
        return ttHandled;
    }

    /**
     * Stores b and returns the stored value, so the result always equals b.
     */
    public static boolean setTtHandled(boolean b) {
        ttHandled = b;
        return ttHandled;
    }

    /**
     * Reports under network code 3. Unlike the other paths, this one never adds a view to
     * adContainer; onNativeLoad registers the container for interaction instead.
     */
    public static void loadBaiduAd(final String adType, String callType, final String positionId, String codeId, final int w, final int h, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, NextStep nextStep) {
        if (codeId.isEmpty()) {
            Log.d("NativeAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        final Date createTime = new Date();
        baiduHandled = false;
        // Fixed request extras with a download confirm policy of 1. None of the method's arguments
        // feed into them.
        RequestParameters rp = new RequestParameters.Builder().downloadAppConfirmPolicy(1).addExtra("", "1").addExtra("", "这是小说的名称1/这是小说的名称2/这是小说的名称3").addExtra("page_title", "").addExtra("page_content_id", "").addExtra("page_content_category", "一级分类/二级分类").addExtra("page_content_label", "").build();
        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduFeedListener(adContainer, listener, activity, positionId, callType, adType, createTime, nextStep);
        // A new BaiduNativeManager is made per call and bound to this code id.
        new BaiduNativeManager(activity, codeId).loadFeedAd(rp, feedAdListener);
    }

    public static boolean isQqHandled() {
        return qqHandled;
    }

    public static boolean setQqHandled(boolean b) {
        qqHandled = b;
        return qqHandled;
    }

    /**
     * The code id is turned into a long by ValueUtils.getLong for KsScene. Events are reported
     * under network code 5.
     */
    public static void loadKsAd(final String adType, final String callType, final String positionId, String codeId, int width, int height, final Activity activity, final ViewGroup adContainer, final AdManager.IFeedAdLoadListener listener, NextStep nextStep) {
        if (codeId.isEmpty()) {
            Log.d("NativeAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        final Date createTime = new Date();
        ksHandled = false;
        // Asks for up to three ads at the given size, but onFeedAdLoad places only the first one.
        KsScene scene = new KsScene.Builder(ValueUtils.getLong(codeId)).width(width).height(height).adNum(3).build();
        KsLoadManager.FeedAdListener feedAdLoadListener = new KsFeedListener(nextStep, listener, activity, positionId, callType, adType, createTime, adContainer);
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, feedAdLoadListener);
    }

    public static boolean isBaiduHandled() {
        return baiduHandled;
    }

    public static boolean setBaiduHandled(boolean b) {
        baiduHandled = b;
        return baiduHandled;
    }

    public static boolean isKsHandled() {
        return ksHandled;
    }

    public static boolean setKsHandled(boolean b) {
        ksHandled = b;
        return ksHandled;
    }

    /**
     * Walks the recorded ads and calls destroy on TTNativeExpressAd and NativeExpressADView
     * entries. The list is then cleared whatever the entry types, so AdManager.nvs is empty
     * afterwards.
     */
    public static void destroyAds() {
        // Empty list: there is nothing to destroy and the clear below is skipped.
        if (AdManager.nvs.size() == 0) {
            return;
        }
        for (NativeView nv : AdManager.nvs) {
            if (nv.ad instanceof TTNativeExpressAd) {
                TTNativeExpressAd ad = (TTNativeExpressAd) nv.ad;
                ad.destroy();
            } else if (nv.ad instanceof NativeExpressADView) {
                NativeExpressADView ad2 = (NativeExpressADView) nv.ad;
                ad2.destroy();
            } else if (nv.ad instanceof NativeResponse) {
                NativeResponse ad3 = (NativeResponse) nv.ad;
            } else if (nv.ad instanceof KsFeedAd) {
                KsFeedAd ad4 = (KsFeedAd) nv.ad;
            }
        }
        // Clearing after the loop drops every NativeView, so a second call returns at the size
        // check.
        AdManager.nvs.clear();
    }

    /**
     * Receives the TTAdNative load result for one request. It keeps the request context in final
     * fields so the nested interaction listener can report against the same position, call type
     * and start time.
     */
    public static final class TtFeedListener implements TTAdNative.NativeExpressAdListener {
        public final Activity activity;
        public final String adType;
        public final String callType;
        public final ViewGroup container;
        public final AdManager.IFeedAdLoadListener listener;
        public final NextStep nextStep;
        public final String positionId;
        public final Date requestTime;

        public TtFeedListener(NextStep nextStep, AdManager.IFeedAdLoadListener listener, Activity activity, String positionId, String callType, String adType, Date requestTime, ViewGroup container) {
            this.nextStep = nextStep;
            this.listener = listener;
            this.activity = activity;
            this.positionId = positionId;
            this.callType = callType;
            this.adType = adType;
            this.requestTime = requestTime;
            this.container = container;
        }

        @Override
        public void onError(int i, String s) {
            Log.d("NativeAd", "loadNativeExpressAd_1_onError_" + i + ":" + s);
            if (this.nextStep != null) {
                if (!NativeAdLoader.isTtHandled()) {
                    NativeAdLoader.setTtHandled(true);
                    this.nextStep.proceed();
                }
            } else if (!NativeAdLoader.flag[0]) {
                NativeAdLoader.flag[0] = true;
                this.listener.onAdFail(i + ":" + s);
                // The last argument is adType followed directly by the elapsed milliseconds. For
                // example, "feed" and 820 ms give "feed820".
                AdReporter.report(this.activity, this.positionId, 1, "", i + "" + s, this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                return;
            }
            // Reached after proceeding, or when flag[0] was already set, so the failure is still
            // logged to AdReporter.
            AdReporter.report(this.activity, this.positionId, 1, "", i + "" + s, this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            Log.d("NativeAd", "loadNativeExpressAd_1_onNativeExpressAdLoad");
            if (list == null || list.size() == 0) {
                if (this.nextStep != null) {
                    if (!NativeAdLoader.isTtHandled()) {
                        NativeAdLoader.setTtHandled(true);
                        this.nextStep.proceed();
                    }
                } else if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    this.listener.onAdFail("");
                    AdReporter.report(this.activity, this.positionId, 1, "", "", this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                    return;
                }
                AdReporter.report(this.activity, this.positionId, 1, "", "", this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                return;
            }
            // The slot asked for one ad, so only the first element is used.
            TTNativeExpressAd mTTAd = list.get(0);
            // The interaction listener is set before render() so that the render callbacks, which
            // place the view, have a receiver.
            mTTAd.setExpressInteractionListener(new TtExpressInteractionListener(this, mTTAd));
            // Only onSelected reaches the caller, as onAdDismiss; cancel, refuse and show are just
            // logged.
            mTTAd.setDislikeCallback(this.activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    Log.d("NativeAd", "loadNativeExpressAd_1_onSelected");
                    TtFeedListener.this.listener.onAdDismiss();
                }

                @Override
                public void onCancel() {
                    Log.d("NativeAd", "loadNativeExpressAd_1_onCancel");
                }

                @Override
                public void onRefuse() {
                    Log.d("NativeAd", "loadNativeExpressAd_1_onRefuse");
                }

                @Override
                public void onShow() {
                    Log.d("NativeAd", "loadNativeExpressAd_1_onShow");
                }
            });
            // The download listener is attached only when the interaction type equals 4. All of
            // its callbacks only log.
            if (mTTAd.getInteractionType() == 4) {
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    // Tracks whether a download-active callback has arrived since the last idle
                    // callback; nothing outside this listener reads it.
                    public boolean downloadActive = false;

                    @Override
                    public void onIdle() {
                        Log.d("NativeAd", "loadNativeExpressAd_1_onIdle");
                        this.downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("NativeAd", "loadNativeExpressAd_1_onDownloadActive");
                        if (!this.downloadActive) {
                            this.downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("NativeAd", "loadNativeExpressAd_1_onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("NativeAd", "loadNativeExpressAd_1_onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("NativeAd", "loadNativeExpressAd_1_onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("NativeAd", "loadNativeExpressAd_1_onInstalled");
                    }
                });
            }
            // Rendering leads to onRenderSuccess or onRenderFail in TtExpressInteractionListener.
            // Nothing is shown or recorded until then.
            mTTAd.render();
        }

        /**
         * Carries the owning TtFeedListener explicitly and reads all request context through it.
         * It also holds the ad so the rendered view can be recorded with it.
         */
        public class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
            public final TTNativeExpressAd ad;
            public final TtFeedListener feedListener;

            public TtExpressInteractionListener(TtFeedListener who, TTNativeExpressAd ad) {
                this.feedListener = who;
                this.ad = ad;
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d("NativeAd", "loadNativeExpressAd_1_onAdClicked");
                if (TtSwitchConfig.callbackEnabled) {
                    this.feedListener.listener.onAdClicked();
                }
                if (!NativeAdLoader.flag[2]) {
                    NativeAdLoader.flag[2] = true;
                    AdReporter.report(this.feedListener.activity, this.feedListener.positionId, 1, "", "", this.feedListener.callType, this.feedListener.adType + "" + (new Date().getTime() - this.feedListener.requestTime.getTime()));
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("NativeAd", "loadNativeExpressAd_1_onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("NativeAd", "loadNativeExpressAd_1_onRenderFail_" + code + ":" + msg);
                if (this.feedListener.nextStep != null) {
                    if (!NativeAdLoader.isTtHandled()) {
                        NativeAdLoader.setTtHandled(true);
                        this.feedListener.nextStep.proceed();
                    }
                } else if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    this.feedListener.listener.onAdFail(code + ":" + msg);
                    AdReporter.report(this.feedListener.activity, this.feedListener.positionId, 1, "", code + ":" + msg, this.feedListener.callType, this.feedListener.adType + ",1_" + (new Date().getTime() - this.feedListener.requestTime.getTime()));
                    return;
                }
                AdReporter.report(this.feedListener.activity, this.feedListener.positionId, 1, "", code + ":" + msg, this.feedListener.callType, this.feedListener.adType + ",1_" + (new Date().getTime() - this.feedListener.requestTime.getTime()));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("NativeAd", "loadNativeExpressAd_1_onRenderSuccess");
                NativeView nv = new NativeView();
                if (this.feedListener.container != null) {
                    this.feedListener.container.addView(view);
                }
                nv.ad = this.ad;
                nv.view = view;
                AdManager.nvs.add(nv);
                if (TtSwitchConfig.callbackEnabled) {
                    // Exposure is reported at render success rather than at onAdShow. The report
                    // is skipped if an earlier exposure or failure has already set flag[0].
                    this.feedListener.listener.onAdExposure();
                }
                if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    AdReporter.report(this.feedListener.activity, this.feedListener.positionId, 1, "", "", this.feedListener.callType, this.feedListener.adType + "" + (new Date().getTime() - this.feedListener.requestTime.getTime()));
                }
            }
        }
    }

    /**
     * Receives the KsLoadManager feed result for one request and keeps its context for
     * KsInteractionListener.
     */
    public static final class KsFeedListener implements KsLoadManager.FeedAdListener {
        public final Activity activity;
        public final String adType;
        public final String callType;
        public final ViewGroup container;
        public final AdManager.IFeedAdLoadListener listener;
        public final NextStep nextStep;
        public final String positionId;
        public final Date requestTime;

        public KsFeedListener(NextStep nextStep, AdManager.IFeedAdLoadListener listener, Activity activity, String positionId, String callType, String adType, Date requestTime, ViewGroup container) {
            this.nextStep = nextStep;
            this.listener = listener;
            this.activity = activity;
            this.positionId = positionId;
            this.callType = callType;
            this.adType = adType;
            this.requestTime = requestTime;
            this.container = container;
        }

        @Override
        public void onError(int i, String s) {
            Log.d("NativeAd", "loadNativeExpressAd_5_onError_" + i + ":" + s);
            if (this.nextStep != null) {
                if (!NativeAdLoader.isKsHandled()) {
                    NativeAdLoader.setKsHandled(true);
                    this.nextStep.proceed();
                }
            } else if (!NativeAdLoader.flag[0]) {
                NativeAdLoader.flag[0] = true;
                this.listener.onAdFail(i + ":" + s);
                AdReporter.report(this.activity, this.positionId, 5, "", i + "" + s, this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                return;
            }
            AdReporter.report(this.activity, this.positionId, 5, "", i + "" + s, this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
        }

        @Override
        public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
            Log.d("NativeAd", "loadNativeExpressAd_5_onFeedAdLoad");
            if (list == null || list.isEmpty()) {
                if (this.nextStep != null) {
                    if (!NativeAdLoader.isKsHandled()) {
                        NativeAdLoader.setKsHandled(true);
                        this.nextStep.proceed();
                    }
                } else if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    this.listener.onAdFail("");
                    AdReporter.report(this.activity, this.positionId, 5, "", "", this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                    return;
                }
                AdReporter.report(this.activity, this.positionId, 5, "", "", this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                return;
            }
            KsFeedAd ad = list.get(0);
            // Set before the view is requested so that show and click events reach
            // KsInteractionListener.
            ad.setAdInteractionListener(new KsInteractionListener(this));
            View view = ad.getFeedView(this.activity);
            // ViewGroup.addView throws IllegalStateException for a child that already has a
            // parent, so such a view is skipped. A null or already-attached view is neither added
            // nor recorded, and nothing is reported or proceeded.
            if (view != null && view.getParent() == null) {
                if (this.container != null) {
                    this.container.addView(view);
                }
                NativeView nv = new NativeView();
                nv.ad = ad;
                nv.view = view;
                AdManager.nvs.add(nv);
            }
        }

        /**
         * Forwards show, click and dislike events for one KsFeedAd, reading request context from
         * the owning KsFeedListener.
         */
        public class KsInteractionListener implements KsFeedAd.AdInteractionListener {
            public final KsFeedListener ksListener;

            public KsInteractionListener(KsFeedListener listener) {
                this.ksListener = listener;
            }

            @Override
            public void onAdClicked() {
                Log.d("NativeAd", "loadNativeExpressAd_5_onAdClicked");
                if (KsSwitchConfig.callbackEnabled) {
                    this.ksListener.listener.onAdClicked();
                }
                if (!NativeAdLoader.flag[2]) {
                    NativeAdLoader.flag[2] = true;
                    AdReporter.report(this.ksListener.activity, this.ksListener.positionId, 5, "", "", this.ksListener.callType, this.ksListener.adType + "" + (new Date().getTime() - this.ksListener.requestTime.getTime()));
                }
            }

            @Override
            public void onAdShow() {
                Log.d("NativeAd", "loadNativeExpressAd_5_onAdShow");
                if (KsSwitchConfig.callbackEnabled) {
                    this.ksListener.listener.onAdExposure();
                }
                if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    AdReporter.report(this.ksListener.activity, this.ksListener.positionId, 5, "", "", this.ksListener.callType, this.ksListener.adType + "" + (new Date().getTime() - this.ksListener.requestTime.getTime()));
                }
            }

            @Override
            public void onDislikeClicked() {
                Log.d("NativeAd", "loadNativeExpressAd_5_onDislikeClicked");
                this.ksListener.listener.onAdDismiss();
            }
        }
    }

    /**
     * Receives the Baidu feed result and failure for one request. Its constructor takes the
     * container first and the NextStep last, unlike the other listeners.
     */
    public static final class BaiduFeedListener implements BaiduNativeManager.FeedAdListener {
        public final Activity activity;
        public final String adType;
        public final String callType;
        public final ViewGroup container;
        public final AdManager.IFeedAdLoadListener listener;
        public final NextStep nextStep;
        public final String positionId;
        public final Date requestTime;

        public BaiduFeedListener(ViewGroup container, AdManager.IFeedAdLoadListener listener, Activity activity, String positionId, String callType, String adType, Date requestTime, NextStep nextStep) {
            this.container = container;
            this.listener = listener;
            this.activity = activity;
            this.positionId = positionId;
            this.callType = callType;
            this.adType = adType;
            this.requestTime = requestTime;
            this.nextStep = nextStep;
        }

        @Override
        public void onLpClosed() {
            Log.d("NativeAd", "loadNativeExpressAd_3_onLpClosed");
            this.listener.onAdDismiss();
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            Log.d("NativeAd", "loadNativeExpressAd_3_onNativeFail_BD:" + errorCode.name());
            if (this.nextStep != null) {
                if (!NativeAdLoader.isBaiduHandled()) {
                    NativeAdLoader.setBaiduHandled(true);
                    this.nextStep.proceed();
                }
            } else if (!NativeAdLoader.flag[0]) {
                NativeAdLoader.flag[0] = true;
                this.listener.onAdFail(errorCode.name() + "");
                AdReporter.report(this.activity, this.positionId, 3, "", errorCode.name() + "", this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
                return;
            }
            AdReporter.report(this.activity, this.positionId, 3, "", errorCode.name() + "", this.callType, this.adType + "" + (new Date().getTime() - this.requestTime.getTime()));
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            Log.d("NativeAd", "loadNativeExpressAd_3_onNativeLoad");
            NativeResponse ad = list.get(0);
            NativeView nv = new NativeView();
            nv.ad = ad;
            // The recorded view is the response's web view, and nothing is added to the container
            // here.
            nv.view = ad.getWebView();
            AdManager.nvs.add(nv);
            // Binding the container is what routes exposure and click events to
            // BaiduInteractionListener.
            ad.registerViewForInteraction(this.container, new BaiduInteractionListener(this));
            // Privacy and permission events are only logged.
            ad.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
                @Override
                public void onADPrivacyClick() {
                    Log.d("NativeAd", "loadNativeExpressAd_3_onADPrivacyClick");
                }

                @Override
                public void onADPermissionShow() {
                    Log.d("NativeAd", "loadNativeExpressAd_3_onADPermissionShow");
                }

                @Override
                public void onADPermissionClose() {
                    Log.d("NativeAd", "loadNativeExpressAd_3_onADPermissionClose");
                }
            });
        }

        @Override
        public void onVideoDownloadSuccess() {
            Log.d("NativeAd", "loadNativeExpressAd_3_onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Log.d("NativeAd", "loadNativeExpressAd_3_onVideoDownloadFailed");
        }

        /**
         * Handles exposure and click for one NativeResponse, using the owning BaiduFeedListener
         * for context and BaiduConfig.callbackEnabled as the callback switch.
         */
        public class BaiduInteractionListener implements NativeResponse.AdInteractionListener {
            public final BaiduFeedListener feedListener;

            public BaiduInteractionListener(BaiduFeedListener who) {
                this.feedListener = who;
            }

            @Override
            public void onAdClick() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onAdClick");
                if (BaiduConfig.callbackEnabled) {
                    this.feedListener.listener.onAdClicked();
                }
                if (!NativeAdLoader.flag[2]) {
                    NativeAdLoader.flag[2] = true;
                    AdReporter.report(this.feedListener.activity, this.feedListener.positionId, 3, "", "", this.feedListener.callType, this.feedListener.adType + "" + (new Date().getTime() - this.feedListener.requestTime.getTime()));
                }
            }

            @Override
            public void onAdUnionClick() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onAdUnionClick");
            }

            @Override
            public void onADExposed() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onADExposed");
                if (BaiduConfig.callbackEnabled) {
                    this.feedListener.listener.onAdExposure();
                }
                if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    AdReporter.report(this.feedListener.activity, this.feedListener.positionId, 3, "", "", this.feedListener.callType, this.feedListener.adType + "" + (new Date().getTime() - this.feedListener.requestTime.getTime()));
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
                Log.d("NativeAd", "loadNativeExpressAd_3_onADExposureFailed");
            }

            @Override
            public void onADStatusChanged() {
                Log.d("NativeAd", "loadNativeExpressAd_3_onADStatusChanged");
            }
        }
    }

    /**
     * Receives NativeExpressAD events for one request. Unlike the other listeners, its network
     * code is not fixed but comes from the from field.
     */
    public static final class QqNativeExpressListener implements NativeExpressAD.NativeExpressADListener {
        public final Activity activity;
        public final String adType;
        public final String callType;
        public final ViewGroup container;
        /**
         * Caller-supplied network code. It is the report code, appears in the report's last field,
         * and chooses GdtSwitch when it equals 2 and ClickConfig otherwise.
         */
        public final int from;
        public final AdManager.IFeedAdLoadListener listener;
        public final NextStep nextStep;
        public final String positionId;
        public final Date requestTime;

        public QqNativeExpressListener(int from, AdManager.IFeedAdLoadListener listener, Activity activity, String positionId, String callType, String adType, Date requestTime, NextStep nextStep, ViewGroup container) {
            this.from = from;
            this.listener = listener;
            this.activity = activity;
            this.positionId = positionId;
            this.callType = callType;
            this.adType = adType;
            this.requestTime = requestTime;
            this.nextStep = nextStep;
            this.container = container;
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onNoAD_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
            if (this.nextStep != null) {
                if (!NativeAdLoader.isQqHandled()) {
                    NativeAdLoader.setQqHandled(true);
                    this.nextStep.proceed();
                }
            } else if (!NativeAdLoader.flag[0]) {
                NativeAdLoader.flag[0] = true;
                this.listener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                AdReporter.report(this.activity, this.positionId, this.from, "", adError.getErrorCode() + "" + adError.getErrorMsg(), this.callType, this.adType + "" + this.from + "" + (new Date().getTime() - this.requestTime.getTime()));
                return;
            }
            AdReporter.report(this.activity, this.positionId, this.from, "", adError.getErrorCode() + "" + adError.getErrorMsg(), this.callType, this.adType + "" + this.from + "" + (new Date().getTime() - this.requestTime.getTime()));
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onADLoaded");
            NativeExpressADView ad = list.get(0);
            // The video media listener is attached only for pattern type 2 ads.
            if (ad.getBoundData().getAdPatternType() == 2) {
                ad.setMediaListener(new QqMediaListener(this));
            }
            ad.render();
            if (this.container != null) {
                this.container.addView(ad);
            }
            NativeView nv = new NativeView();
            nv.ad = ad;
            nv.view = ad;
            AdManager.nvs.add(nv);
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onRenderSuccess");
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onADExposure");
            // from 2 reads GdtSwitch.callbackEnabled and any other value reads
            // ClickConfig.callbackEnabled. The report below still runs once whatever the switch
            // says.
            if (this.from == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled) {
                this.listener.onAdExposure();
            }
            if (!NativeAdLoader.flag[0]) {
                NativeAdLoader.flag[0] = true;
                AdReporter.report(this.activity, this.positionId, this.from, "", "", this.callType, this.adType + "" + this.from + "" + (new Date().getTime() - this.requestTime.getTime()));
            }
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onADClicked");
            if (this.from == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled) {
                this.listener.onAdClicked();
            }
            if (!NativeAdLoader.flag[2]) {
                NativeAdLoader.flag[2] = true;
                AdReporter.report(this.activity, this.positionId, this.from, "", "", this.callType, this.adType + "" + this.from + "" + (new Date().getTime() - this.requestTime.getTime()));
            }
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            // Both this and onADCloseOverlay call onAdDismiss, so one ad can trigger it twice.
            Log.d("NativeAd", "loadNativeExpressAd_2_onADClosed");
            this.listener.onAdDismiss();
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {
            Log.d("NativeAd", "loadNativeExpressAd_2_onADCloseOverlay");
            this.listener.onAdDismiss();
        }

        /**
         * Relays video events for one NativeExpressADView, with the owning QqNativeExpressListener
         * supplying the listener, network code and timing.
         */
        public class QqMediaListener implements NativeExpressMediaListener {
            public final QqNativeExpressListener qqListener;

            public QqMediaListener(QqNativeExpressListener listener) {
                this.qqListener = listener;
            }

            @Override
            public void onVideoInit(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoInit");
            }

            @Override
            public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoLoading");
            }

            @Override
            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoReady");
                this.qqListener.listener.onVideoReady();
            }

            @Override
            public void onVideoStart(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoStart");
            }

            @Override
            public void onVideoPause(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoPause");
            }

            @Override
            public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoComplete");
                if (this.qqListener.from == 2 ? GdtSwitch.callbackEnabled : ClickConfig.callbackEnabled) {
                    this.qqListener.listener.onVideoComplete();
                }
                if (!NativeAdLoader.flag[1]) {
                    NativeAdLoader.flag[1] = true;
                    AdReporter.report(this.qqListener.activity, this.qqListener.positionId, this.qqListener.from, "", "", this.qqListener.callType, this.qqListener.adType + "" + this.qqListener.from + "" + (new Date().getTime() - this.qqListener.requestTime.getTime()));
                }
            }

            @Override
            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoError_" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                if (this.qqListener.nextStep != null) {
                    if (!NativeAdLoader.isQqHandled()) {
                        NativeAdLoader.setQqHandled(true);
                        this.qqListener.nextStep.proceed();
                    }
                } else if (!NativeAdLoader.flag[0]) {
                    NativeAdLoader.flag[0] = true;
                    this.qqListener.listener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                    AdReporter.report(this.qqListener.activity, this.qqListener.positionId, this.qqListener.from, "", adError.getErrorCode() + ":" + adError.getErrorMsg(), this.qqListener.callType, this.qqListener.adType + "," + this.qqListener.from + "_" + (new Date().getTime() - this.qqListener.requestTime.getTime()));
                    return;
                }
                AdReporter.report(this.qqListener.activity, this.qqListener.positionId, this.qqListener.from, "", adError.getErrorCode() + ":" + adError.getErrorMsg(), this.qqListener.callType, this.qqListener.adType + "," + this.qqListener.from + "_" + (new Date().getTime() - this.qqListener.requestTime.getTime()));
            }

            @Override
            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoPageClose");
            }

            @Override
            public void onVideoCached(NativeExpressADView nativeExpressADView) {
                Log.d("NativeAd", "loadNativeExpressAd_2_onVideoCached");
            }
        }
    }
}
