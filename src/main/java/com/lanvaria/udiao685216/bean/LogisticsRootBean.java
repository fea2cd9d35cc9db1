/*
 * Holds a parcel tracking reply in public fields read through getters; there are no setters or
 * checks, and each field stays null until something assigns it.
 */
package com.lanvaria.udiao685216.bean;

/**
 * Parcel tracking reply: status "0" means result holds the carrier and its timeline.
 */
public class LogisticsRootBean {
    public String status;
    public String msg;
    public Result result;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }
}
