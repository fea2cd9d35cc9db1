/*
 * Reads the device identifier from a TelephonyManager, first writing a fixed debug log entry when
 * debug logging is enabled.
 */
package unnamed;

import android.telephony.TelephonyManager;

public class DeviceIdUtils
{
    public static String getDeviceId(final TelephonyManager telephonyManager) {
        if (TeaLogger.debugEnabled) {
            TeaLogger.debug("SensitiveUtils gDI c", null);
        }
        return telephonyManager.getDeviceId();
    }
}
