/*
 * Carries the data for confirming an order: address, coupon text, freight and price as doubles, an
 * overtime value, discount price as text, the goods as MarketSkus, and cart ids and goods_data as
 * strings.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

public class MarketOrderConfirmModule extends BaseMarketModule {

    public MarketAddressInfo address;
    public String coupon;
    /**
     * Freight and price are doubles while discount_price is a string, so combining them needs
     * discount_price parsed first.
     */
    public double freight;
    public double price;
    public long overtime;
    public String discount_price;
    public ArrayList<MarketSkus> goods;
    /**
     * cart_ids is kept as one string rather than a list; nothing here splits it.
     */
    public String cart_ids;

    public String getCart_ids() {
        return cart_ids;
    }

    public void setCart_ids(String cart_ids) {
        this.cart_ids = cart_ids;
    }

    public MarketAddressInfo getAddress() {
        return address;
    }


    public String getCoupon() {
        return coupon;
    }

    public double getFreight() {
        return freight;
    }

    public double getPrice() {
        return price;
    }

    public long getOvertime() {
        return overtime;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public ArrayList<MarketSkus> getGoods() {
        return goods;
    }

    public void setAddress(MarketAddressInfo address) {
        this.address = address;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setOvertime(long overtime) {
        this.overtime = overtime;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setGoods(ArrayList<MarketSkus> goods) {
        this.goods = goods;
    }

    /**
     * goods_data is a separate string beside the typed goods list; nothing here keeps the two in
     * step.
     */
    public String goods_data;

    public String getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(String goods_data) {
        this.goods_data = goods_data;
    }
}
