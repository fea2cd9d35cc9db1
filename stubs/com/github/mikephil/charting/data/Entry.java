/*
 * Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart, not served): one point, with an
 * optional icon and any data object.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * A plain class here, while MPAndroidChart's Entry extends BaseEntry, is Parcelable and also has
 * setIcon.
 */
public class Entry {

    private float x;
    private float y;
    private Drawable icon;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y);
        this.icon = icon;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
