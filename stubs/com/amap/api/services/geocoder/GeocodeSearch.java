// Stand-in for AMap search's GeocodeSearch: reverse geocoding finds no address for now (a later part may ask the backend).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    /** AMap's success code: the search ran and found nothing. */
    static final int OK = 1000;

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onRegeocodeSearched(new RegeocodeResult(query, null), OK);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
