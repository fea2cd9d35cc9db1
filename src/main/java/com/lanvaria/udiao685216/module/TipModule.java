/*
 * Holds one selectable tip: its text, a type tag (PRICE or OTHER) and a selection flag that starts
 * as false.
 */
package com.lanvaria.udiao685216.module;

public class TipModule {
    public boolean isSelected = false;
    public String text;
    public int type;
    public static int PRICE = 1;
    public static int OTHER = 2;

    public TipModule(int type, String text) {
        this.text = text;
        this.type = type;
    }
}
