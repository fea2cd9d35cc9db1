/*
 * Static wrappers around android.util.Log that write under the tag TeaLog. Only debug output is
 * gated, by debugEnabled. warn, error, info and logUnexpected always log, and traceEnabled is not
 * read by any of these methods.
 */
package unnamed;

import android.util.Log;

public class TeaLogger {
    public static boolean traceEnabled;
    public static boolean debugEnabled; // 是否启用调试日志
    public static void debug(String message, Throwable throwable) {
        if (debugEnabled) Log.d("TeaLog", message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w("TeaLog", message, throwable);

    }

    public static void error(String message, Throwable throwable) {
        Log.e("TeaLog", message, throwable);
    }

    public static void info(String message, Throwable throwable) {
        Log.i("TeaLog", message, throwable);
    }

    /**
     * Logs at error level with a fixed message and the given throwable.
     */
    public static void logUnexpected(Throwable t) {
        Log.e("TeaLog", "U SHALL NOT PASS!", t);
    }
}
