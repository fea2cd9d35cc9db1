// Stand-in for Tencent GDT's UnifiedBannerView: an empty view whose load answers onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        // onNoAD waits until the view is attached (View.post); GDT's banner requests an ad.
        post(() -> { if (listener != null) listener.onNoAD(new AdError(AdError.NO_AD, "no ad")); });
    }

    public void destroy() {
        listener = null;
    }
}
