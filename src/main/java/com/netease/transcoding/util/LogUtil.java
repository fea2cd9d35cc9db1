/*
 * Writes the transcoding module's log messages to a per-run file on external storage and,
 * depending on flags, to logcat, serving as the VcloudLog sink. One shared instance is reached
 * through instance(). initLogFile must run first to open the FileWriter, because printLog skips
 * file output while the writer is null. Each v/d/i/w/e call compares the configured LogLevel's
 * ordinal with its own level before passing a formatted line to printLog. printLog is synchronized
 * so that threads do not interleave writes to the shared writer. A newly created file starts with
 * a device and network summary built by collectDeviceInfo.
 */
package com.netease.transcoding.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.netease.transcoding.DeviceInfoHelper;
import com.netease.vcloud.video.AbstractLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil implements AbstractLog.VcloudLog {
    public static final String TAG = "Transcode";
    /**
     * Opened once by initLogFile in append mode and not closed anywhere in this class; while it is
     * null, file logging is off.
     */
    public FileWriter mWriter;
    public DateFormat formatter_file_name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    public DateFormat formatter_log = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    /**
     * This is the file threshold. A call writes to the file only when this level's ordinal is at
     * least the call's level ordinal, so the default WARN keeps only error and warning lines.
     */
    public LogLevel mLogLevel = LogLevel.WARN;

    /**
     * When true, v, d, i(tag,msg) and e(tag,msg,throwable) also go to logcat; w and e(tag,msg)
     * write to logcat regardless of this flag.
     */
    public static boolean debug = false;

    /**
     * Order matters: ordinals run from ERROR=0 up to INFO=4, so INFO is the most verbose threshold
     * and enables every call, including detail.
     */
    public enum LogLevel {
        ERROR, WARN, DEBUG, DETAIL, INFO
    }

    /**
     * 私有构造函数
     */
    private LogUtil() {
    }

    /**
     * The instance is created lazily and thread-safely, when InstanceHolder is first loaded.
     */
    public static LogUtil instance() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static LogUtil instance = new LogUtil();
    }

    /**
     * Builds the header block of key = value lines: time, device, OS, device id, network type and
     * ISP. Any exception stops the build, and the text gathered so far is returned.
     */
    private String collectDeviceInfo(Context ctx) {
        StringBuilder sb = new StringBuilder();
        try {
            DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper(ctx);
            String crashTime = formatter_log.format(new Date());
            sb.append("create_time = " + crashTime + "\n");
            sb.append("vendor = " + Build.MANUFACTURER + "\n");
            sb.append("model = " + Build.MODEL + "\n");
            String cpuInfo = Build.CPU_ABI;
            sb.append("cpuABI = " + cpuInfo + "\n");
            sb.append("osVersion = " + Build.VERSION.RELEASE + "\n");
            sb.append("device_id = " + deviceInfoHelper.deviceId() + "\n");
            // Stays 2G when the mobile subtype is unknown, the type name is MOBILE, there is no
            // proxy host and the network is not judged fast.
            String networkType = "2G";

            // The helper keeps its ConnectivityManager once fetched
            if (deviceInfoHelper.connectivityManager == null) {
                deviceInfoHelper.connectivityManager = (ConnectivityManager) deviceInfoHelper.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            NetworkInfo info = deviceInfoHelper.connectivityManager.getActiveNetworkInfo();
            // No active or available network gives "no"; a network that is neither Wi-Fi nor
            // mobile gives "unknown".
            if (null != info && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "WIFI";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                            String typeName = info.getTypeName();
                            if (typeName.equalsIgnoreCase("WIFI")) {
                                networkType = "WIFI";
                            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                                // A non-empty default proxy host marks the link as wap; without
                                // one, only isFastMobileNetwork() raises the guess to 3G.
                                String host = Proxy.getDefaultHost();
                                if (TextUtils.isEmpty(host)) {
                                    if (deviceInfoHelper.isFastMobileNetwork()) {
                                        networkType = "3G";
                                    }
                                } else {
                                    networkType = "wap";
                                }
                            } else {
                                networkType = null;
                            }
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:// 电信2代
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4G";
                            break;
                        // Unlisted subtypes are recorded under the subtype name the system
                        // reports, except that TD-SCDMA, WCDMA and CDMA2000 names become 3G.
                        default:
                            networkType = info.getSubtypeName();
                            if (networkType != null && networkType.equalsIgnoreCase("TD-SCDMA") || "WCDMA".equalsIgnoreCase(networkType) || "CDMA2000".equalsIgnoreCase(networkType)) {
                                networkType = "3G";
                            }
                            break;
                    }
                } else {
                    networkType = "unknown";
                }
            } else {
                networkType = "no";
            }
            sb.append("network = " + networkType + "\n");

            String mOperator = deviceInfoHelper.getIsp();

            sb.append("isp = " + mOperator + "\n");
            sb.append("sdk_version = v2.5.7\n");
            sb.append("\r\n");
        } catch (Exception e) {

        }
        // May be empty or partial if a step above threw.
        return sb.toString();
    }

    /**
     * Opens the log file once per instance; later calls return at once and cannot change the
     * level. A null level keeps the current threshold.
     */
    public void initLogFile(Context ctx, LogLevel level) {
        if (mWriter != null) return;
        if (level != null) mLogLevel = level;
        String filename = formatter_file_name.format(new Date());

        // The directory mirrors the package name under the external storage root, e.g. package
        // a.b.c gives .../Netease/Transcode/a/b/c/.
        String dirpath = Environment.getExternalStorageDirectory().getPath() + "/Netease/Transcode/" + ctx.getPackageName().replace(".", "/") + "/";
        File dir = new File(dirpath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name carries the start time to the second, as
        // log_android_transcode_<yyyy-MM-dd-HH-mm-ss>.log.
        filename = "log_android_transcode_" + filename + ".log";
        filename = dirpath + filename;

        try {
            File file = new File(filename);
            // The writer is opened only when the file did not already exist, and the device
            // summary is written only if createNewFile reports that it created the file.
            if (!file.exists()) {
                boolean success = file.createNewFile();
                mWriter = new FileWriter(filename, true);
                if (success) {
                    try {
                        mWriter.write(collectDeviceInfo(ctx));
                        mWriter.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats one line as "[level] time threadId/tag: msg" and appends it to the shared writer,
     * flushing after each write.
     */
    private synchronized void printLog(String msg, String logLevel, Throwable e, String tag) {
        // Checked on every call: if external storage is not mounted, nothing is written and a note
        // goes to standard output.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            System.out.println("writeLogToFile not ready");
            return;
        }
        String finalMsg = "[" + logLevel + "] " + formatter_log.format(new Date()) + " " + Thread.currentThread().getId() + "/" + tag + ": " + msg + "\n";
        if (e != null) {
            // With a throwable, the line holds only the message and its stack trace, without the
            // level, time, thread or tag prefix.
            finalMsg = msg + "\n" + Log.getStackTraceString(e) + "\n";
        }
        // If initLogFile has not run, the writer is null and the message is not written to the
        // file.
        if (mWriter != null) {
            try {
                mWriter.write(finalMsg);
                mWriter.flush();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void v(String tag, String msg) {
        // Example: with mLogLevel DEBUG (ordinal 2), detail (3) and info (4) are skipped, while d,
        // w and e still reach the file.
        if (mLogLevel.ordinal() >= LogLevel.DETAIL.ordinal()) {
            printLog(msg, "detail", null, tag);
        }
        if (debug) {
            Log.v(TAG + "_" + tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (mLogLevel.ordinal() >= LogLevel.DEBUG.ordinal()) {
            printLog(msg, "debug", null, tag);
        }
        if (debug) {
            Log.d(TAG + "_" + tag, msg);
        }
    }

    /**
     * The debug parameter shadows the static flag, so the caller decides logcat output for this
     * call only. The message is framed with dashes in both outputs.
     */
    public void i(String tag, String msg, boolean debug) {
        if (mLogLevel.ordinal() >= LogLevel.INFO.ordinal()) {
            printLog("------------ " + msg + " ------------", "info", null, tag);
        }
        if (debug) {
            Log.i(TAG + "_" + tag, "------------ " + msg + " ------------");
        }
    }

    public void e(String tag, String msg, boolean debug) {
        if (mLogLevel.ordinal() >= LogLevel.ERROR.ordinal()) {
            printLog(msg, "error", null, tag);
        }
        if (debug) {
            Log.e(TAG + "_" + tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (mLogLevel.ordinal() >= LogLevel.INFO.ordinal()) {
            printLog(msg, "info", null, tag);
        }
        if (debug) {
            Log.i(TAG + "_" + tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (mLogLevel.ordinal() >= LogLevel.WARN.ordinal()) {
            printLog(msg, "warning", null, tag);
        }
        // Warnings go to logcat whatever the debug flag is.
        Log.w(TAG + "_" + tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (mLogLevel.ordinal() >= LogLevel.ERROR.ordinal()) {
            printLog(msg, "error", null, tag);
        }
        Log.e(TAG + "_" + tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        if (mLogLevel.ordinal() >= LogLevel.WARN.ordinal()) {
            printLog(msg, "warning", throwable, tag);
        }
        // Logged to logcat at error priority even though this is the warning method.
        Log.e(TAG + "_" + tag, msg, throwable);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        if (mLogLevel.ordinal() >= LogLevel.ERROR.ordinal()) {
            printLog(msg, "error", throwable, tag);
        }
        if (debug) {
            Log.e(TAG + "_" + tag, msg, throwable);
        }
    }
}
