/*
 * Pairs an AMap LatLng position with a street name; both go through plain accessors and stay null
 * until set.
 */
package com.lanvaria.udiao685216.bean;

import com.amap.api.maps.model.LatLng;

public class CameraInit {
    public LatLng latLng;
    public String  streetName;
    public LatLng getLatLng() {
        return latLng;
    }
    public String getStreetName() {
        return streetName;
    }
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
