/*
 * Bundles a MarketSkus list with address, coupon and cart ids and a couponDefault flag, all set
 * together by the constructor and changeable through setters. Because it is Serializable, Java
 * serialization writes its list as well, which then needs every MarketSkus element to be
 * serializable too.
 */
package com.lanvaria.udiao685216.bean;

import com.lanvaria.udiao685216.module.market.MarketSkus;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketGoodsDelegrate implements Serializable {
    public ArrayList<MarketSkus> mlists;
    public String address_id;
    public String coupon_id;
    public String cart_id;
    public boolean couponDefault;

    /**
     * Stores the list reference as given, so later changes to that list show through getMlists.
     */
    public MarketGoodsDelegrate(ArrayList<MarketSkus> mlists, String address_id, String coupon_id, String cart_id, boolean couponDefault) {
        this.mlists = mlists;
        this.address_id = address_id;
        this.coupon_id = coupon_id;
        this.cart_id = cart_id;
        this.couponDefault=couponDefault;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public ArrayList<MarketSkus> getMlists() {
        return mlists;
    }

    public boolean isCouponDefault() {
        return couponDefault;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCouponDefault(boolean couponDefault) {
        this.couponDefault = couponDefault;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setMlists(ArrayList<MarketSkus> mlists) {
        this.mlists = mlists;
    }
}
