/*
 * Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb:agentweb, not served): the default
 * UI: the error page over the WebView, AlertDialogs for JS alert/confirm, toasts for messages. Apps extend
 * it to change parts.
 */
package com.just.agentweb;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Unlike AgentWeb's controller, this stub has no JS prompt, loading, page-open or
 * permission-denied handling; only the five callbacks below exist.
 */
public class AgentWebUIControllerImplBase extends AbsAgentWebUIController {

    @Override
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }

    @Override
    public void onShowMainFrame() {
        if (agentWeb != null) {
            agentWeb.hideErrorPage();
        }
    }

    @Override
    public void onJsAlert(WebView view, String url, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        if (activity == null || activity.isFinishing()) {
            jsResult.cancel();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> jsResult.confirm())
                .setNegativeButton(android.R.string.cancel, (d, w) -> jsResult.cancel())
                .setOnCancelListener(d -> jsResult.cancel())
                .show();
    }

    @Override
    public void onShowMessage(String message, String intent) {
        if (activity != null && message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
