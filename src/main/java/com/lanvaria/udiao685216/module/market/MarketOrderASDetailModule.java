/*
 * Holds a decoded after-sale detail reply. Its data field has type Data and hides the envelope's
 * Object field of the same name. getData() overrides the base getter with that narrower return
 * type, while setData(Data) is an overload that sits beside the inherited setData(Object). Data
 * holds the request's title, price, reason, refund type, time, int state, goods and a log of
 * Service entries.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

/**
 * An after-sale request: its state, goods and service log.
 */
public class MarketOrderASDetailModule extends BaseMarketModule {

    /**
     * setData(Data) fills only this field. The inherited BaseMarketModule.data stays null unless
     * something sets it through the base type.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A different type from MarketOrderListModule.Data despite the shared simple name, so import
     * or qualify it with care.
     */
    public static class Data {
        public String id;
        public String title;
        /**
         * Amount as text; it is never parsed here.
         */
        public String price;
        public String reason;
        public String refund_type;
        public String addtime;
        /**
         * A primitive, so a state that was never set reads 0.
         */
        public int state;
        public ArrayList<Goods> goods;
        public ArrayList<Service> service;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(String refund_type) {
            this.refund_type = refund_type;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public ArrayList<Goods> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<Goods> goods) {
            this.goods = goods;
        }

        public ArrayList<Service> getService() {
            return service;
        }

        public void setService(ArrayList<Service> service) {
            this.service = service;
        }
    }

    /**
     * One log entry: its text and when it was added, both as text.
     */
    public static class Service {
        public String text;
        public String addtime;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
