/*
 * Stand-in for AgentWeb's JsInterfaceHolder (com.just.agentweb:agentweb, not served): adds Java objects the
 * page's scripts reach under a name.
 */
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
