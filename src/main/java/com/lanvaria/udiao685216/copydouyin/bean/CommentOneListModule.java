/*
 * Holds one list response as plain data: a status code and message, a size figure and the list of
 * DataBean rows, with every field of a row kept as a string. Nothing here validates or converts
 * anything. The fields are public, and the getters and setters only read and write them, so
 * setting a field directly and setting it through its setter leave the same state. Fields never
 * set stay at Java defaults: 0 for the numbers and null for the strings and the list.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import com.lanvaria.udiao685216.module.BaseModel;
import java.util.ArrayList;

/**
 * A page of short-video comments, or of the replies to one.
 */
public class CommentOneListModule extends BaseModel {

    public int code;
    public String message;
    public int pagesize;
    /**
     * Null until set, because nothing here creates an empty list, so code that iterates it needs a
     * null check.
     */
    public ArrayList<DataBean> data;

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

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    /**
     * Returns the list object held in the field, so changes made to the returned list also change
     * this page.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a row can be built and held without an outer page; it extends the same
     * BaseModel as the page.
     */
    public static class DataBean extends BaseModel {
        public String id;
        public String userid;
        public String nickname;
        public String face;
        public String city;
        public String comment;
        public String time;
        /**
         * floor and commentNum are strings, not numbers, so any arithmetic or sorting on them must
         * parse them first.
         */
        public String floor;
        public String commentNum;
        /**
         * touserid and tousernick stay null unless set, and nothing here ties them to userid or
         * checks that they agree.
         */
        public String touserid;
        public String tousernick;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getTousernick() {
            return tousernick;
        }

        public void setTousernick(String tousernick) {
            this.tousernick = tousernick;
        }
    }
}
