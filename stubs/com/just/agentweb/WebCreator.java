/*
 * Stand-in for AgentWeb's WebCreator (com.just.agentweb:agentweb, not served): the WebView AgentWeb made and
 * the layout around it.
 */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}
