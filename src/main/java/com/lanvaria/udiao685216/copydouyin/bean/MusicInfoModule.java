/*
 * Holds one list response for music: a status code, a message, a size figure and the MusicInfo
 * rows, laid out like CommentOneListModule but with a different row type. Fields are public and
 * the accessors only read and write them. data stays null until set, and getData returns the held
 * list itself.
 */
package com.lanvaria.udiao685216.copydouyin.bean;

import com.lanvaria.udiao685216.module.BaseModel;
import java.util.ArrayList;

/**
 * A page of background music (the tracks the music list shows).
 */
public class MusicInfoModule extends BaseModel {

    public int code;
    public String message;
    public int pagesize;
    public ArrayList<MusicInfo> data;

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

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public ArrayList<MusicInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MusicInfo> data) {
        this.data = data;
    }
}
