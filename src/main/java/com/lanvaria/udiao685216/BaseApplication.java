/*
 * Publishes the application object through the static instance field, which the constructor sets.
 * It forwards device and version queries to App.Companion, which holds that logic.
 */
package com.lanvaria.udiao685216;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

/**
 * Base of {@link App}: the one place the rest of the code reaches the application through
 * ({@code App.instance}) for its context, the device string sent with requests and the version.
 */
public class BaseApplication extends MultiDexApplication {

    /** Set when the application object is made, before any activity or its classes load. */
    public static BaseApplication instance;

    /**
     * Starts false, and nothing in this class changes it.
     */
    public static boolean debug = false;

    public BaseApplication() {
        instance = this;
    }

    public static Context getAppContext() {
        // Relies on the constructor having already set instance.
        return instance.getApplicationContext();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** The "device" value of requests: brand, model, release and device code. */
    public String getDevice() {
        return App.Companion.getDeviceInfo();
    }

    /** The device code, sent as isv_code. */
    public String getDeviceCode() {
        return App.Companion.getDeviceCode();
    }

    public String getVersionName() {
        return App.Companion.getAppVersion();
    }
}
