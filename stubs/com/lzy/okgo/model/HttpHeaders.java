/*
 * Stand-in for OkGo's HttpHeaders (com.lzy.net:okgo, not served): ordered request headers.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public Map<String, String> asMap() {
        return headersMap;
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
