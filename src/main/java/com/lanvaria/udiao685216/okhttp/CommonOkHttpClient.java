/*
 * Holds one process-wide OkHttp client, built in a static initializer, and offers helpers that
 * enqueue requests on it with a callback wrapping a DisposeDataHandle. Each helper creates a Call,
 * enqueues it asynchronously and returns it so the caller can cancel it. Every request through
 * this client passes LogInterceptor, shares one SimpleCookieJar instance, and uses the socket
 * factory and trust manager from HttpsUtils.
 */
package com.lanvaria.udiao685216.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.lanvaria.udiao685216.okhttp.cookie.SimpleCookieJar;
import com.lanvaria.udiao685216.okhttp.https.HttpsUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import unnamed.ResponseCallback;
import unnamed.JsonResponseCallback;
import unnamed.DisposeDataHandle;

public class CommonOkHttpClient {

    /**
     * The same value is applied to connect, read and write, so each phase may wait up to one hour.
     */
    public static final int TIMEOUT_SECONDS = 3600;
    public static OkHttpClient httpClient;

    static{
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Hostname checks are delegated to the platform default verifier of
                // HttpsURLConnection.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.cookieJar(new SimpleCookieJar());
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);//连接时间
        builder.readTimeout(TIMEOUT_SECONDS,TimeUnit.SECONDS);//读取数据时间
        builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);//写入时间
        builder.followRedirects(true);//重定向请求
        builder.sslSocketFactory(HttpsUtils.getSslSocketFactory(), HttpsUtils.getTrustManager());
        builder.addInterceptor(new CommonOkHttpClient.LogInterceptor());
        httpClient = builder.build();
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The request runs on OkHttp's dispatcher, and its outcome reaches the handle through a
     * JsonResponseCallback; the other enqueue variants below follow the same steps.
     */
    public static Call enqueue(Request request, DisposeDataHandle disposeDataHandle){
        Call call = httpClient.newCall(request);
        call.enqueue(new JsonResponseCallback(disposeDataHandle));
        return call;
    }

    public static Call enqueue(Request request, DisposeDataHandle disposeDataHandle, String requestTag){
        Call call = httpClient.newCall(request);
        call.enqueue(new JsonResponseCallback(disposeDataHandle));
        return call;
    }

    public static Call enqueue3(Request request, DisposeDataHandle disposeDataHandle){
        Call call = httpClient.newCall(request);
        call.enqueue(new JsonResponseCallback(disposeDataHandle));
        return call;

    }

    public static Call enqueue2(Request request, DisposeDataHandle disposeDataHandle){
        Call call = httpClient.newCall(request);
        call.enqueue(new JsonResponseCallback(disposeDataHandle));
        return call;
    }

    /**
     * Wraps the handle in ResponseCallback instead of JsonResponseCallback.
     */
    public static Call enqueueWithResponseCallback(Request request, DisposeDataHandle disposeDataHandle){
        Call call = httpClient.newCall(request);
        call.enqueue(new ResponseCallback(disposeDataHandle));
        return call;
    }

    /**
     * Registered as an application interceptor, so it runs once per call. It times the round trip
     * in milliseconds and logs the request, any form parameters and any text or JSON body, then
     * returns the response unchanged.
     */
    public static class LogInterceptor implements Interceptor {
        public static String TAG = "UDIAO-OKHTTP: ";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            MediaType mediaType = response.body().contentType();
            String content = "";
            if (mediaType != null && ("text".equals(mediaType.type()) || mediaType.subtype().contains("json"))) {
                content = response.peekBody(Long.MAX_VALUE).string();
            }

            Log.d(TAG, "\n");
            Log.d(TAG, "----------Start----------------");
            Log.d(TAG, "| " + request.toString());
            //打印post请求的参数
            String method = request.method();
            try {
                if ("POST".equals(method)) {
                    StringBuilder sb = new StringBuilder();
                    if (request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            // Names and values are logged in their URL-encoded form, and the
                            // trailing comma is removed below.
                            sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        Log.d(TAG, "| RequestParams:{" + sb.toString() + "}");
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    // If the content does not parse as a JSON object, the catch below logs the raw
                    // text instead.
                    JSONObject jsonObject = new JSONObject(HttpsUtils.toJsonString(content));
                    Log.d(TAG, "| Response:" + jsonObject);
                }
            } catch (Exception e) {
                Log.d(TAG, "| Response:" + content);
                e.printStackTrace();
            }
            Log.d(TAG, "----------End:" + (t2 - t1) + "毫秒----------");
            return response;
        }
    }
}
