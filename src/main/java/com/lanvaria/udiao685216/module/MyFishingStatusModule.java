/*
 * Holds one fishing-record reply: a String code, a msg and a DataBean with the record's id, owner,
 * level, star, photo list and video details. The class only stores values. Because code is a
 * String, checks against it compare text such as "1" rather than a number.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * 钓鱼状况记录
 */
public class MyFishingStatusModule {

    /**
     * data : {"addtime":"1","id":"224","level":"1","photo":["1","2","3","4","5"],"photoCount":"5","star":"0","userid":"0"}
     * msg : 数据获取成功
     * code : 1
     */

    public DataBean data;
    public String msg;
    public String code;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * DataBean fields are mostly Strings, so level, star and photoCount need parsing before
     * numeric use.
     */
    public static class DataBean {
        /**
         * addtime : 1
         * id : 224
         * level : 1
         * photo : ["1","2","3","4","5"]
         * photoCount : 5
         * star : 0
         * userid : 0
         */

        public String addtime;
        public String id;
        public String videoCover;
        /**
         * isvideo is a primitive int that reads 0 when unset; videoCover has no default and is
         * null until set.
         */
        public int isvideo;

        public int getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(int isvideo) {
            this.isvideo = isvideo;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String level;
        /**
         * photoCount is stored apart from photo and is not derived from it. The sample shows five
         * photos with photoCount 5, but nothing here keeps the two in agreement.
         */
        public String photoCount;
        public String star;
        public String userid;
        /**
         * photo is typed ArrayList rather than List, and getPhoto returns that same list, so edits
         * through it change this record.
         */
        public ArrayList<String> photo;

        public String getAddtime() {
            return addtime;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getPhotoCount() {
            return photoCount;
        }

        public String getStar() {
            return star;
        }

        public String getUserid() {
            return userid;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPhotoCount(String photoCount) {
            this.photoCount = photoCount;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }
    }
}
