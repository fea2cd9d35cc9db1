/*
 * Holds one decoded page of the user's market orders: a page size and a list of Data entries, one
 * per order. As in the other market modules, the typed data field hides the envelope's Object
 * field, and getData() overrides the base getter with a narrower return type. Each Data carries an
 * order number, price, int state, type and comment values, a title, photo, specs text, a count and
 * its goods.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

/**
 * A page of the user's orders.
 */
public class MarketOrderListModule extends BaseMarketModule {

    /**
     * A primitive, so a missing value reads 0. Guard against that before dividing by it or
     * comparing a page's length to it.
     */
    public int pagesize;
    public ArrayList<Data> data;

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * A separate type from MarketOrderASDetailModule.Data, though the simple names match.
     */
    public static class Data {
        public String id;
        public String order_no;
        public String price;
        public int state;
        public int type;
        public int comment;
        public String title;
        public String photo;
        public String specs;
        /**
         * num is an int while price is text. state, type and comment are ints that default to 0
         * when absent.
         */
        public int num;
        public ArrayList<Goods> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSpecs() {
            return specs;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ArrayList<Goods> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<Goods> goods) {
            this.goods = goods;
        }
    }
}
