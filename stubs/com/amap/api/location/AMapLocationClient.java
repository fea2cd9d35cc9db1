// Stand-in for AMap's AMapLocationClient, a device: each startLocation reports the position set in the
// System property "udiao.location" ("lng,lat,city,district,street[,province]", default a point in Wuhan).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String SETTING = "udiao.location";
    static final String DEFAULT_LOCATION = "114.305215,30.592935,武汉市,江汉区,解放大道,湖北省";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) { }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        // Only one fix per startLocation, even without the once option: interval and mode are
        // ignored, where AMap keeps reporting each interval until stopLocation.
        handler.post(() -> {
            if (!started || listener == null) return;
            if (option.isOnceLocation()) started = false;
            listener.onLocationChanged(currentLocation());
        });
    }

    /** True from startLocation until stopLocation, or until the one fix of a once-only option. */
    public boolean isStarted() {
        return started;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** The configured position, or a failed fix (errorCode 12, as for missing permission) if the setting cannot be read. */
    static AMapLocation currentLocation() {
        String[] parts = System.getProperty(SETTING, DEFAULT_LOCATION).split(",", -1);
        AMapLocation location = new AMapLocation("lbs");
        try {
            location.setLongitude(Double.parseDouble(parts[0].trim()));
            location.setLatitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(12);
            location.setErrorInfo("bad " + SETTING + " setting");
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.setCity(part(parts, 2));
        location.setDistrict(part(parts, 3));
        location.setStreet(part(parts, 4));
        location.setProvince(part(parts, 5));
        return location;
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }
}
