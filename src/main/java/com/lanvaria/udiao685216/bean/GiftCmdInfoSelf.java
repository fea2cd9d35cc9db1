/*
 * Carries the same three values as GiftCmdInfo, gift id, repeat id and count, set by its single
 * constructor.
 */
package com.lanvaria.udiao685216.bean;

/**
 * 描述: 打赏礼物的消息
 */
public class GiftCmdInfoSelf {
    public int giftId;
    public String repeatId;
    public int num;

    public GiftCmdInfoSelf(int giftId, String repeatId, int num) {
        this.giftId = giftId;
        this.repeatId = repeatId;
        this.num = num;
    }
}
