/*
 * Wraps a banner response: a code, a message and a list of DataBean slides. Each slide holds an
 * image path in photo, a time, a rank and a UrlBean that describes its tap target. UrlBean groups
 * pagename, id, url, type and urlhttp, all as strings.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class FishBannerModule extends BaseModel {

    /**
     * list_type defaults to 0, and readers see 0 unless setList_type was called or the field was
     * filled in.
     */
    public int list_type = 0;

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public int code;

    public String message;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }


    public List<DataBean> getData() {
        return data;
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

    public static class DataBean extends BaseModel {

        public int id;
        public String photo;
        public String time;
        public int rank;
        /**
         * url holds a nested UrlBean rather than a string. It stays null until set, so callers
         * must check it before reading its fields.
         */
        public UrlBean url;

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }


        public String getTime() {
            return time;
        }


        public UrlBean getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUrl(UrlBean url) {
            this.url = url;
        }

        /**
         * Every field here is a String, including id and type, so any comparison against a numeric
         * code needs the string form of that code.
         */
        public static class UrlBean extends BaseModel {

            public String pagename;
            public String id;
            public String url;
            public String type;
            public String urlhttp;

            public String getId() {
                return id;
            }

            public String getPagename() {
                return pagename;
            }


            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlhttp() {
                return urlhttp;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPagename(String pagename) {
                this.pagename = pagename;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
