// Stand-in for AMap's CircleOptions.
package com.amap.api.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions radius(double meters) { this.radius = meters; return this; }
    /**
     * Ignored here, unlike AMap's CircleOptions, which keeps the styling.
     */
    public CircleOptions strokeColor(int color) { return this; }
    public CircleOptions fillColor(int color) { return this; }
    public CircleOptions strokeWidth(float width) { return this; }
}
