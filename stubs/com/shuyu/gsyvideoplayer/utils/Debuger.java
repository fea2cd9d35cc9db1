/*
 * Stand-in for GSYVideoPlayer's Debuger (com.shuyu:gsyVideoPlayer, not served): the player's debug log.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        // This stub always logs, while the library logs only once its debug output has been turned
        // on.
        Log.d("GSYVideoPlayer", log == null ? "null" : log);
    }
}
