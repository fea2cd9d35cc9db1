/*
 * Stand-in for AgentWeb's AbsAgentWebUIController (com.just.agentweb:agentweb, not served): the UI AgentWeb
 * shows for the page: the main-frame error page, JS alert/confirm dialogs and messages.
 */
package com.just.agentweb;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebView;

public abstract class AbsAgentWebUIController {

    protected AgentWeb agentWeb;
    protected Activity activity;

    final void bind(AgentWeb agentWeb, Activity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
        bindSupportWebParent(agentWeb, activity);
    }

    protected void bindSupportWebParent(AgentWeb agentWeb, Activity activity) {
    }

    public abstract void onMainFrameError(WebView view, int errorCode, String description, String failingUrl);

    public abstract void onShowMainFrame();

    public abstract void onJsAlert(WebView view, String url, String message);

    public abstract void onJsConfirm(WebView view, String url, String message, JsResult jsResult);

    public abstract void onShowMessage(String message, String intent);
}
