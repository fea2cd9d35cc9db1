/*
 * Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served): a vertical axis, with
 * an optional line at zero.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;

    public void setDrawZeroLine(boolean draw) {
        mDrawZeroLine = draw;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }
}
