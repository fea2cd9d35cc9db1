// Stand-in for AMap search's Tip: one input suggestion.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final LatLonPoint point;

    public Tip(String name, LatLonPoint point) {
        this.name = name;
        this.point = point;
    }

    public String getName() { return name; }

    public LatLonPoint getPoint() { return point; }
}
