/*
 * Plain response holder with an integer code and message, way, rule and cost strings, each exposed
 * through a getter and setter. It does not extend BaseModel, so unlike the classes that do, it is
 * not Serializable.
 */
package com.lanvaria.udiao685216.module;

public class AdForDiaoBiModule {
    public int code;
    public String msg;
    public String way;
    public String rule;
    public String cost;

    public int getCode() {
        return code;
    }

    public String getCost() {
        return cost;
    }

    public String getMsg() {
        return msg;
    }

    public String getRule() {
        return rule;
    }

    public String getWay() {
        return way;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
