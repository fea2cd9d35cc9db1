/*
 * Holds one coupon for the market: id, name, type, value and requirement text, end time, the least
 * order amount as a number, a validity label, and two pieces of screen state, selectd and usable.
 * It only stores values; checking a coupon against an order is left to callers.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

/**
 * A coupon: type 1 money off, 2 free shipping; val its value, requirement the least order price.
 */
public class MarketCouponInfo implements Serializable {

    public String id;
    public String name;
    public int type;
    /**
     * val and requirement are text, while requirement_price is a double. Compare the order total
     * with requirement_price: for example, 100.0 lets an order of 120 use the coupon but not an
     * order of 80.
     */
    public String val;
    public String requirement;
    public String endtime;
    /**
     * A primitive, so a new coupon starts unselected (false).
     */
    public boolean selectd;
    /** Lowest order amount the coupon applies to. */
    public double requirement_price;
    /** Validity text shown on the coupon. */
    public String term;
    /** 1 while the coupon can be used for the current order; the confirm screen sets it. */
    public int usable;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public boolean isSelectd() {
        return selectd;
    }

    public void setSelectd(boolean selectd) {
        this.selectd = selectd;
    }

    public double getRequirement_price() {
        return requirement_price;
    }

    public void setRequirement_price(double requirement_price) {
        this.requirement_price = requirement_price;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public int getUsable() {
        return usable;
    }

    /**
     * A fresh coupon has usable 0, so it counts as not usable until something sets it to 1.
     */
    public void setUsable(int usable) {
        this.usable = usable;
    }
}
