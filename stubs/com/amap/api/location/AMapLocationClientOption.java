// Stand-in for AMap's AMapLocationClientOption: how the location client works.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;
    private long httpTimeOut = 30000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean locationCacheEnable = true;
    private long interval = 2000;

    public AMapLocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(AMapLocationMode mode) { this.locationMode = mode; }
    public boolean isGpsFirst() { return gpsFirst; }
    public void setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; }
    public long getHttpTimeOut() { return httpTimeOut; }
    public void setHttpTimeOut(long millis) { this.httpTimeOut = millis; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean once) { this.onceLocation = once; }
    public boolean isOnceLocationLatest() { return onceLocationLatest; }
    public void setOnceLocationLatest(boolean latest) { this.onceLocationLatest = latest; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public void setLocationCacheEnable(boolean enable) { this.locationCacheEnable = enable; }
    public long getInterval() { return interval; }
    public void setInterval(long millis) { this.interval = millis; }
}
