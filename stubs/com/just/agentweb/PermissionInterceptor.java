/*
 * Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb:agentweb, not served): asked before a page
 * action that needs permissions (a download); true stops it.
 */
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
