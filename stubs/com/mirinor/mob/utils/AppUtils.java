// Stand-in for the mirinor ad SDK's AppUtils: the app's label.
package com.mirinor.mob.utils;

import android.content.Context;

public class AppUtils {
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
