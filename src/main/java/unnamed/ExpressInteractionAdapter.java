/*
 * Handles render and click events for one express banner, using the request context held by its
 * ExpressAdLoadListener. A successful render puts the ad view into the container and counts as the
 * exposure, while a render failure follows the same fallback-or-fail rule as the load errors.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mirinor.ad_lib.report.AdReporter;

import java.util.Date;

public class ExpressInteractionAdapter implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressAdLoadListener loadListener;

    public ExpressInteractionAdapter(final ExpressAdLoadListener expressAdLoadListener) {
        this.loadListener = expressAdLoadListener;
    }

    /**
     * Replaces whatever the container holds with the rendered view; forwarding onAdExposure
     * depends on ExposureConfig.forwardCallbacks, but the first-exposure report runs either way.
     */
    public void onRenderSuccess(View view, float width, float height) {
        Log.d("BannerAd", "loadBannerAd_1_onRenderSuccess");
        this.loadListener.container.removeAllViews();
        this.loadListener.container.addView(view);
        if (ExposureConfig.forwardCallbacks) {
            this.loadListener.listener.onAdExposure();
        }
        if (!BannerAdLoader.reportedFlags[0]) {
            BannerAdLoader.reportedFlags[0] = true;
            AdReporter.report(this.loadListener.activity, this.loadListener.appId, 1, "", "", this.loadListener.placementId, this.loadListener.logPrefix + "" + (new Date().getTime() - this.loadListener.startTime.getTime()));
        }
    }

    public void onRenderFail(View view, String msg, int code) {
        Log.d("BannerAd", "loadBannerAd_1_onRenderFail_" + code + ":" + msg);
        // A render failure can proceed to nextStep only if no earlier load error has already set
        // ttFallback for this attempt.
        if (this.loadListener.nextStep != null) {
            if (!BannerAdLoader.getTtFallback()) {
                BannerAdLoader.setTtFallback(true);
                this.loadListener.nextStep.proceed();
            }
        } else if (!BannerAdLoader.reportedFlags[0]) {
            BannerAdLoader.reportedFlags[0] = true;
            this.loadListener.listener.onAdFail(code + ":" + msg);
            // Unlike the other handlers, the timing text here puts ",1_" before the milliseconds:
            // prefix "p" and 300 ms give "p,1_300".
            AdReporter.report(this.loadListener.activity, this.loadListener.appId, 1, "", code + ":" + msg, this.loadListener.placementId, this.loadListener.logPrefix + ",1_" + (new Date().getTime() - this.loadListener.startTime.getTime()));
            return;
        }
        AdReporter.report(this.loadListener.activity, this.loadListener.appId, 1, "", code + ":" + msg, this.loadListener.placementId, this.loadListener.logPrefix + ",1_" + (new Date().getTime() - this.loadListener.startTime.getTime()));
    }

    /**
     * onAdClicked is forwarded on every click when enabled, while the click report is sent once
     * across all loads through reportedFlags[2].
     */
    public void onAdClicked(View view, int type) {
        Log.d("BannerAd", "loadBannerAd_1_onAdClicked");
        if (ExposureConfig.forwardCallbacks) {
            this.loadListener.listener.onAdClicked();
        }
        if (!BannerAdLoader.reportedFlags[2]) {
            BannerAdLoader.reportedFlags[2] = true;
            AdReporter.report(this.loadListener.activity, this.loadListener.appId, 1, "", "", this.loadListener.placementId, this.loadListener.logPrefix + "" + (new Date().getTime() - this.loadListener.startTime.getTime()));
        }
    }

    public void onAdShow(View view, int type) {
        Log.d("BannerAd", "loadBannerAd_1_onAdShow");
    }
}
