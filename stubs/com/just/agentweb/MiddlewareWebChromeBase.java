/*
 * Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb:agentweb, not served): a WebChromeClient
 * link of a middleware chain. The app only declares fields of this type.
 */
package com.just.agentweb;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
