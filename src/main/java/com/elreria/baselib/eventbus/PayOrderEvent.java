/*
 * Pairs an int code with an untyped data payload.
 */
package com.elreria.baselib.eventbus;

public class PayOrderEvent {

    public int code;

    public Object data;

    public static final int DEFAULT_CODE = 1;

    /**
     * Leaves code at 0, not DEFAULT_CODE; pass a code to the other constructor.
     */
    public PayOrderEvent(){

    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public PayOrderEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
