/*
 * Loads one banner into a caller's ViewGroup from one of three ad SDKs, each with its own load
 * method, and records every ad object it creates in adList so destroyAll can release them. Each
 * load method returns early, or hands off to nextStep, when codeId is empty; otherwise it clears
 * the container, starts the SDK load and reacts in callbacks. A failure either calls
 * nextStep.proceed once, guarded by that SDK's fallback flag, or, without a nextStep, reports a
 * single onAdFail. All state is static, so reportedFlags and the fallback flags are shared by
 * every load.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.Ad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BannerAdLoader {
    // Index 0 marks an exposure or failure as reported, index 2 a click.
    public static boolean[] reportedFlags = new boolean[]{false, false, false};
    /**
     * Every banner object created by the three loaders is appended here, including the express ad
     * added by ExpressAdLoadListener; destroyAll empties it.
     */
    public static final List<Ad> adList = new ArrayList<>();
    /**
     * Per-SDK guards that are set true once an attempt has fallen back or shown, so a later
     * failure or timeout does not call nextStep.proceed a second time; each load method sets its
     * own flag back to false before loading.
     */
    public static boolean ttFallback = false;
    public static boolean gdtFallback = false;
    public static boolean baiduFallback = false;

    // Full screen width with a 6.4:1 banner aspect ratio.
    public static FrameLayout.LayoutParams buildBannerLayoutParams(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // For a display 1080 pixels wide this gives 1080 / 6.4 = 168.75, rounded to a height of
        // 169.
        return new FrameLayout.LayoutParams(width, Math.round(width / 6.4F));
    }

    /**
     * Requests one express banner through TTAdSdk; the result arrives in ExpressAdLoadListener,
     * which renders the ad, so nothing is added to viewGroup here. date marks the start from which
     * the listener computes the elapsed milliseconds it reports.
     */
    public static void loadTtBanner(final String logPrefix, final String placementId, final String appId, String codeId, int width, final Activity activity, final ViewGroup viewGroup, final AdManager.IBannerAdLoadListener iBannerAdLoadListener, final com.mirinor.ad_lib.AdLoadHelper.NextStep nextStep) {
        final AdSlot build;
        final Date date = new Date();
        // An empty codeId means no request is made: with a nextStep the chain moves on, otherwise
        // the method returns without calling the listener at all.
        if (codeId.isEmpty()) {
            Log.d("BannerAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        // Cleared first so that the guard applies to this attempt's callbacks.
        ttFallback = false;
        viewGroup.removeAllViews();
        // Asks for a single ad sized to the given width, with 0 passed as the height.
        build = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) width, (float) 0).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(build, new ExpressAdLoadListener(nextStep, iBannerAdLoadListener, activity, appId, placementId, logPrefix, date, viewGroup));
    }

    /**
     * Creates a UnifiedBannerView, attaches it to viewGroup at full-width banner size and starts
     * loading, with its listener forwarding exposure, click, close and failure events. channel
     * chooses the switch that gates forwarding (GdtSwitch.forwardCallbacks for channel 2,
     * ClickConfig.forwardCallbacks otherwise) and is also the channel number sent with each
     * report.
     */
    public static void loadGdtBanner(final int channel, final String logPrefix, final String placementId, final String appId, String codeId, final Activity activity, final ViewGroup viewGroup, final AdManager.IBannerAdLoadListener iBannerAdLoadListener, final com.mirinor.ad_lib.AdLoadHelper.NextStep nextStep) {
        final UnifiedBannerView unifiedBannerView;
        final Date date = new Date();
        // Same empty-codeId handling as loadTtBanner.
        if (codeId.isEmpty()) {
            Log.d("BannerAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        gdtFallback = false;
        viewGroup.removeAllViews();
        unifiedBannerView = new UnifiedBannerView(activity, codeId, new UnifiedBannerADListener() {
            public void onADCloseOverlay() {
                Log.d("BannerAd", "loadBannerAd_2_onADCloseOverlay");
                iBannerAdLoadListener.onAdDismiss();
            }

            public void onADReceive() {
                Log.d("BannerAd", "loadBannerAd_2_onADReceive");
            }

            public void onADOpenOverlay() {
                Log.d("BannerAd", "loadBannerAd_2_onADOpenOverlay");
            }

            public void onADExposure() {
                Log.d("BannerAd", "loadBannerAd_2_onADExposure");
                if (channel == 2) {
                    if (GdtSwitch.forwardCallbacks) {
                        iBannerAdLoadListener.onAdExposure();
                    }
                } else if (ClickConfig.forwardCallbacks) {
                    iBannerAdLoadListener.onAdExposure();
                }
                // Only the first exposure or failure of any banner load is reported here, because
                // reportedFlags is static and shared.
                if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    // The last argument joins logPrefix, the channel and the elapsed milliseconds
                    // with no separator: prefix "p", channel 2 and 150 ms give "p2150".
                    com.mirinor.ad_lib.report.AdReporter.report(activity, appId, channel, "", "", placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
                }
            }

            // With a nextStep the first failure hands off and every failure is reported; without
            // one, the first failure calls onAdFail and reports, and any later failure only
            // reports.
            public void onNoAD(AdError adError) {
                Log.d("BannerAd", adError.getErrorCode() + ":" + adError.getErrorMsg());
                if (nextStep != null) {
                    if (!getGdtFallback()) {
                        setGdtFallback(true);
                        nextStep.proceed();
                    }
                } else if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    iBannerAdLoadListener.onAdFail(adError.getErrorCode() + ":" + adError.getErrorMsg());
                    com.mirinor.ad_lib.report.AdReporter.report(activity, appId, channel, "", adError.getErrorCode() + "" + adError.getErrorMsg(), placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
                    return;
                }
                com.mirinor.ad_lib.report.AdReporter.report(activity, appId, channel, "", adError.getErrorCode() + "" + adError.getErrorMsg(), placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
            }

            public void onADLeftApplication() {
                Log.d("BannerAd", "loadBannerAd_2_onADLeftApplication");
            }

            public void onADClicked() {
                Log.d("BannerAd", "loadBannerAd_2_onADClicked");
                if (channel == 2) {
                    if (GdtSwitch.forwardCallbacks) {
                        iBannerAdLoadListener.onAdClicked();
                    }
                } else if (ClickConfig.forwardCallbacks) {
                    iBannerAdLoadListener.onAdClicked();
                }
                // Clicks use their own slot, index 2, so a click is still reported once after an
                // exposure has set index 0.
                if (!reportedFlags[2]) {
                    reportedFlags[2] = true;
                    com.mirinor.ad_lib.report.AdReporter.report(activity, appId, channel, "", "", placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
                }
            }

            public void onADClosed() {
                Log.d("BannerAd", "loadBannerAd_2_onADClosed");
                iBannerAdLoadListener.onAdDismiss();
            }
        });
        viewGroup.removeAllViews();
        viewGroup.addView(unifiedBannerView, buildBannerLayoutParams(activity));
        unifiedBannerView.loadAD();
        // Tracked so destroyAll can call destroy on this view.
        Ad ad = new Ad();
        ad.ad = unifiedBannerView;
        adList.add(ad);
    }

    /**
     * Adds an AdView to viewGroup at once and settles the outcome through its listener plus a
     * timer posted on AdLoadHelper.handler. Reports from this method always use channel 3, and the
     * shared baiduFallback flag links the show callback, the failure callback and the timer.
     */
    public static void loadBaiduBanner(final String logPrefix, final String placementId, final String appId, String codeId, final Activity activity, final ViewGroup viewGroup, final AdManager.IBannerAdLoadListener iBannerAdLoadListener, final com.mirinor.ad_lib.AdLoadHelper.NextStep nextStep) {
        final AdView adView;
        final Date date = new Date();
        if (codeId.isEmpty()) {
            Log.d("BannerAd", "");
            if (nextStep != null) {
                nextStep.proceed();
                return;
            }
            return;
        }
        baiduFallback = false;
        viewGroup.removeAllViews();
        adView = new AdView(activity, codeId);
        adView.setListener(new AdViewListener() {
            public void onAdShow(JSONObject jSONObject) {
                Log.d("BannerAd", "loadBannerAd_3_onAdShow");
                // Setting the flag on show is what stops the delayed Runnable below from treating
                // this load as failed.
                baiduFallback = true;
                if (BaiduConfig.forwardCallbacks) {
                    iBannerAdLoadListener.onAdExposure();
                }
                if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    // Timing text here is logPrefix then the elapsed milliseconds, without a
                    // channel: prefix "p" and 420 ms give "p420".
                    com.mirinor.ad_lib.report.AdReporter.report(activity, appId, 3, "", "", placementId, logPrefix + "" + (new Date().getTime() - date.getTime()));
                }
            }

            public void onAdSwitch() {
                Log.d("BannerAd", "loadBannerAd_3_onAdSwitch");
            }

            public void onAdClick(JSONObject jSONObject) {
                Log.d("BannerAd", "loadBannerAd_3_onAdClick");
                if (BaiduConfig.forwardCallbacks) {
                    iBannerAdLoadListener.onAdClicked();
                }
                if (!reportedFlags[2]) {
                    reportedFlags[2] = true;
                    com.mirinor.ad_lib.report.AdReporter.report(activity, appId, 3, "", "", placementId, logPrefix + "" + (new Date().getTime() - date.getTime()));
                }
            }

            // Follows the same order as the onNoAD handler above; when it proceeds, the flag it
            // sets also keeps the timer from proceeding again.
            public void onAdFailed(String reason) {
                Log.d("BannerAd", "loadBannerAd_3_onAdFailed_" + reason);
                if (nextStep != null) {
                    if (!getBaiduFallback()) {
                        setBaiduFallback(true);
                        nextStep.proceed();
                    }
                } else if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    iBannerAdLoadListener.onAdFail("" + reason);
                    com.mirinor.ad_lib.report.AdReporter.report(activity, appId, 3, "", "" + reason, placementId, logPrefix + "" + (new Date().getTime() - date.getTime()));
                    return;
                }
                com.mirinor.ad_lib.report.AdReporter.report(activity, appId, 3, "", "" + reason, placementId, logPrefix + "" + (new Date().getTime() - date.getTime()));
            }

            public void onAdReady(AdView adView) {
                Log.d("BannerAd", "loadBannerAd_3_onAdReady");
            }

            public void onAdClose(JSONObject jSONObject) {
                Log.d("BannerAd", "loadBannerAd_3_onAdClose");
                iBannerAdLoadListener.onAdDismiss();
            }
        });
        viewGroup.addView(adView);
        // Treat the load as failed if nothing was shown within three seconds.
        com.mirinor.ad_lib.AdLoadHelper.handler.postDelayed(new Runnable() {
            public void run() {
                // The Runnable always runs; it acts only if neither onAdShow nor a failure with a
                // nextStep has set baiduFallback. Without a nextStep, an earlier onAdFailed leaves
                // the flag false, but reportedFlags[0] then keeps onAdFail from firing twice.
                if (!getBaiduFallback()) {
                    setBaiduFallback(true);
                    if (nextStep != null) {
                        nextStep.proceed();
                    } else if (!reportedFlags[0]) {
                        reportedFlags[0] = true;
                        iBannerAdLoadListener.onAdFail("");
                        com.mirinor.ad_lib.report.AdReporter.report(activity, appId, 3, "", "", placementId, logPrefix + "" + (new Date().getTime() - date.getTime()));
                    }
                }
            }
        }, 3000);
        Ad ad = new Ad();
        ad.ad = adView;
        adList.add(ad);
    }

    /**
     * Each setter returns the value it was given, so the call can be used inside an expression.
     */
    public static boolean setTtFallback(boolean b) {
        ttFallback = b;
        return b;
    }

    public static boolean getTtFallback() {
        return ttFallback;
    }

    public static boolean setGdtFallback(boolean b) {
        gdtFallback = b;
        return b;
    }

    public static boolean getGdtFallback() {
        return gdtFallback;
    }

    public static boolean setBaiduFallback(boolean b) {
        baiduFallback = b;
        return b;
    }

    public static boolean getBaiduFallback() {
        return baiduFallback;
    }

    /**
     * Returns the live list rather than a copy; ExpressAdLoadListener adds its ad through this.
     */
    public static List getAdList() {
        return adList;
    }

    /**
     * Calls destroy on each tracked object chosen by its runtime type, then clears the list; an
     * object of any other type is dropped without a call. Because the list is static, this
     * releases banners from every earlier load, not only the latest.
     */
    public static void destroyAll() {
        for (Ad ad : adList) {
            Object obj = ad.ad;
            if (obj instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) obj).destroy();
            } else if (obj instanceof UnifiedBannerView) {
                ((UnifiedBannerView) obj).destroy();
            } else if (obj instanceof AdView) {
                ((AdView) obj).destroy();
            }
        }
        adList.clear();
    }
}
