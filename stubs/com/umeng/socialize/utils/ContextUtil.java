// Stand-in for Umeng share's ContextUtil: the application context set at Umeng init.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
