/*
 * Wraps the fishing report in a code and a DataBean of state, text and level, all strings. Unlike
 * the other responses it has no message field, and only data has accessors.
 */
package com.lanvaria.udiao685216.module;

/**
 * 鱼情播报: the fishing-condition report shown above the curve. state "0" means no report.
 */
public class FishingStatusReportModule extends BaseModel {

    public int code;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the other nested beans, this one does not extend BaseModel.
     */
    public static class DataBean {
        public String state;
        public String text;
        public String level;

        public String getState() {
            return state;
        }

        public String getText() {
            return text;
        }

        public String getLevel() {
            return level;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
