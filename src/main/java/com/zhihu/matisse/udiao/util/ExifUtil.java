/*
 * Reads location and time from image files, trying each source in turn and falling back to zeros.
 * The sources are a marker in the EXIF image description, a name that starts with udiao, and the
 * standard EXIF GPS tags. getExifInfo returns one comma-separated string of longitude, latitude,
 * time and focal length, and readExifModule fills an ExifModule. Both open files through openExif
 * and convert rational GPS text with parseGpsCoordinate. writeGpsExif writes the marker those
 * readers look for and puts coordinates in the GPS reference tags, which the readers return as
 * they are. There are also helpers for orientation, GPS taken from a file-name pattern, and
 * single-byte XOR of strings.
 */
package com.zhihu.matisse.udiao.util;

import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 图像操作工具
 **/
public class ExifUtil {

    /**
     * Shared formatter for the current-time defaults, for writeGpsExif and for getGpsFromFileName.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Result of readExifModule. Every return path of that method sets all three fields, though
     * values copied from absent tags can be null.
     */
    public static class ExifModule {

        public String latitude;
        public String longitude;
        public String time;

        public ExifModule() {
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTime() {
            return time;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Builds "longitude,latitude,time,focalLength" from the first source that applies. A marked
     * image returns the raw reference tags and raw DATETIME. A udiao name returns values taken
     * from the name. Otherwise the GPS tags are parsed to decimal degrees. A missing tag shows up
     * as the text "null" once joined into the string.
     */
    public static String getExifInfo(String file) {

        // exif 信息处理 经度+纬度+时间+焦距
        String result = "0,0," + DATE_FORMAT.format(new Date());
        ExifInterface exifInterface;
        try {
            // For an unreadable file the default has only three fields: 0, 0 and the current time,
            // with no focal length.
            exifInterface = openExif(file);
        } catch (IOException e) {
            // 默认信息
            return result;
        }

        // Raw focal-length text, added unchanged as the last field of every four-field result.
        String ss = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
        String latLng[] = new String[4];
        String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);

        String lat = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        String lng = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        String latRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        String lngRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

        // Read a second time and kept raw. The marker branch returns this EXIF text, while time is
        // reformatted for the tag-parsing branch.
        String timeStemp = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);

        String code = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);

        // 对点时间进行修正
        if (!TextUtils.isEmpty(time)) {
            try {
                // Converts the EXIF date form yyyy:MM:dd to yyyy-MM-dd and keeps the clock part.
                SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(format.parse(time));
            } catch (ParseException e) {
                // 0 默认值
                time = "0";
            }
        } else {
            // 0 未拍摄时间
            time = "0";
        }

        // writeGpsExif stored decimal coordinates as text in the reference tags, so a marked file
        // returns them as they are, longitude first.
        if ("UZxi651164".equals(code)) {
            result = lngRef + "," + latRef + "," + timeStemp + "," + ss;
            return result;
        }

        String name = FileUtil.getFileName(file);
        // The name only has to contain udiao somewhere. Each branch below also needs arr[0] to be
        // exactly udiao or udiaoD, and any other name falls through to the GPS tags.
        if (name.contains("udiao")) {
            String[] arr = name.split("_");
            // Plain form udiao_latitude_longitude_time must split into exactly four parts and is
            // reordered with longitude first. For example, parts udiao, 30.5, 114.3 and T give
            // "114.3,30.5,T," followed by the focal length.
            if (arr != null & arr.length == 4 && "udiao".equals(arr[0])) {
                result = arr[2] + "," + arr[1] + "," + arr[3] + "," + ss;
                return result;
            } else if (arr != null && arr.length == 2 && "udiaoD".equals(arr[0])) {
                // 拓展格式
                try {
                    // In the extended udiaoD form the second part is Base64 of UTF-8 text, itself
                    // split by underscores into latitude, longitude and time. Bad Base64, or fewer
                    // than three decoded parts, ends in the catch.
                    byte[] btn = android.util.Base64.decode(arr[1], Base64.NO_WRAP);
                    String newName = new String(btn, "utf-8");
                    // 拆包反序
                    arr = newName.split("_");
                    result = arr[1] + "," + arr[0] + "," + arr[2] + "," + ss;
                    return result;
                } catch (Exception e) {
                    // This fallback has four fields, unlike the three-field default for an
                    // unreadable file.
                    result = "0,0," + DATE_FORMAT.format(new Date()) + "," + ss;
                    return result;
                }
            }
        }
        float lat_f;
        float lng_f;
        // All four GPS tags are needed. If any is missing, both coordinates become 0.
        if (lat != null && latRef != null && lng != null && lngRef != null) {
            // 纬度获取
            lat_f = parseGpsCoordinate(lat, latRef); // 纬度
            lng_f = parseGpsCoordinate(lng, lngRef); // 经度
        } else {
            lat_f = 0;
            lng_f = 0;
        }

        // A coordinate of exactly 0 prints as "0", not "0.0". Other values use float text, so
        // 114.3f gives "114.3".
        latLng[0] = lng_f == 0 ? "0" : "" + lng_f;
        latLng[1] = lat_f == 0 ? "0" : "" + lat_f;
        latLng[2] = time;
        latLng[3] = ss;
        return latLng[0] + "," + latLng[1] + "," + latLng[2] + "," + latLng[3];
    }

    /**
     * Parses names shaped prefix_time_longitude_latitude.ext, where time is epoch milliseconds.
     * For example, "a_123_114.3_30.5.jpg" gives longitude 114.3 and latitude 30.5. Any other
     * shape, or a part that is not a number, returns an empty Gps with zero coordinates and time
     * "0".
     */
    public static Gps getGpsFromFileName(String file) {
        StringBuilder stringBuilder = new StringBuilder(file);
        // 解析文件，xxxx.jpg
        if (file.contains(".") && file.contains("_")) {
            // The builder holds the same text as file, so this cut drops everything from the last
            // dot onward.
            file = stringBuilder.substring(0, file.lastIndexOf("."));
        } else {
            return new Gps();
        }
        // Checked again because the underscore may have been only in the removed extension, as in
        // "a.b_c".
        if(!file.contains("_")){
            return new Gps();
        }
        String[] arr = file.split("_");
        // Exactly four parts are needed, so an extra underscore in the prefix rejects the name.
        if (arr.length != 4) {
            return new Gps();
        }
        try {
            Gps gps = new Gps();
            // The order here is longitude, then latitude. This is the reverse of the udiao name
            // form that readExifModule reads.
            gps.setLongitude(new BigDecimal(arr[2]).doubleValue());
            gps.setLatitude(new BigDecimal(arr[3]).doubleValue());
            // 读取时间信息
            gps.setTime(DATE_FORMAT.format(new Long(arr[1])));
            return gps;
        } catch (Exception e) {
            // 读取异常
            return new Gps();
        }
    }


    /**
     * 特征标记
     */
    public static boolean hasMarker(String file) {
        // True only when the image description equals the marker written by writeGpsExif. An
        // unreadable file gives false, but a null path throws from openExif and is not caught
        // here.
        ExifInterface exifInterface;
        try {
            exifInterface = openExif(file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        String code = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
        if ("UZxi651164".equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * 返回图片exif对象
     */
    public static ExifInterface openExif(String file) throws IOException {

        // Fails early with a NullPointerException that carries a message. getExifInfo, hasMarker
        // and readExifModule catch only IOException, so this exception passes through them.
        if (file == null) {
            throw new NullPointerException("filename should not be null");
        }
        return new ExifInterface(file);
    }

    /**
     * 获取旋转角度
     */
    public static int getOrientationDegrees(String filename) {

        // Opens ExifInterface directly instead of through openExif. A read failure is logged and
        // the result stays 0.
        int degrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filename);

            int attr = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees. Normal, missing, flipped and
            // transposed orientations all give 0, so mirroring is ignored.
            switch (attr) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degrees;
    }

    /**
     * Converts EXIF rational text "deg/den,min/den,sec/den" to signed decimal degrees. For
     * example, "30/1,30/1,0/1" with ref N gives 30 + 30/60 + 0/3600 = 30.5, and with ref S gives
     * -30.5. Fewer than three parts, or a part with no slash, throws
     * ArrayIndexOutOfBoundsException. Text that is not a number throws NumberFormatException. The
     * callers in this class catch neither.
     */
    public static float parseGpsCoordinate(String format, String ref) {

        String strs[] = format.split(",");
        String sLat = strs[0];
        String sLatitudeMinute = strs[1];
        String sLatitudeSecond = strs[2];

        String sArray1[] = sLat.split("/");
        // Each part is divided in double arithmetic, so a zero denominator gives infinity or NaN
        // and does not throw.
        double fLat = Double.parseDouble(sArray1[0].trim()) / Double.parseDouble(sArray1[1].trim());
        sArray1 = sLatitudeMinute.split("/");
        double fLatitudeMinute = Double.parseDouble(sArray1[0].trim()) / Double.parseDouble(sArray1[1].trim());
        sArray1 = sLatitudeSecond.split("/");
        double fLatitudeSecond = Double.parseDouble(sArray1[0].trim()) / Double.parseDouble(sArray1[1].trim());
        double result = fLat + fLatitudeMinute / 60 + fLatitudeSecond / 3600;
        // Only S and W make the value negative. Any other ref, including lowercase, keeps it
        // positive.
        if (ref.equals("S") || ref.equals("W")) {
            return (float) -result;
        }
        return (float) result;
    }

    /**
     * 写入位置标记
     */
    public static void writeGpsExif(String file, Gps gps, String day) throws Exception {
        // Writes the latitude and longitude as decimal text into the two GPS reference tags.
        // getExifInfo and readExifModule read them back from there for marked files.
        ExifInterface exifInterface = openExif(file);
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, gps.getLatitude() + "");
        exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, gps.getLongitude() + "");
        // The stored time is the moment of writing, formatted with DATE_FORMAT, not a value taken
        // from gps.
        String timeStemp = DATE_FORMAT.format(new Date());
        exifInterface.setAttribute(ExifInterface.TAG_DATETIME, timeStemp);
        // The marker tells the readers to take the reference tags as coordinates.
        exifInterface.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "UZxi651164");
        // Nothing reaches the file until saveAttributes rewrites it. IO errors go back to the
        // caller.
        exifInterface.saveAttributes();
    }

    /**
     * 读取经纬度信息
     */
    public static ExifModule readExifModule(String file) {
        // Fills latitude, longitude and time from the first source that applies, in the same order
        // as getExifInfo. The order is marker tags, udiao name, GPS tags, then "0", "0" and a
        // fixed epoch time string.
        ExifModule exifModule = new ExifModule();
        ExifInterface exifInterface;
        try {
            exifInterface = openExif(file);
        } catch (IOException e) {
            // 默认信息
            exifModule.setLatitude("0");
            exifModule.setLongitude("0");
            exifModule.setTime("1970-01-01 00:00:00");
            return exifModule;
        }
        //YYYY:MM:DD HH:MM:SS
        String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        String latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        String longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        String latitude_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        String longitude_ref = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        String code = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);

        Log.d("qwqwqwq" , time + " " + latitude_ref + " " + latitude + " " + longitude_ref + " " + longitude);

        // A marked file returns the reference tags and DATETIME as they are. These may be null
        // when a tag is absent.
        if ("UZxi651164".equals(code)) {
            try {
                exifModule.setLatitude(latitude_ref);
                exifModule.setLongitude(longitude_ref);
                exifModule.setTime(time);
                return exifModule;
            } catch (Exception e) {
                // 默认信息
                exifModule.setLatitude("0");
                exifModule.setLongitude("0");
                exifModule.setTime("1970-01-01 00:00:00");
                return exifModule;
            }

        }
        String name = FileUtil.getFileName(file);
        if (name.contains("udiao")) {
            // 优先提取经纬度信息
            String[] arr = name.split("_");
            // Unlike getExifInfo, the name parts keep file order: latitude, longitude, time.
            if (arr != null & arr.length == 4 && "udiao".equals(arr[0])) {
                exifModule.setLatitude(arr[1]);
                exifModule.setLongitude(arr[2]);
                exifModule.setTime(arr[3]);
                return exifModule;
            } else if (arr != null && arr.length == 2 && "udiaoD".equals(arr[0])) {
                // 拓展格式
                try {
                    // A payload that is not Base64, or that decodes to fewer than three parts,
                    // gives the defaults. Any setters called before the failure are overwritten.
                    byte[] btn = android.util.Base64.decode(arr[1], Base64.NO_WRAP);
                    String newName = new String(btn, "utf-8");
                    String[] strs = newName.split("_");
                    exifModule.setLatitude(strs[0]);
                    exifModule.setLongitude(strs[1]);
                    exifModule.setTime(strs[2]);
                    return exifModule;
                } catch (Exception e) {
                    // 默认信息
                    exifModule.setLatitude("0");
                    exifModule.setLongitude("0");
                    exifModule.setTime("1970-01-01 00:00:00");
                    return exifModule;
                }
            }
        }

        // Coordinates are stored as float text, such as "30.5". Here 0 becomes "0.0", unlike in
        // getExifInfo. A missing or unparseable time gives the epoch string.
        if (latitude != null && latitude_ref != null && longitude != null && longitude_ref != null) {
            // 纬度获取
            float lat_f = parseGpsCoordinate(latitude, latitude_ref); // 纬度
            float lng_f = parseGpsCoordinate(longitude, longitude_ref); // 经度
            exifModule.setLatitude(String.valueOf(lat_f));
            exifModule.setLongitude(String.valueOf(lng_f));
            if (!TextUtils.isEmpty(time)) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(format.parse(time));
                    exifModule.setTime(time);
                } catch (ParseException e) {
                    exifModule.setTime("1970-01-01 00:00:00");
                }
            } else {
                exifModule.setTime("1970-01-01 00:00:00");
            }
            return exifModule;
        }
        // 默认信息
        exifModule.setLatitude("0");
        exifModule.setLongitude("0");
        exifModule.setTime("1970-01-01 00:00:00");
        return exifModule;
    }

    /**
     * 加密方法
     */
    public static String xorEncode(int key, String srcData) {

        // getBytes uses the platform default charset. The compound XOR narrows to a byte, so only
        // the low 8 bits of key count: 0x141 acts as 0x41.
        byte[] bits = srcData.getBytes();
        for (int i = 0; i < bits.length; i++) {
            bits[i] ^= key;
        }
        return new String(bits);
    }

    /**
     * 解密方法
     */

    public static String xorDecode(int key, String encryptData) {

        // Same steps as xorEncode. XOR with one key twice restores each byte, so decoding repeats
        // encoding.
        byte[] bits = encryptData.getBytes();
        for (int i = 0; i < bits.length; i++) {
            bits[i] ^= key;
        }
        return new String(bits);
    }
}
