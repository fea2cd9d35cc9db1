/*
 * Holds one order line: sku id, quantity and unit price, all as text. It is Serializable so the
 * object can be passed whole.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

/**
 * One line of an order: sku, quantity and unit price.
 */
public class MarketSkus implements Serializable {

    public String sku_id;
    public String num;
    public String price;

    /**
     * No-argument form for code that creates the object first and fills its fields afterwards.
     */
    public MarketSkus() {
    }

    /**
     * Values are stored as given. A line total needs parsing: num "2" and price "9.90" give 19.80.
     */
    public MarketSkus(String sku_id, String num, String price) {
        this.sku_id = sku_id;
        this.num = num;
        this.price = price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
