// Stand-in for AMap search's GeocodeSearch, a server service: reverse geocoding asks the backend stand-in
// (api/start/regeocode, the nearest city) and reports its city and address; no answer finds no address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.network.http.HttpConstants;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GeocodeSearch {
    /** AMap's success code: the search ran (it may still have found nothing). */
    static final int OK = 1000;

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            RegeocodeAddress address = null;
            String location = query.getPoint().getLongitude() + "," + query.getPoint().getLatitude();
            Request request = new Request.Builder().url(HttpConstants.API_URL + "start/regeocode")
                    .post(new FormBody.Builder().add("location", location).build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
                if (data != null) {
                    address = new RegeocodeAddress(data.getString("address"), data.getString("city"));
                }
            } catch (Exception e) {
                // no answer: no address
            }
            final RegeocodeResult result = new RegeocodeResult(query, address);
            main.post(() -> {
                if (target != null) target.onRegeocodeSearched(result, OK);
            });
        }).start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
