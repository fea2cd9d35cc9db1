/*
 * A plain response holder: code, message, text and background at the top, and a list of DataBean
 * entries, each with an id, a day label, a title and a fish_count. It has no logic; fields are
 * public and are also reached through getters and setters. The snake_case name fish_count is kept
 * in the field and its accessors.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * The check-in diary curve: one point per day.
 */
public class DiaryChartModule {

    public int code;
    public String message;
    public String text;
    public String background;
    /**
     * Never initialised here, so it stays null until it is set. Check it before iterating.
     */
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String id;
        public String day;
        public String title;
        /**
         * The fish count for that day. It is 0 when it has not been set.
         */
        public int fish_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFish_count() {
            return fish_count;
        }

        public void setFish_count(int fish_count) {
            this.fish_count = fish_count;
        }
    }
}
