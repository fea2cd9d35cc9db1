/*
 * Holds a numeric code, a text message, a page-size value and a list of entries, each entry a
 * nested DataBean describing one room and its user. The class has no logic: every field is public
 * and also has a plain getter and setter, so either path reads or writes the same value. Nothing
 * is initialized, so an unfilled instance reports code and pagesize as 0 and msg and data as null.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class ChatRoomListModule {

    public int code;
    public String msg;
    public int pagesize;
    /**
     * Null until set, so callers must check it before iterating; a missing list and an empty list
     * are separate cases.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    /**
     * One entry: userid and online are ints that read 0 when unset, while roomid and distance are
     * Strings, so any numeric use of distance needs parsing by the caller.
     */
    public static class DataBean {

        public int userid;
        public String cityname;
        public String mylocation;
        public String cover;
        public String face;
        public String nickname;
        public String roomid;
        public int online;
        public String distance;

        public String getCityname() {
            return cityname;
        }

        public String getCover() {
            return cover;
        }

        public String getDistance() {
            return distance;
        }

        public String getFace() {
            return face;
        }

        public String getMylocation() {
            return mylocation;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline() {
            return online;
        }

        public String getRoomid() {
            return roomid;
        }

        public int getUserid() {
            return userid;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setMylocation(String mylocation) {
            this.mylocation = mylocation;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
