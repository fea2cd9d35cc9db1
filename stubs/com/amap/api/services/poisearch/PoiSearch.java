// Stand-in for AMap search's PoiSearch: a place search finds nothing for now (a later part may ask the backend).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    /** AMap's success code: the search ran and found nothing. */
    static final int OK = 1000;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onPoiSearched(new PoiResult(query, new ArrayList<>()), OK);
        });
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
