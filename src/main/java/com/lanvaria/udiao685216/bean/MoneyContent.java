/*
 * Describes one money entry as string fields plus an integer amount, extending BaseModel. Each
 * field has a plain getter and setter except isshow, which has only a getter.
 */
package com.lanvaria.udiao685216.bean;

import com.lanvaria.udiao685216.module.BaseModel;

public class MoneyContent extends BaseModel {
    public String id;
    public String rmb;
    public String text;
    public String type;
    public String showinfo;
    /**
     * Starts as the string "0"; with no setter, it changes only through direct field assignment.
     */
    public String isshow = "0";
    /**
     * Unlike rmb, which is a string, this amount is an int and defaults to 0.
     */
    public int money;
    public String available;
    /**
     * Defaults to an empty string rather than null, so getProductId returns "" until a value is
     * set.
     */
    public String productId = "";

    public String getAvailable() {
        return available;
    }

    public String getId() {
        return id;
    }

    public String getIsshow() {
        return isshow;
    }

    public int getMoney() {
        return money;
    }

    public String getProductId() {
        return productId;
    }

    public String getRmb() {
        return rmb;
    }

    public String getShowinfo() {
        return showinfo;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setShowinfo(String showinfo) {
        this.showinfo = showinfo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
