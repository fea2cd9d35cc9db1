/*
 * Loads native unified ads through NativeUnifiedAD and keeps them in the static ads list, which
 * serves as the registry of ads that may still be shown. showNativeUnifiedAd accepts only data
 * found there, and destroyAll destroys and forgets every entry. A load failure, including an empty
 * result, is logged, reported once through the shared reportedFlags[0], and then passed to
 * nextStep or, at the end of the chain, to the listener.
 */
package com.mirinor.ad_lib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mirinor.ad_lib.report.AdReporter;
import com.mirinor.mob.AdManager;
import com.mirinor.mob.bean.NativeShowRequest;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Loads self-rendered (native unified) ads through the GDT SDK and shows them in the caller's containers. */
public class NativeExpressLoader {
    // Index 0 marks an exposure or failure as reported, index 2 a click.
    public static boolean[] reportedFlags = new boolean[]{false, false, false};
    /** Ads loaded and not yet destroyed. */
    public static final List<NativeUnifiedADData> ads = new ArrayList<>();

    public static void loadNativeBySdk(final int channel, final String logPrefix, final String placementId, final String appId, String codeId,
                                       int width, final Activity activity, final AdManager.INativeAdLoadListener listener,
                                       final AdLoadHelper.NextStep nextStep) {
        final Date date = new Date();
        new NativeUnifiedAD(activity, codeId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> loaded) {
                if (loaded == null || loaded.isEmpty()) {
                    // An empty result goes through onNoAD with AdError.NO_AD, so it takes the same
                    // report-and-fallback path as an SDK failure.
                    onNoAD(new AdError(AdError.NO_AD, "empty"));
                    return;
                }
                // Loaded ads are kept until destroyAll, and a successful load calls nothing on the
                // listener.
                ads.addAll(loaded);
            }

            @Override
            public void onNoAD(AdError error) {
                String msg = error.getErrorCode() + error.getErrorMsg();
                Log.d("NativeAd", "loadNativeAd_" + channel + "_fail_" + msg);
                if (!reportedFlags[0]) {
                    reportedFlags[0] = true;
                    // The info text is the prefix, channel and elapsed milliseconds run together,
                    // as in DrawFeedLoader.fail.
                    AdReporter.report(activity, appId, channel, "", msg, placementId, logPrefix + channel + (new Date().getTime() - date.getTime()));
                }
                if (nextStep != null) {
                    nextStep.proceed();
                } else {
                    listener.onAdFail(msg);
                }
            }
        }).loadData(1);
    }

    /** Puts the caller's ad views (custom container, media view) into the GDT container for the loaded ad. */
    public static void showNativeUnifiedAd(Activity activity, NativeUnifiedADData data, NativeShowRequest request, NativeAdContainer nativeAdContainer,
                                           View customAdvertisingContainer, MediaView customMediaView, boolean bdExposure,
                                           AdManager.IAdLoadListener listener) {
        // contains compares with equals over the list, so data that destroyAll has cleared, or
        // that was never loaded here, is refused with "no ad".
        if (data == null || !ads.contains(data)) {
            listener.onAdFail("no ad");
            return;
        }
        // The container is cleared before adding, so repeated shows don't stack views.
        nativeAdContainer.removeAllViews();
        if (customAdvertisingContainer != null) {
            // A View can have only one parent, and addView throws IllegalStateException for a
            // child that already has one. The view is therefore detached from its current parent
            // first.
            if (customAdvertisingContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) customAdvertisingContainer.getParent()).removeView(customAdvertisingContainer);
            }
            nativeAdContainer.addView(customAdvertisingContainer);
        }
    }

    public static void destroyAll() {
        // Each ad is destroyed before the list is cleared, so no destroyed ad stays listed as
        // showable.
        for (NativeUnifiedADData ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }
}
