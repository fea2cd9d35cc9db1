/*
 * Defines three independent groups of int constants: order states 0 to 6, after-sale statuses 0 to
 * 2, and after-sale types 0 to 2.
 */
package com.lanvaria.udiao685216.bean;

public class OrderStatus {
    public static final int ORDER_CLOSE=0;
    public static final int READY_DELIVER=1;
    public static final int READY_PAY=2;
    public static final int READY_RECEIVER=3;
    public static final int ORDER_FINISH=4;
    public static final int READY_REFUND=5;
    public static final int HAS_REFUND=6;

    /**
     * These values overlap the order-state codes, so a bare int only makes sense once its group is
     * known.
     */
    public static final int AS_STATUS_ONDOING = 0;
    public static final int AS_STATUS_ACCEPT = 1;
    public static final int AS_STATUS_DECLINE = 2;

    public static final int AS_TYPE_REFUND_ONLYCASH = 0;
    public static final int AS_TYPE_REFUND_ALL = 1;
    public static final int AS_TYPE_CHANGE = 2;
}
