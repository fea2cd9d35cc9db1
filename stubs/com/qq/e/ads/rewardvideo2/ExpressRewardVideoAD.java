// Stand-in for Tencent GDT's ExpressRewardVideoAD: loadAD answers onError (no ad).
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class ExpressRewardVideoAD {
    private final ExpressRewardVideoAdListener listener;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setVolumeOn(boolean on) { }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(AdError.NO_AD, "no ad")));
    }

    /**
     * Shows nothing in this stub; GDT's plays the loaded video.
     */
    public void showAD(Activity activity) { }
}
