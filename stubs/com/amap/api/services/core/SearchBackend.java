// Part of the AMap search stand-in (replaces AMap's search service): the geocoding and place searches are
// asked of the app's backend stand-in (api/spot/regeo, api/spot/placeSearch) at HttpConstants' address.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.network.http.HttpConstants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public final class SearchBackend {

    private SearchBackend() {
    }

    /** GETs api/spot/method with the params (name, value, ...) off the main thread; the reply (null on failure) arrives on it. */
    public static void ask(String method, Consumer<JSONObject> reply, String... params) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject result = null;
            try {
                StringBuilder url = new StringBuilder(HttpConstants.API_URL).append("spot/").append(method).append('?');
                for (int i = 0; i + 1 < params.length; i += 2) {
                    url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8")).append('&');
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    result = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                result = null;
            }
            JSONObject answer = result;
            main.post(() -> reply.accept(answer));
        }, "amap-search").start();
    }
}
