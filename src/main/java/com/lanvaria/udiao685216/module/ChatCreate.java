/*
 * Plain response holder with an integer code, a message and a long money amount, each with a
 * getter and setter. It does not extend BaseModel, so it is not Serializable.
 */
package com.lanvaria.udiao685216.module;

public class ChatCreate {
    public int code;

    public String msg;

    public int getCode() {
        return code;
    }

    public long getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long money;
}
