/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb:agentweb, not served): the base the app extends
 * for its page callbacks; AgentWeb runs it behind DefaultWebClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
