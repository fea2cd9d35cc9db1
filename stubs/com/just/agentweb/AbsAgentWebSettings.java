/*
 * Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb:agentweb, not served): the default web
 * settings (JavaScript, DOM storage, wide viewport, zoom) and listener installation; subclasses get the
 * AgentWeb through bindAgentWebSupport and may replace the downloader.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings, WebListenerManager {

    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        // Only these settings are applied, and the cache mode stays at the WebView default;
        // AgentWeb also picks the cache mode by whether the network is reachable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDefaultTextEncodingName("utf-8");
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    @Override
    public WebListenerManager setWebChromeClient(WebView webView, android.webkit.WebChromeClient client) {
        webView.setWebChromeClient(client);
        return this;
    }

    @Override
    public WebListenerManager setWebViewClient(WebView webView, android.webkit.WebViewClient client) {
        webView.setWebViewClient(client);
        return this;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }
}
