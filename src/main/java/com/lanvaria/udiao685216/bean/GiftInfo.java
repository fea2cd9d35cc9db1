/*
 * Plain data holder for a gift: two public fields, no behaviour, and a single Type constant.
 */
package com.lanvaria.udiao685216.bean;

/**
 * A gift sent in a live room: its name and kind. A full-screen gift gets its own chat line
 * without a combo count.
 */
public class GiftInfo {

    public enum Type {
        FullScreenGift
    }

    public String name;

    public Type type;
}
