/*
 * Carries an order's id, number and price, all as strings, and implements Serializable so an
 * instance can be written with Java serialization.
 */
package com.lanvaria.udiao685216.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{
    public String orderId;
    public String orderNum;
    /**
     * Kept as text, so any arithmetic needs parsing first.
     */
    public String price;
    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPrice() {
        return price;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
