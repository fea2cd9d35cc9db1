// Stand-in for Tencent GDT's NativeUnifiedAD: loadData answers onNoAD on the main thread (no fill).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /**
     * count is ignored here; GDT's asks for up to that many ads.
     */
    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "no ad")));
    }
}
