/*
 * Wraps a reply whose payload is a single string in data, not a nested object, next to the int
 * status code and message; nothing is parsed here.
 */
package com.lanvaria.udiao685216.module;

/**
 * The fishing ground a catch was made at.
 */
public class SpotInfoModule extends BaseModel {

    public int code;
    public String message;
    public String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
