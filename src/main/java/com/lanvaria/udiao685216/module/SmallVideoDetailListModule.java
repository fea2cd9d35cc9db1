/*
 * Models one page of a small-video list response: an integer status code, a message, a page size
 * and a list of DataBean entries, one per video. Every field is public, and each setter only
 * assigns its field, so filling or reading the object through a field or through its accessor has
 * the same effect. All per-video values, counts and flags included, are held as strings, so any
 * numeric or yes/no reading is left to the caller.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class SmallVideoDetailListModule {

    /**
     * code is a primitive int, so it reads 0 when the reply carried none, never null; msg stays
     * null in that case.
     */
    public int code;
    public String msg;
    /**
     * Kept apart from the list, so pagesize and data.size() are not tied together, and nothing
     * here checks one against the other.
     */
    public int pagesize;
    /**
     * Stays null until set or filled. The getter returns this same reference with no copy and no
     * empty-list default, so callers must check for null before iterating.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One video entry. Each field has a matching getter and setter pair except tishi, which has
     * only a getter.
     */
    public static class DataBean {

        public String address;
        public String collect;
        public String comment;
        public String location;
        public String cover;
        public String face;
        public String filename;
        /**
         * good, collect and comment are text, so showing them as numbers or doing arithmetic on
         * them needs parsing first.
         */
        public String good;
        public String nickname;
        public String isfishing;
        public String spotbought;
        public String spotprice;
        public String spottype;
        public String title;
        public String uniqueid;
        /**
         * Distance is stored as text, not as a number, so sorting or comparing by distance needs
         * the caller to parse it.
         */
        public String distance;
        public String userid;
        public String id;
        /**
         * The three is_ flags are strings, not booleans; which string value means "set" is not
         * fixed by this class.
         */
        public String is_collect;
        public String is_follow;
        public String is_like;

        /**
         * Reads tishi, which is declared just below; Java lets a method use a field declared later
         * in the class.
         */
        public String getTishi() {
            return tishi;
        }

        /**
         * Starts as an empty string rather than null, so getTishi returns that until something
         * assigns this public field directly, since there is no setter.
         */
        public String tishi="";

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIsfishing() {
            return isfishing;
        }

        public void setIsfishing(String isfishing) {
            this.isfishing = isfishing;
        }

        public String getSpotbought() {
            return spotbought;
        }

        public void setSpotbought(String spotbought) {
            this.spotbought = spotbought;
        }

        public String getSpotprice() {
            return spotprice;
        }

        public void setSpotprice(String spotprice) {
            this.spotprice = spotprice;
        }

        public String getSpottype() {
            return spottype;
        }

        public void setSpottype(String spottype) {
            this.spottype = spottype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }
}
