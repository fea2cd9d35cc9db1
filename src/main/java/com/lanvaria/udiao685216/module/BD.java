/*
 * Holds a geocoding response: an int status and a Result whose Location carries latitude and
 * longitude as doubles. Result and location are null until set, so a reader must check each step
 * of the chain.
 */
package com.lanvaria.udiao685216.module;

/**
 * A geocoded address: its location.
 */
public class BD {

    public int status;
    public Result result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        public Location location;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static class Location {
        /**
         * lat and lng read 0.0 when never set.
         */
        public double lat;
        public double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
