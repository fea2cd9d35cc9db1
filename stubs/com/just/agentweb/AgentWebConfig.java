/*
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb:agentweb, not served): global switches.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {

    public static boolean DEBUG;

    /** Turns on WebView content debugging (chrome://inspect). */
    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
