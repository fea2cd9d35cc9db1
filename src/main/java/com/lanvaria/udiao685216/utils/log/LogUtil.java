/*
 * Logs to logcat under the given tag, at debug, info or error level, and turns a null message into
 * the text "null" before it is written.
 */
package com.lanvaria.udiao685216.utils.log;

import android.util.Log;

/**
 * The app's logcat logger. log and debug write at debug level, info at info level, error at error
 * level; i, d and e are the short forms of the same.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        // String.valueOf picks its Object overload here, so a null msg is written as the four
        // letters "null" rather than passed on as null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The one-letter forms only forward to the long forms, so any change to how logging works
     * belongs in log, debug, info and error.
     */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
