/*
 * Holds a reply with an int code, a String data payload, an int comment value and two text fields,
 * message and msg.
 */
package com.lanvaria.udiao685216.module;

/**
 * This class extends nothing, unlike the BaseModel subclasses beside it.
 */
public class FishCommnetModule{

    public int code;
    public String data;
    public int comment;
    /**
     * message and msg are separate fields with separate accessors, so filling one leaves the other
     * null.
     */
    public String message;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public int getComment() {
        return comment;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
