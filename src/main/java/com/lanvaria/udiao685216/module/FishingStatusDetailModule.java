/*
 * Models one status detail as code and msg beside a DataBean of author, text, location, media and
 * int values good, comment and share. Unlike the list model this class extends nothing and
 * implements no interface, and its code is a String. Accessors only read or write the public
 * fields, so field access and accessors share the same state.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

public class FishingStatusDetailModule {

    /**
     * code is a String, so a numeric status check compares text or parses it first, and a null
     * code must be allowed for.
     */
    public String code;
    public String msg;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class that implements no interface, so it is built without an
     * outer instance.
     */
    public static class DataBean {

        public String userid;
        public String nickname;
        public String face;
        public String level;
        /**
         * star is a String here but a double in FishingStatusListModule.DataBean, so copying a
         * list item into this detail model needs conversion.
         */
        public String star;
        public String addtime;
        public String describe;
        public String address;
        public String gps;
        public String distance;
        /**
         * isgood is a String while good is an int; the two are stored apart and nothing here keeps
         * them consistent.
         */
        public String isgood;
        /**
         * videoUrl and videoCover are independent Strings; either may be null.
         */
        public String videoUrl;
        public String videoCover;
        /**
         * photoCount is a separate String that nothing here ties to photo.size(), and setPhoto
         * keeps the caller's list itself.
         */
        public ArrayList<String> photo;
        public String photoCount;
        /**
         * good, comment and share are primitive ints and read 0 until set, so a missing value and
         * zero look the same.
         */
        public int good;
        public int comment;
        public int share;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public String getIsgood() {
            return isgood;
        }

        public void setIsgood(String isgood) {
            this.isgood = isgood;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }

        public String getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(String photoCount) {
            this.photoCount = photoCount;
        }
    }
}
