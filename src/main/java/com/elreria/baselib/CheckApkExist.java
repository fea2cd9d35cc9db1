/*
 * Tells whether either of two map apps is on the device by asking the package manager for its
 * package info. A missing package throws NameNotFoundException, which becomes false.
 */
package com.elreria.baselib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the map apps that a location can be handed to are installed.
 */
public class CheckApkExist {

    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, BAIDU_MAP_PACKAGE);
    }

    /** AMap is the app Gaode ships; both names ask for the same package. */
    public static boolean isGaodeMapInstalled(Context context) {
        return isInstalled(context, AMAP_PACKAGE);
    }

    public static boolean isAmapInstalled(Context context) {
        return isInstalled(context, AMAP_PACKAGE);
    }

    /**
     * Takes any package name; flags 0 asks only for the basic info, which is enough to show that
     * the package exists.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
