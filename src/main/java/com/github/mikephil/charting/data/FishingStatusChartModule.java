/*
 * A plain response holder with a code, a message and a list of DataBean entries, each a day label
 * paired with a value. It has only getters and setters.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * The catch-report curve of a city: one point per day.
 */
public class FishingStatusChartModule {

    public int code;
    public String message;
    /**
     * Stays null until it is set, like the other fields.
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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String day;
        /**
         * Stored as a String, so turning it into a number is left to whoever reads it.
         */
        public String value;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        /** The day's fishing-condition score, as text. */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
