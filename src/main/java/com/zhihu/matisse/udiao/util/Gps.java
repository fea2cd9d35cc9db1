/*
 * Value holder for a latitude and longitude in degrees, as doubles defaulting to 0, and a time
 * string defaulting to "0". The no-argument constructor gives the empty result that
 * ExifUtil.getGpsFromFileName returns on failure.
 */
package com.zhihu.matisse.udiao.util;

public class Gps {

    public double longitude = 0;

    public double latitude = 0;

    public String time = "0";
    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Takes latitude before longitude, and time keeps its default "0".
     */
    public Gps(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public Gps(double latitude, double longitude, String time) {
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(time);
    }

    public Gps() {

    }

    @Override
    public String toString() {
        // Prints latitude first, so latitude 30.5 and longitude 114.3 give "30.5,114.3".
        return latitude + "," + longitude;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
