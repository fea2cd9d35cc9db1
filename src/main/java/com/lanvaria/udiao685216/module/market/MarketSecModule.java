/*
 * Carries a list of items for sale, each DataBean holding a cover, two prices, stock and a start
 * and end time. The data list stays null until set. Times are longs while both prices stay
 * Strings, so a price comparison needs parsing but a time check does not.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

public class MarketSecModule extends BaseMarketModule {
    public ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String cover;
        /**
         * A long paired with startime; a window check compares both against a clock value in the
         * same unit.
         */
        public long endtime;
        public String id;
        /**
         * market_price and price are both Strings, so showing a discount means parsing each first.
         */
        public String market_price;
        public String name;
        public String price;
        public String spu_id;
        /**
         * Spelled startime, matching getStartime and setStartime; keep the field and its accessors
         * in step if either is renamed.
         */
        public long startime;
        /**
         * Defaults to 0 when never set, which reads the same as sold out.
         */
        public int stock;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpu_id() {
            return spu_id;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public long getStartime() {
            return startime;
        }

        public void setStartime(long startime) {
            this.startime = startime;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
