/*
 * Maps a banner reply: a status code and message, then a list of entries, each with an id, a photo
 * string and a nested link object holding a page name and an address. Nothing is pre-filled, so a
 * missing list or link is null and must be checked before iterating or dereferencing.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * The market's banner.
 */
public class ShopBannerMoudle extends BaseModel {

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

    public static class DataBean extends BaseModel {
        public String id;
        public String photo;
        /**
         * The link target is a nested object rather than a string; it is null when the entry
         * carries none, so reading url.urlhttp needs a guard.
         */
        public UrlBean url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public UrlBean getUrl() {
            return url;
        }

        public void setUrl(UrlBean url) {
            this.url = url;
        }

        /**
         * pagename and urlhttp are independent texts; nothing here decides which one a tap should
         * use.
         */
        public static class UrlBean extends BaseModel {
            public String pagename;
            public String urlhttp;

            public String getPagename() {
                return pagename;
            }

            public void setPagename(String pagename) {
                this.pagename = pagename;
            }

            public String getUrlhttp() {
                return urlhttp;
            }

            public void setUrlhttp(String urlhttp) {
                this.urlhttp = urlhttp;
            }
        }
    }
}
