/*
 * Holds a response with a code, a message and a list of questions. Each DataBean carries an id, a
 * title and two counters. The counters are held as strings and need parsing for any arithmetic.
 * The accessors only store and return values.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * Questions waiting for the user's answer.
 */
public class MyAnswerModule extends BaseModel {

    public int code;
    public String message;
    public ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * answercount and collectcount are text, not numbers.
     */
    public static class DataBean extends BaseModel {
        public String id;
        public String title;
        public String answercount;
        public String collectcount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAnswercount() {
            return answercount;
        }

        public void setAnswercount(String answercount) {
            this.answercount = answercount;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(String collectcount) {
            this.collectcount = collectcount;
        }
    }
}
