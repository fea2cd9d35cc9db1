/*
 * Holds a response listing nearby users: a code, a message and one DataBean per user. Each
 * DataBean has an id, a nickname, a face value, a distance, a fishing value and a follow flag.
 * Every value is a String, so distance and the follow flag reach callers as text. The accessors
 * only store and return fields and do no checks.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * Anglers near a place.
 */
public class NearUserModule extends BaseModel {

    public int code;
    public String message;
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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * All fields are null until filled in; setters store values unchanged.
     */
    public static class DataBean extends BaseModel {
        public String userid;
        public String nickname;
        public String face;
        /**
         * distance is held as text, so sorting or comparing by it needs parsing first.
         */
        public String distance;
        public String fishing;
        public String is_follow;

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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getFishing() {
            return fishing;
        }

        public void setFishing(String fishing) {
            this.fishing = fishing;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
