/*
 * Holds a user-profile reply whose Data object sits beside whatever BaseMarketModule declares.
 * Data carries identity fields, social counters, VIP status, a coupon count and per-stage order
 * counts. Every Data field is a String, counters included, so values such as collect or fans must
 * be parsed before arithmetic, and a null or empty value fails at that parse. Data implements
 * Serializable, so a whole profile can be written out with Java serialization.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.module.market.BaseMarketModule;

import java.io.Serializable;

public class MyModule extends BaseMarketModule {

    /**
     * getData supplies no default here, unlike MarketDefaultConfig: data is null until set, so
     * callers check before reading a field.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is Serializable and holds only String fields, which are themselves Serializable, so
     * writing a Data object needs no extra handling of its members.
     */
    public static class Data implements Serializable {
        /**
         * userid
         * nickname
         * face
         * collect : 229
         * follow : 1
         * fans : 5
         * is_vip : 1
         * vip_endtime : 2019-04-13
         * rankval : 85
         * coupon : 1
         * order_wait_pay : 0
         * order_wait_push : 0
         * order_wait_get : 0
         * order_wait_comment : 0
         * order_refund : 0------可退款数量
         * phone
         */

        public String userid;
        public String nickname;
        public String face;
        public String collect;
        public String follow;
        public String fans;
        /**
         * is_vip is a String, so checks compare text such as the sample's "1" rather than a
         * boolean.
         */
        public String is_vip;
        /**
         * vip_endtime is plain text with no date parsing here; any ordering or expiry check must
         * parse it first.
         */
        public String vip_endtime;
        public String rankval;
        public String coupon;
        /**
         * The five order_ fields are separate String counts, each read and written on its own;
         * none is derived from another or summed here.
         */
        public String order_wait_pay;
        public String order_wait_push;
        public String order_wait_get;
        public String order_wait_comment;
        /**
         * order_refund carries the refundable count noted in the sample; like the other counts it
         * arrives as text such as "0", so a zero test needs parsing first.
         */
        public String order_refund;
        public String phone;


        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getCollect() {
            return collect;
        }

        public String getFollow() {
            return follow;
        }

        public String getFans() {
            return fans;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_endtime() {
            return vip_endtime;
        }

        public String getRankval() {
            return rankval;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getOrder_wait_pay() {
            return order_wait_pay;
        }

        public String getOrder_wait_push() {
            return order_wait_push;
        }

        public String getOrder_wait_get() {
            return order_wait_get;
        }

        public String getOrder_wait_comment() {
            return order_wait_comment;
        }

        public String getOrder_refund() {
            return order_refund;
        }

        public String getPhone() {
            return phone;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setVip_endtime(String vip_endtime) {
            this.vip_endtime = vip_endtime;
        }

        public void setRankval(String rankval) {
            this.rankval = rankval;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setOrder_wait_pay(String order_wait_pay) {
            this.order_wait_pay = order_wait_pay;
        }

        public void setOrder_wait_push(String order_wait_push) {
            this.order_wait_push = order_wait_push;
        }

        public void setOrder_wait_get(String order_wait_get) {
            this.order_wait_get = order_wait_get;
        }

        public void setOrder_wait_comment(String order_wait_comment) {
            this.order_wait_comment = order_wait_comment;
        }

        public void setOrder_refund(String order_refund) {
            this.order_refund = order_refund;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
