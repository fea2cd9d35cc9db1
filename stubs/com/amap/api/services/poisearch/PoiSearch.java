// Stand-in for AMap search's PoiSearch: a place search by keyword, answered by the backend stand-in (see core.SearchBackend).
package com.amap.api.services.poisearch;

import android.content.Context;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    /** AMap's success code. */
    static final int OK = 1000;
    /** AMap's code for a search that could not reach the service. */
    static final int NETWORK_ERROR = 1802;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        // The query's type is never sent, so places are not filtered by category as AMap does;
        // only the first pageSize places are kept and there is no page number.
        com.amap.api.services.core.SearchBackend.ask("placeSearch", reply -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            if (reply != null && reply.getJSONArray("data") != null) {
                for (Object o : reply.getJSONArray("data")) {
                    com.alibaba.fastjson.JSONObject place = (com.alibaba.fastjson.JSONObject) o;
                    if (pois.size() < query.pageSize) {
                        pois.add(new PoiItem(new com.amap.api.services.core.LatLonPoint(place.getDoubleValue("lat"), place.getDoubleValue("lng"))));
                    }
                }
            }
            if (target != null) target.onPoiSearched(new PoiResult(query, pois), reply == null ? NETWORK_ERROR : OK);
        }, "keyword", query.keyword, "city", query.city);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int size) { this.pageSize = size; }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
        void onPoiItemSearched(PoiItem item, int code);
    }
}
