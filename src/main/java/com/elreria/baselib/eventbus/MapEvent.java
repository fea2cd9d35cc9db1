/*
 * Mutable holder for a map position, zoom level, map type, address, title, index and an enabled
 * flag. It exposes these both as public fields and through getters and setters. There is no
 * constructor, so a fresh instance holds zeros, false and null strings until each value is set.
 */
package com.elreria.baselib.eventbus;

public class MapEvent {

    public int index;

    public boolean enabled;

    public double latitude;

    public double longitude;

    public int zoomLevel;

    public int mapType;

    public String address;

    public String title;

    public String getAddress() {
        return address;
    }

    /**
     * Getters and setters read and write the same public fields, so a field write and a setter
     * call are interchangeable. No setter checks its range.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMapType() {
        return mapType;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
