/*
 * Holds an upload response: the inherited market-module fields plus a list of Data entries, each
 * carrying an id, a photo path and a URL as plain strings.
 */
package com.lanvaria.udiao685216.bean;

import com.lanvaria.udiao685216.module.market.BaseMarketModule;

import java.util.ArrayList;

public class MarketUploadImgBean extends BaseMarketModule {
    /**
     * Null until setData runs or the field is assigned; getData returns it as is, so callers must
     * handle null.
     */
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static class Data{
        public String id;
        public String photopath;
        public String url;

        public String getId() {
            return id;
        }

        public String getPhotopath() {
            return photopath;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPhotopath(String photopath) {
            this.photopath = photopath;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
