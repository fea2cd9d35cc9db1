/*
 * Shifts coordinates between the datums named in the class comment. gps84ToGcj02 and gcj02ToWgs84
 * both apply the rectangle test of outOfChina first and then use delta. delta evaluates two
 * polynomial-plus-sine series around a reference point and turns them into degrees with the
 * Krasovsky ellipsoid. gcj02ToBd09 is a separate closed-form step from GCJ-02, and
 * isLocationEnabled only asks the system LocationManager.
 */
package com.lanvaria.udiao685216.utils;

import android.content.Context;
import android.location.LocationManager;

import com.zhihu.matisse.udiao.util.Gps;

/**
 * Converts between the coordinate systems the app meets: WGS-84 (GPS, what the server stores),
 * GCJ-02 (AMap and the other maps in China) and BD-09 (Baidu Maps). Every method takes latitude
 * first. Points outside China are not shifted between WGS-84 and GCJ-02.
 */
public class PositionUtil {

    public static final double PI = Math.PI;
    /** Semi-major axis of the Krasovsky 1940 ellipsoid that GCJ-02 is based on. */
    public static final double A = 6378245.0;
    /** Its first eccentricity squared. */
    public static final double EE = 0.00669342162296594323;
    /**
     * PI * 3000 / 180, the factor gcj02ToBd09 multiplies coordinates by inside its sine and
     * cosine.
     */
    public static final double X_PI = PI * 3000.0 / 180.0;

    /** WGS-84 to GCJ-02; points outside China come back unchanged. */
    public static Gps gps84ToGcj02(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        return wgs84ToGcj02Offset(lat, lon);
    }

    public static Gps wgs84ToGcj02(double lat, double lon) {
        return gps84ToGcj02(lat, lon);
    }

    /** WGS-84 to GCJ-02, shifting the point wherever it lies. */
    public static Gps wgs84ToGcj02Offset(double lat, double lon) {
        double[] d = delta(lat, lon);
        return new Gps(lat + d[0], lon + d[1]);
    }

    /** GCJ-02 back to WGS-84 (to within a few metres): the shift at the point is subtracted. */
    public static Gps gcj02ToWgs84(double lat, double lon) {
        // The same rectangle test as the forward direction, so a point that was left unshifted
        // also comes back unshifted.
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        // delta expects a WGS-84 point but is evaluated here at the GCJ-02 one. The shift varies
        // slowly across the small distance between them, so subtracting it lands close to the
        // original.
        double[] d = delta(lat, lon);
        return new Gps(lat - d[0], lon - d[1]);
    }

    /** A GCJ-02 point, for example from a saved "lng,lat" location, as WGS-84. */
    public static Gps toGps(double lat, double lon) {
        return gcj02ToWgs84(lat, lon);
    }

    public static Gps gcj02ToBd09(double lat, double lon) {
        // The point is treated in polar form around the origin: the radius gets a small sine term
        // and the angle a small cosine term, then fixed offsets are added to latitude and
        // longitude. No outOfChina test is made, so every point is moved.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new Gps(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /** True when GPS or network location is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean outOfChina(double lat, double lon) {
        // A bounding rectangle, not a border: lat 40, lon 116 is inside, while lat 48.8, lon 2.3
        // is outside because its longitude is below 72.004.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /** The GCJ-02 shift {dLat, dLon} in degrees at a WGS-84 point. */
    private static double[] delta(double lat, double lon) {
        // The series take the point relative to 105 E, 35 N, with longitude as x and latitude as
        // y.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The series give shifts in metres. dLat is divided by the meridian radius of curvature
        // A(1-EE)/(1-EE sin²φ)^1.5, and dLon by the parallel radius A cos φ/√(1-EE sin²φ), each
        // times PI/180, which turns them into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
