/*
 * Response holder made of an integer code, a message and a list of DataBean entries. Each entry
 * keeps only strings (address, time, description, face and photo, and the user's id, nickname,
 * face, credit and deal values) plus a photos list. No field is parsed, defaulted or checked, so
 * every value is exactly what was assigned.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class AlarmModule extends BaseModel {

    public int code;
    public String message;
    /**
     * Starts null; no empty list is created here, so readers must check for null before iterating.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so entries need no outer AlarmModule. It does not extend BaseModel and so is
     * not Serializable; Java serialization of an AlarmModule fails with NotSerializableException
     * once data holds an entry.
     */
    public static class DataBean {

        public String address;
        /**
         * Kept as a string; no date format is applied or checked here.
         */
        public String addtime;
        public String describe;
        public String face;
        public String id;
        public String photo;
        public String usercredit;
        public String userdeal;
        public String userface;
        public String userid;
        public String usernick;
        /**
         * Independent of the single photo string above; neither is filled from the other.
         */
        public List<String> photos;

        public String getAddress() {
            return address;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getDescribe() {
            return describe;
        }

        public String getFace() {
            return face;
        }

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUsercredit() {
            return usercredit;
        }

        public String getUserdeal() {
            return userdeal;
        }

        public String getUserface() {
            return userface;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUsercredit(String usercredit) {
            this.usercredit = usercredit;
        }

        public void setUserdeal(String userdeal) {
            this.userdeal = userdeal;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }
    }
}
