/*
 * Maps a navigation reply with two separate lists. One holds DataBean tab entries with an id, a
 * name, an int status and a select flag; the other holds FourBean entries with an id, name, photo
 * and link string. Both lists are null until set.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * The market's category tabs and the four entries under the banner.
 */
public class ShopNavModule extends BaseModel {

    public int code;
    public String message;
    public ArrayList<DataBean> data;
    /**
     * Kept apart from data; its length is whatever the reply gives, and nothing here enforces a
     * count.
     */
    public ArrayList<FourBean> four;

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

    public ArrayList<FourBean> getFour() {
        return four;
    }

    public void setFour(ArrayList<FourBean> four) {
        this.four = four;
    }

    public static class DataBean extends BaseModel {
        public String id;
        public String fish_name;
        /**
         * status is a primitive int, so a missing value reads as 0.
         */
        public int status;
        /**
         * select defaults to false when absent. setSelect changes it on this entry only and has no
         * effect on other entries, so keeping just one tab selected is up to the caller.
         */
        public boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFish_name() {
            return fish_name;
        }

        public void setFish_name(String fish_name) {
            this.fish_name = fish_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Each FourBean keeps its link as plain text in url, unlike the banner entries, which use a
     * nested link object.
     */
    public static class FourBean extends BaseModel {
        public String id;
        public String name;
        public String photo;
        public String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
