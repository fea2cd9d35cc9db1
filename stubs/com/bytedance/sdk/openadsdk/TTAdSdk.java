// Stand-in for the Pangle (CSJ) ad SDK entry TTAdSdk: keeps the config; its loaders answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        // Stores the config only, where the real init starts the SDK.
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
