/*
 * Holds one market order's details: the outer class extends BaseMarketModule and wraps a single
 * Data object, and Data carries the order fields plus its list of goods. Every value except
 * refund, state and goods is a String, so prices, coupon values and times arrive as text and must
 * be parsed before any arithmetic or date handling. Data is Serializable so a whole order can be
 * passed on as one object. Java serialization writes each element of the goods list too, so it
 * only succeeds if Goods is serializable as well. Fields are public and also have getters and
 * setters, and both paths read and write the same state.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketOrderInfoModule extends BaseMarketModule {

    /**
     * Has no initializer, so it stays null until set; getData returns it without any check.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable{

        public String address;
        public String addtime;
        public String comment;
        public String coupon_id;
        public String coupon_val;
        public String endtime;
        public String freight;
        /**
         * Stays null until set. setGoods keeps the caller's list reference rather than a copy, so
         * later changes to that list show through getGoods.
         */
        public ArrayList<Goods> goods;
        public String id;
        public String name;
        public String order_no;
        public String pay_time;
        public String pay_type;
        public String payinfo;
        // 是否处于退款流程
        public boolean refund = false;

        public boolean isRefund() {
            return refund;
        }

        public void setRefund(boolean refund) {
            this.refund = refund;
        }

        public String phone;
        /**
         * Kept as text like freight and coupon_val, so a total such as price minus coupon_val
         * needs both parsed first.
         */
        public String price;
        /**
         * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        public int state;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_val() {
            return coupon_val;
        }

        public void setCoupon_val(String coupon_val) {
            this.coupon_val = coupon_val;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public ArrayList<Goods> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<Goods> goods) {
            this.goods = goods;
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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPayinfo() {
            return payinfo;
        }

        public void setPayinfo(String payinfo) {
            this.payinfo = payinfo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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
    }
}
