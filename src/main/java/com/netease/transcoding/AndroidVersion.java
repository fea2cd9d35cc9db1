/*
 * Tells whether the device's API level is at or above sdkInt, for guarding newer platform calls.
 */
package com.netease.transcoding;

import android.os.Build;

public final class AndroidVersion {
    private AndroidVersion() {
    }

    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
