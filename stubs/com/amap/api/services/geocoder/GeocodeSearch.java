// Stand-in for AMap search's GeocodeSearch: reverse geocoding asks the backend stand-in (see core.SearchBackend).
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
    /** AMap's success code. */
    static final int OK = 1000;
    /** AMap's code for a search that could not reach the service. */
    static final int NETWORK_ERROR = 1802;

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        // Only the point is sent: the query's radius and coordinate type are ignored, while AMap
        // limits the search to the radius and converts GPS points.
        String location = query.getPoint().getLongitude() + "," + query.getPoint().getLatitude();
        com.amap.api.services.core.SearchBackend.ask("regeo", reply -> {
            if (target == null) return;
            if (reply == null || reply.getJSONObject("regeocode") == null) {
                target.onRegeocodeSearched(new RegeocodeResult(query, null), reply == null ? NETWORK_ERROR : OK);
                return;
            }
            com.alibaba.fastjson.JSONObject found = reply.getJSONObject("regeocode");
            com.alibaba.fastjson.JSONObject component = found.getJSONObject("addressComponent");
            target.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(found.getString("formatted_address"),
                    component.getString("province"), component.getString("city"))), OK);
        }, "location", location);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
