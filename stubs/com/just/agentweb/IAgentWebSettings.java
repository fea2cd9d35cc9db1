/*
 * Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb:agentweb, not served): applies WebSettings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
