/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb:agentweb, not served): the base the app extends
 * for progress and title callbacks; AgentWeb runs it behind its indicator.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
