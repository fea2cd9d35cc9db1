/*
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb:agentweb, not served): the WebViewClient
 * AgentWeb installs. It hands every event to the app's client, shows the error page when the main frame
 * fails, and keeps links to other apps (non-web schemes) inside according to OpenOtherPageWays.
 */
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }

    private final AgentWeb agentWeb;
    private final android.webkit.WebViewClient delegate;
    private final OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private boolean mainFrameFailed;

    DefaultWebClient(AgentWeb agentWeb, android.webkit.WebViewClient delegate, OpenOtherPageWays ways,
                     boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        this.delegate = delegate != null ? delegate : new android.webkit.WebViewClient();
        this.openOtherPageWays = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameFailed = false;
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameFailed) {
            agentWeb.getAgentWebUIController().onShowMainFrame();
        }
        delegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        delegate.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            agentWeb.getAgentWebUIController().onMainFrameError(view, error.getErrorCode(),
                    String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return delegate.shouldInterceptRequest(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate.shouldOverrideUrlLoading(view, request) || handleOtherPage(view, String.valueOf(request.getUrl()));
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(view, url) || handleOtherPage(view, url);
    }

    /** true when the url is not for the WebView: a link to another app is opened or blocked. */
    private boolean handleOtherPage(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("file") || scheme.equals("javascript")) {
            return false;
        }
        // With interception on, every non-web link is blocked here, even one an installed app
        // could open; AgentWeb blocks only links that no app handles.
        if (openOtherPageWays == OpenOtherPageWays.DISALLOW || interceptUnknownUrl) {
            return true;
        }
        // Under both ASK and DERECT the other app opens at once; under ASK, AgentWeb first asks
        // the user through its UI controller.
        try {
            Intent intent = url.startsWith("intent://") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception ignored) {
            // no app for this link
        }
        return true;
    }
}
