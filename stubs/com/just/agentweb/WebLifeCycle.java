/*
 * Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb:agentweb, not served): the WebView follows the
 * host's resume, pause and destroy.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
