/*
 * Holds a decoded payment-order reply: status code, message, and a DataBean with the order number
 * and an int status. Its text field is named message rather than msg, as in the market envelope,
 * so the two reply types are not interchangeable.
 */
package com.lanvaria.udiao685216.module.payorders;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * A payment order's state.
 */
public class PayOrdersModule extends BaseModel {

    public int code;
    public String message;
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseModel {
        public String orderno;
        /**
         * A primitive, so a reply without a status reads 0 here rather than null.
         */
        public int status;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
