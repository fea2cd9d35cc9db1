// Stand-in for AMap's MarkerOptions: what a new marker looks like and where it stands.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    boolean draggable;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    /**
     * Ignored here, unlike AMap, which keeps anchor and zIndex for drawing the marker.
     */
    public MarkerOptions anchor(float u, float v) { return this; }
    public MarkerOptions zIndex(float zIndex) { return this; }
}
