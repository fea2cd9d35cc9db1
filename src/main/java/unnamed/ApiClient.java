/*
 * Static HTTP helper: init creates one shared OkHttp client and a main-thread handler, and request
 * builds a GET, enqueues it and delivers the outcome to the callback on the main thread. init must
 * run before request, since request uses both fields.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the ad config server, path "ad" under the app's backend address (the "udiao.backend" setting that
 * HttpConstants reads, read here at each request so that starting the ads early does not fix it); answers on
 * the main thread.
 */
public class ApiClient {
    private static OkHttpClient client;
    private static Handler main;

    public static void init(Context context) {
        // Later calls keep the first client and handler.
        if (client == null) {
            client = new OkHttpClient();
            main = new Handler(Looper.getMainLooper());
        }
    }

    @SuppressWarnings("unchecked")
    public static void request(Context context, final ApiCallback callback, String path) {
        String base = System.getProperty("udiao.backend", "http://localhost:8765/");
        // A base that ends in a slash gets no extra one, so both forms yield the base, one slash,
        // ad, and then the path exactly as given. The path must therefore carry its own leading
        // separator.
        Request request = new Request.Builder().url(base + (base.endsWith("/") ? "" : "/") + "ad" + path).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                // A non-2xx reply fails with text such as HTTP 404, after the body has already
                // been read.
                if (!response.isSuccessful()) {
                    main.post(() -> callback.onFailure("HTTP " + response.code()));
                    return;
                }
                final HashMap<String, Object> map;
                try {
                    // Parse failures are reported through onFailure instead of escaping on the
                    // network thread.
                    map = JSON.parseObject(body, HashMap.class);
                } catch (JSONException e) {
                    main.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
                    return;
                }
                main.post(() -> callback.onResponse(map));
            }
        });
    }
}
