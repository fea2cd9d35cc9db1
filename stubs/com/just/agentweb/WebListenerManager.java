/*
 * Stand-in for AgentWeb's WebListenerManager (com.just.agentweb:agentweb, not served): installs the clients
 * and the download listener on the WebView.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setWebChromeClient(WebView webView, android.webkit.WebChromeClient client);

    WebListenerManager setWebViewClient(WebView webView, android.webkit.WebViewClient client);

    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
