/*
 * Models a list of status items as an int code and a msg beside an ArrayList of DataBean. The
 * outer class extends BaseModel and implements Serializable; each DataBean is one item with
 * author, text, location, photo and count values. Accessors only read or write the public fields.
 */
package com.lanvaria.udiao685216.module;

import java.io.Serializable;
import java.util.ArrayList;

public class FishingStatusListModule extends BaseModel implements Serializable {

    /**
     * code is an int here, while FishingStatusDetailModule keeps code as a String, so one status
     * check cannot serve both without conversion.
     */
    public int code;
    public String msg;
    /**
     * data is typed ArrayList rather than List, so setData accepts only ArrayList instances; it
     * stores the caller's list itself and may be null.
     */
    public ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String userid;
        public String nickname;
        public String face;
        public String level;
        /**
         * star is a double, so fractional values such as 4.5 fit here, whereas the detail model's
         * star is a String.
         */
        public double star;
        public String addtime;
        public String describe;
        public String distance;
        public int good;
        public int comment;
        /**
         * isgood is a String while good is an int, and nothing here links the two.
         */
        public String isgood;
        /**
         * photoCount is an int kept apart from the photo list; nothing here keeps it equal to
         * photo.size().
         */
        public int photoCount;
        public String id;
        /**
         * isvideo is an int here but a String in FishListModule.DataBean; good and comment are
         * ints and read 0 until set.
         */
        public int isvideo;
        public String address;
        public ArrayList<String> photo;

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

        public double getStar() {
            return star;
        }

        public void setStar(double star) {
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

        public String getIsgood() {
            return isgood;
        }

        public void setIsgood(String isgood) {
            this.isgood = isgood;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(int isvideo) {
            this.isvideo = isvideo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }
    }
}
