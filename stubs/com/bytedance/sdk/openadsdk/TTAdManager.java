// Stand-in for Pangle's TTAdManager: hands out loaders that answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * The context is ignored here.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
