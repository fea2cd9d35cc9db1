// Stand-in for Tencent GDT's RewardVideoAD: loadAD answers onError (no ad); it never counts as shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(AdError.NO_AD, "no ad")));
    }

    public void showAD() { }

    /**
     * Always false in this stub; GDT's reports whether this ad was shown.
     */
    public boolean hasShown() { return false; }

    public long getExpireTimestamp() { return 0L; }
}
