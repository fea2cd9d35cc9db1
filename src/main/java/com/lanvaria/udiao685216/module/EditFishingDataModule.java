/*
 * Holds the data for one fishing record being edited: a code, a message and a DataBean with ids,
 * cost and description texts, place and water fields, coordinate values, an edit count,
 * environment photos and a list of PictureBean rows. Every field in the wrapper, DataBean and
 * PictureBean is public and paired with a plain getter and setter, so the classes carry data only
 * and add no checks. Int fields read 0 and object fields read null until set, so an unfilled
 * record cannot tell a real 0 from a missing value.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class EditFishingDataModule {

    public int code;
    /**
     * Null when unset; check it before reading any record field.
     */
    public DataBean data;
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * fish_id is a String while vid and imvid are ints, so these ids cannot be compared or
         * swapped without conversion.
         */
        public String fish_id;
        public int vid;
        public int imvid;
        public int videourl;
        public String grow;
        public String photo;
        /**
         * cost and costprice are Strings, so any price arithmetic needs parsing, and a blank or
         * non-numeric value throws NumberFormatException.
         */
        public String cost;
        public String costprice;
        public String describe;
        public String fishingmode;
        public String method;
        /**
         * These two are ints while PictureBean keeps lat and lng as doubles; assigning a double
         * here needs an explicit cast, which drops the fraction, so 31.85 becomes 31.
         */
        public int proofreadingLat;
        public int proofreadingLng;
        public String spottype;
        public String waters;
        public String environmentAddress;
        /**
         * An int that reads 0 when unset; only setEdit_num or a direct write changes it.
         */
        public int edit_num;
        /**
         * Both lists start as null, and their setters keep the caller's list itself, so later
         * edits to that list show up here.
         */
        public List<PictureBean> picture;
        public List<String> environmentPhoto;
        /**
         * newdescribe sits beside describe as a separate String; setting one leaves the other
         * unchanged.
         */
        public String newdescribe;

        public String getCost() {
            return cost;
        }

        public String getCostprice() {
            return costprice;
        }

        public String getDescribe() {
            return describe;
        }

        public int getEdit_num() {
            return edit_num;
        }

        public String getEnvironmentAddress() {
            return environmentAddress;
        }

        public List<String> getEnvironmentPhoto() {
            return environmentPhoto;
        }

        public String getFish_id() {
            return fish_id;
        }

        public String getFishingmode() {
            return fishingmode;
        }

        public String getGrow() {
            return grow;
        }

        public int getImvid() {
            return imvid;
        }

        public String getMethod() {
            return method;
        }

        public String getNewdescribe() {
            return newdescribe;
        }

        public String getPhoto() {
            return photo;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        public int getProofreadingLat() {
            return proofreadingLat;
        }

        public int getProofreadingLng() {
            return proofreadingLng;
        }

        public String getSpottype() {
            return spottype;
        }

        public int getVid() {
            return vid;
        }

        public int getVideourl() {
            return videourl;
        }

        public String getWaters() {
            return waters;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setCostprice(String costprice) {
            this.costprice = costprice;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setEdit_num(int edit_num) {
            this.edit_num = edit_num;
        }

        public void setEnvironmentAddress(String environmentAddress) {
            this.environmentAddress = environmentAddress;
        }

        public void setEnvironmentPhoto(List<String> environmentPhoto) {
            this.environmentPhoto = environmentPhoto;
        }

        public void setFish_id(String fish_id) {
            this.fish_id = fish_id;
        }

        public void setFishingmode(String fishingmode) {
            this.fishingmode = fishingmode;
        }

        public void setGrow(String grow) {
            this.grow = grow;
        }

        public void setImvid(int imvid) {
            this.imvid = imvid;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setNewdescribe(String newdescribe) {
            this.newdescribe = newdescribe;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPicture(List<PictureBean> picture) {
            this.picture = picture;
        }

        public void setProofreadingLat(int proofreadingLat) {
            this.proofreadingLat = proofreadingLat;
        }

        public void setProofreadingLng(int proofreadingLng) {
            this.proofreadingLng = proofreadingLng;
        }

        public void setSpottype(String spottype) {
            this.spottype = spottype;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public void setVideourl(int videourl) {
            this.videourl = videourl;
        }

        public void setWaters(String waters) {
            this.waters = waters;
        }

        /**
         * One picture row: imageid, filename, photo and uniqueid are Strings, status and lnglat
         * are ints, and lat and lng are doubles that read 0.0 when unset, which is also a valid
         * coordinate, so a missing position looks like a real one.
         */
        public static class PictureBean {

            public String imageid;
            public String filename;
            public String photo;
            public String uniqueid;
            public double lat;
            public double lng;
            public int status;
            /**
             * lnglat is an int beside the double lat and lng; nothing in this class ties its value
             * to theirs, so changing lat or lng leaves it unchanged.
             */
            public int lnglat;

            public String getFilename() {
                return filename;
            }

            public String getImageid() {
                return imageid;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public int getLnglat() {
                return lnglat;
            }

            public String getPhoto() {
                return photo;
            }

            public int getStatus() {
                return status;
            }

            public String getUniqueid() {
                return uniqueid;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public void setImageid(String imageid) {
                this.imageid = imageid;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setLnglat(int lnglat) {
                this.lnglat = lnglat;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUniqueid(String uniqueid) {
                this.uniqueid = uniqueid;
            }
        }
    }
}
