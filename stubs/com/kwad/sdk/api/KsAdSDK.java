// Stand-in for Kuaishou ad SDK's KsAdSDK: keeps the config; its load manager answers "no ad".
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
