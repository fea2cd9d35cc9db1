/*
 * Holds a decoded list reply for fishing grounds: status code, message, the districts as
 * citypicker City objects, and one FishingSpotData per ground. FishingSpotData is also reused by
 * FishingSpotDetailModule for its nearby grounds, so adding or renaming a field here changes the
 * shape of both replies.
 */
package com.lanvaria.udiao685216.module.fishingspot;

import com.lanvaria.udiao685216.module.BaseModel;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;

/**
 * A page of fishing grounds near a place, with the districts (area) of the city they are in.
 */
public class FishingSpotListModule extends BaseModel {

    public int code;
    public String message;
    /**
     * City comes from the citypicker library. area and data have no initializer and stay null
     * until set.
     */
    public ArrayList<City> area;
    public ArrayList<FishingSpotData> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<City> getArea() {
        return area;
    }

    public void setArea(ArrayList<City> area) {
        this.area = area;
    }

    public ArrayList<FishingSpotData> getData() {
        return data;
    }

    public void setData(ArrayList<FishingSpotData> data) {
        this.data = data;
    }

    /**
     * Summary of one ground for list rows. It has a single picture string rather than the detail's
     * list of pictures, and it adds distance, which the detail type lacks.
     */
    public static class FishingSpotData extends BaseModel {
        public String id;
        public String title;
        public String address;
        public String introduce;
        public String picture;
        public String waters;
        /**
         * Text as received and never computed here. Sorting by it needs parsing first, since "10"
         * sorts before "9" as text.
         */
        public String distance;
        /**
         * Fee description as text, with the same field name as in FishingSpotDetail.
         */
        public String charge_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getWaters() {
            return waters;
        }

        public void setWaters(String waters) {
            this.waters = waters;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCharge_text() {
            return charge_text;
        }

        public void setCharge_text(String charge_text) {
            this.charge_text = charge_text;
        }
    }
}
