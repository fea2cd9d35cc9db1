/*
 * A static logging shim: each call reads the volatile log field and forwards to that sink, falling
 * back to android.util.Log while none is set. Because the field is volatile, a sink installed by
 * init on one thread is seen by the capture and render threads without locking. Calling init again
 * replaces the sink, and passing null sends output back to logcat. Only the i, w and e levels have
 * static entry points here.
 */
package com.netease.vcloud.video;

import android.util.Log;

/**
 * Log front for the video engine: the capture, effect and render classes log through these static
 * calls, which go to the VcloudLog set by init (the transcoding LogUtil), or to logcat before that.
 */
public final class AbstractLog {

    public interface VcloudLog {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);

        void w(String tag, String msg, Throwable throwable);

        void e(String tag, String msg, Throwable throwable);
    }

    /**
     * Public and volatile; writing it directly has the same effect as init.
     */
    public static volatile VcloudLog log;

    private AbstractLog() {
    }

    public static void init(VcloudLog vcloudLog) {
        log = vcloudLog;
    }

    public static void i(String tag, String msg) {
        if (log != null) log.i(tag, msg); else Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (log != null) log.w(tag, msg); else Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (log != null) log.w(tag, msg, throwable); else Log.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        if (log != null) log.e(tag, msg); else Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (log != null) log.e(tag, msg, throwable); else Log.e(tag, msg, throwable);
    }
}
