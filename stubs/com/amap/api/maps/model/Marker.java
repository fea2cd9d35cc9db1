// Stand-in for AMap's Marker: a recorded pin on the map (nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private final String snippet;
    private boolean draggable;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    /**
     * This only sets a flag, and setPositionByPixels below does nothing, unlike AMap, which pins
     * the marker to that pixel.
     */
    public void showInfoWindow() { infoWindowShown = true; }

    /** Pins the marker to a screen pixel; its map position no longer follows the camera. */
    public void setPositionByPixels(int x, int y) { }

    public void remove() { owner.remove(this); }
}
