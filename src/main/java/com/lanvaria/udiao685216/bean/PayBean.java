/*
 * Carries one pay package as three strings with getters and setters. It is Serializable and
 * declares no serialVersionUID, so Java computes one from the class shape. The price stays text,
 * so any arithmetic on it needs parsing first.
 */
package com.lanvaria.udiao685216.bean;

import java.io.Serializable;

/**
 * What the pay screen sells: the package id sent with the order, its price in yuan and the line
 * shown under the price.
 */
public class PayBean implements Serializable {

    public String id;
    public String price;
    public String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
