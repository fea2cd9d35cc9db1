/*
 * Holds the decoded market home reply on top of the market envelope: the user's VIP end time and a
 * list of Seller entries. Each Seller carries an id, name, cover and photo strings, three prices
 * and a url. The inherited data field is not narrowed here, so getData() still returns the base
 * Object.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

/**
 * The market home: the user's VIP end and the recommended sellers.
 */
public class MarketHomeModule extends BaseMarketModule {

    /**
     * End time as text; it is never parsed or compared here.
     */
    public String vip_endtime;
    /**
     * Null until set, so iterate only after a null check.
     */
    public ArrayList<Seller> seller;

    public String getVip_endtime() {
        return vip_endtime;
    }

    public void setVip_endtime(String vip_endtime) {
        this.vip_endtime = vip_endtime;
    }

    public ArrayList<Seller> getSeller() {
        return seller;
    }

    public void setSeller(ArrayList<Seller> seller) {
        this.seller = seller;
    }

    /**
     * A plain holder. Unlike the outer class, it extends nothing and is not Serializable.
     */
    public static class Seller {
        public String id;
        public String name;
        public String cover;
        public String photo;
        /**
         * price, vip_price and market_price are all text, so parse them before comparing; for
         * example, "9.9" and "10" compare the wrong way as strings.
         */
        public String price;
        public String vip_price;
        public String market_price;
        /** Page a marketing icon opens; "ms" scrolls the market home list instead. */
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }
    }
}
