/*
 * Carries an int code and String message, data, good and goodtotal fields, with BaseModel as its
 * superclass.
 */
package com.lanvaria.udiao685216.module;

public class FIshGoodMoudle extends BaseModel {
    public int code;
    public String message;
    public String data;
    public String good;
    /**
     * Has a getter but no setter, so it is written only through the public field.
     */
    public String goodtotal;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getGood() {
        return good;
    }

    public String getGoodtotal() {
        return goodtotal;
    }

}
