// Stand-in for AMap search's Inputtips: the places whose name holds the typed text, found by the backend stand-in (see core.SearchBackend).
package com.amap.api.services.help;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** AMap's success code. */
    static final int OK = 1000;
    /** AMap's code for a search that could not reach the service. */
    static final int NETWORK_ERROR = 1802;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        // Without the city limit no city is sent at all, while AMap still favours results in the
        // given city.
        com.amap.api.services.core.SearchBackend.ask("placeSearch", reply -> {
            List<Tip> tips = new ArrayList<>();
            if (reply != null && reply.getJSONArray("data") != null) {
                for (Object o : reply.getJSONArray("data")) {
                    com.alibaba.fastjson.JSONObject place = (com.alibaba.fastjson.JSONObject) o;
                    tips.add(new Tip(place.getString("name"),
                            new com.amap.api.services.core.LatLonPoint(place.getDoubleValue("lat"), place.getDoubleValue("lng"))));
                }
            }
            if (target != null) target.onGetInputtips(tips, reply == null ? NETWORK_ERROR : OK);
        }, "keyword", query.getKeyword(), "city", query.getCity());
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
