/*
 * Reads device facts from system services: the Android ID, the mobile operator's name, and whether
 * the active connection's subtype counts as fast. The constructor must supply context.
 * connectivityManager is looked up on first use and then kept.
 */
package com.netease.transcoding;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device facts for the transcoding log header. */
public final class DeviceInfoHelper {
    public Context context;
    public ConnectivityManager connectivityManager;

    public DeviceInfoHelper(Context context) {
        this.context = context;
    }

    public String deviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The mobile network operator's name, or "unknown". */
    public String getIsp() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getNetworkOperatorName();
        // A missing telephony service, a null name and an empty name all give "unknown".
        return name == null || name.isEmpty() ? "unknown" : name;
    }

    /** A 3G-or-better mobile connection. */
    public boolean isFastMobileNetwork() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // With no active network the answer is false.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        // getSubtype is compared with TelephonyManager network types. GPRS, EDGE, CDMA, 1xRTT,
        // iDEN and unknown give false. Any other value, for example UMTS or LTE, gives true.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }
}
