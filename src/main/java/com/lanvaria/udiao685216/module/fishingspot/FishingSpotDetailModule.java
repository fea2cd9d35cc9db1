/*
 * Holds a decoded fishing-ground detail reply: the ground itself in FishingSpotDetail and the
 * nearby grounds, using the list item type from FishingSpotListModule. Only is_collect has a
 * setter. code and message have no accessors at all, and everything else has only a getter, though
 * every field is public and can still be assigned directly.
 */
package com.lanvaria.udiao685216.module.fishingspot;

import com.lanvaria.udiao685216.module.BaseModel;

import java.util.ArrayList;

/**
 * One fishing ground in full, with the grounds near it.
 */
public class FishingSpotDetailModule extends BaseModel {

    public int code;
    public String message;
    /**
     * These fields have no initializer, so data and nearby stay null until filled; callers must
     * check both before reading.
     */
    public FishingSpotDetail data;
    public ArrayList<FishingSpotListModule.FishingSpotData> nearby;

    public FishingSpotDetail getData() {
        return data;
    }

    public ArrayList<FishingSpotListModule.FishingSpotData> getNearby() {
        return nearby;
    }

    public static class FishingSpotDetail extends BaseModel {
        public String id;
        /** The publisher. */
        public String userid;
        public String title;
        /** The ground's number, shown between its name and address. */
        public String number;
        public String address;
        /** "longitude,latitude" (WGS84). */
        public String gps;
        public String phone;
        /** Non-empty when the ground is a farm for family trips. */
        public String manor;
        public String waters;
        public String charge_text;
        public String introduce;
        public String video;
        public String video_cover;
        /**
         * Starts as an empty list, so a new object returns an empty list rather than null from
         * getPictures until something assigns over the field.
         */
        public ArrayList<String> pictures = new ArrayList<>();
        /** Whether the signed-in user has collected it. */
        public boolean is_collect;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }

        public String getAddress() {
            return address;
        }

        public String getGps() {
            return gps;
        }

        public String getPhone() {
            return phone;
        }

        public String getManor() {
            return manor;
        }

        public String getWaters() {
            return waters;
        }

        public String getCharge_text() {
            return charge_text;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public ArrayList<String> getPictures() {
            return pictures;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        /**
         * The only setter in this class; it lets the collected state change on an object that is
         * already loaded. Defaults to false.
         */
        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }
    }
}
