/*
 * Holds a status code, a message and two string values, collect and total, each read and written
 * through plain accessors.
 */
package com.lanvaria.udiao685216.module;

public class FishCollectModule extends BaseModel {

    public int code;
    /**
     * collect and total are strings, so a count held in total must be parsed before any
     * arithmetic.
     */
    public String collect;
    public String total;
    public String message;

    public int getCode() {
        return code;
    }

    public String getCollect() {
        return collect;
    }

    public String getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
