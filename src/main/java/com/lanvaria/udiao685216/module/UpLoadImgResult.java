/*
 * Wraps an upload reply: an int status code, a message, and data as a list of strings in reply
 * order. data is null when the reply has none, so check it before indexing.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * Uploaded images: their addresses.
 */
public class UpLoadImgResult extends BaseModel {

    public int code;
    public String message;
    public ArrayList<String> data;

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

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
