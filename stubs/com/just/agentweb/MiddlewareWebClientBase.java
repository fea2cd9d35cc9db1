/*
 * Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb:agentweb, not served): a WebViewClient
 * link of a middleware chain. The app only declares fields of this type.
 */
package com.just.agentweb;

public class MiddlewareWebClientBase extends WebViewClient {
}
