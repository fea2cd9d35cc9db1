/*
 * Returns true when the device's SDK_INT is sdkInt or higher, the same check as
 * AndroidVersion.isAtLeast.
 */
package com.netease.transcoding;

import android.os.Build;

public final class ApiLevel {
    private ApiLevel() {
    }

    public static boolean atLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
