// Stand-in for AMap's Circle: a recorded circle on the map (nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options, List<Circle> owner) {
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }

    public void remove() { owner.remove(this); }
}
