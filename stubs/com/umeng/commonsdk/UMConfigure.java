// Stand-in for Umeng's UMConfigure: keeps the app key and context; no statistics are sent.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The channel, deviceType and pushSecret arguments are ignored here.
     */
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        ContextUtil.setContext(context);
    }
}
