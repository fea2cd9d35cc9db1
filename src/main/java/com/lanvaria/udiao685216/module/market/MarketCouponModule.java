/*
 * Carries a coupon response: a list of MarketCouponInfo entries and one extra ticket with name,
 * content and term strings.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

public class MarketCouponModule  extends BaseMarketModule{

    /**
     * The ticket sits in a field named fish, while its getter and setter are named for TempTicket,
     * so the field name and the accessor name differ.
     */
    public TempTicket fish;
    public ArrayList<MarketCouponInfo> data;

    public TempTicket getTempTicket() {
        return fish;
    }

    public ArrayList<MarketCouponInfo> getData() {
        return data;
    }

    public void setTempTicket(TempTicket fish) {
        this.fish = fish;
    }

    public void setData(ArrayList<MarketCouponInfo> data) {
        this.data = data;
    }

    public static class TempTicket {

        public String name;
        public String content;
        /**
         * Term is kept as plain text.
         */
        public String term;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTerm() {
            return term;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTerm(String term) {
            this.term = term;
        }
    }
}
