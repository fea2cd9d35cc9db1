/*
 * Groups a gift id, a repeat id string and a count, all set by the constructor.
 */
package com.lanvaria.udiao685216.bean;

public class GiftCmdInfo{
    public int giftId;
    public String repeatId;
    public int num;

    public GiftCmdInfo(int giftId, String repeatId, int num) {
        this.giftId = giftId;
        this.repeatId = repeatId;
        this.num = num;
    }
}
