/*
 * Stand-in for OkGo's GetRequest (com.lzy.net:okgo, not served): params go into the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> p : urlParams.entrySet()) {
            for (String value : p.getValue()) {
                httpUrl.addQueryParameter(p.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).get();
    }
}
