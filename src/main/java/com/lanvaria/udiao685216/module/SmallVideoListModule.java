/*
 * Maps one page of a list reply: a status code and message, a top-level id and page size, and a
 * list of entries. Each entry has an id, userid, title, cover, url and view count. Fields are
 * public, unset values stay null or 0, and the getters hand back the stored list itself.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * A page of short videos.
 */
public class SmallVideoListModule extends BaseModel {

    public int code;
    public String message;
    /**
     * This top-level id is separate from each entry's own id; both are text.
     */
    public String id;
    /**
     * An int, so a reply without it reads as 0; any division by it, or comparison with the list
     * size, must handle that case.
     */
    public int pagesize;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseModel {
        public String id;
        public String userid;
        public String title;
        public String cover;
        public String url;
        /**
         * The view count is kept as text, not as a number.
         */
        public String lookcount;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLookcount() {
            return lookcount;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }
    }
}
