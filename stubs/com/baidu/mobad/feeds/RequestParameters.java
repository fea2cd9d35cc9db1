// Stand-in for Baidu Mobads' RequestParameters: feed request options (kept only).
package com.baidu.mobad.feeds;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    public int downloadAppConfirmPolicy;
    public final Map<String, String> extras = new HashMap<>();

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) { parameters.downloadAppConfirmPolicy = policy; return this; }
        public Builder addExtra(String key, String value) { parameters.extras.put(key, value); return this; }
        public RequestParameters build() { return parameters; }
    }
}
