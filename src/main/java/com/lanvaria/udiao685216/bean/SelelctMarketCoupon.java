/*
 * Holds up to two selected coupons, a carry coupon and a normal coupon. It counts how many are set
 * and sums their values parsed from strings.
 */
package com.lanvaria.udiao685216.bean;

import com.lanvaria.udiao685216.module.market.MarketCouponInfo;

import java.io.Serializable;

public class SelelctMarketCoupon implements Serializable{
    public MarketCouponInfo carryCoupon;
    public MarketCouponInfo normalCoupon;

    public MarketCouponInfo getCarryCoupon() {
        return carryCoupon;
    }

    public void setCarryCoupon(MarketCouponInfo carryCoupon) {
        this.carryCoupon = carryCoupon;
    }

    public MarketCouponInfo getNormalCoupon() {
        return normalCoupon;
    }

    public void setNormalCoupon(MarketCouponInfo normalCoupon) {
        this.normalCoupon = normalCoupon;
    }

    /**
     * Returns 0 when both are null, 2 when both are set, and 1 when exactly one is.
     */
    public int getSelectCount(){
        int res = 0;
        if (carryCoupon == null && normalCoupon == null){

        }else if (carryCoupon != null && normalCoupon != null){
            res = 2;
        }else{
            res = 1;
        }

        return res;
    }

    /**
     * Adds each non-null coupon's getVal parsed as a double; for example, "5" and "10.5" give
     * 15.5. A null or non-numeric value makes parseDouble throw.
     */
    public double getCouponCash(){
        double result = 0.0d;

        if (carryCoupon != null){
            result+= Double.parseDouble(carryCoupon.getVal());
        }

        if (normalCoupon != null){
            result+= Double.parseDouble(normalCoupon.getVal());
        }
        return result;
    }


}
