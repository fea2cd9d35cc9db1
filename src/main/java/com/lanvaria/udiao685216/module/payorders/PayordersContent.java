/*
 * Both fields are ints that default to 0, which matches the failure value of status, so an object
 * whose status is never set reads as a failed payment. moneyall is whole units only and cannot
 * hold a fraction.
 */
package com.lanvaria.udiao685216.module.payorders;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * Gson实体类
 */
public class PayordersContent extends BaseModel {
    public int moneyall;           //需要支付的总钱数
    public int status;             //是否支付成功（成功状态是1，失败状态是0）

    public int getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(int moneyall) {
        this.moneyall = moneyall;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
