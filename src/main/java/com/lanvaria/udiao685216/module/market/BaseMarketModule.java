/*
 * Shared envelope for market replies, extended by the other market modules.
 */
package com.lanvaria.udiao685216.module.market;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * The market's reply envelope: code (0 ok), msg and data.
 */
public class BaseMarketModule extends BaseModel {

    public int code;
    public String msg;
    /**
     * Subclasses declare their own typed data field, which hides this one. setData(Object), and a
     * direct .data through this type, touch this field, while getData() dispatches to any subclass
     * override.
     */
    public Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
