/*
 * Wraps one reply: an int status code that reads 0 when absent, a message, and the single text
 * value ide, each null until set through the fields or the setters.
 */
package com.lanvaria.udiao685216.module;

/**
 * The current service-evaluation period.
 */
public class RemainValueModule extends BaseModel {

    public int code;
    public String message;
    public String ide;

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

    public String getIde() {
        return ide;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }
}
