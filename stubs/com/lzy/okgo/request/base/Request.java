/*
 * Stand-in for OkGo's base Request (com.lzy.net:okgo, not served): collects url, params, files and tag,
 * then really performs the call with OkHttp and hands the converted result to the Callback on the main
 * thread (onError for a failed call, a status outside 2xx or a conversion error).
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace (default true) replaces earlier values of key; false adds one more. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().asMap().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        // There is one attempt with no cache and no onStart or onFinish. OkGo itself also runs
        // those callbacks and retries a failed call.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Every status outside 200 to 299 becomes an error here, e.g. 302 or 401. OkGo
                    // itself fails only 404 and 5xx and converts the rest.
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    result = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> result) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
