/*
 * Holds a decoded comment-list reply: status code, message and the comments as CommentDetailBean
 * items. Public fields with plain accessors; no logic.
 */
package com.lanvaria.udiao685216.module.comment;

import com.lanvaria.udiao685216.module.BaseModel;
import java.util.ArrayList;

/**
 * A page of comments.
 */
public class CommentBean extends BaseModel {

    public int code;
    public String message;
    /**
     * No initializer, so this stays null until set; check it before iterating.
     */
    public ArrayList<CommentDetailBean> data;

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

    public ArrayList<CommentDetailBean> getData() {
        return data;
    }

    public void setData(ArrayList<CommentDetailBean> data) {
        this.data = data;
    }
}
