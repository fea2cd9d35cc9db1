/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, not served): range, label count,
 * label formatter, grid and axis-line style of an axis.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected boolean mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected int mAxisMinLabels = 2;
    protected ValueFormatter mAxisValueFormatter;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(mAxisMinLabels, Math.min(25, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinLabels(int labels) {
        if (labels > 0) {
            mAxisMinLabels = labels;
        }
    }

    /**
     * A null formatter is kept and returned as null here, while MPAndroidChart swaps in its
     * default axis formatter.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Range from the data unless set; the data range gets 10% space above and below. */
    public void calculate(float dataMin, float dataMax) {
        // All axes, X included, get this 10% padding here; MPAndroidChart pads the base axis by
        // its space settings, which are zero by default.
        float space = Math.abs(dataMax - dataMin) == 0 ? 1f : Math.abs(dataMax - dataMin) * 0.1f;
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : dataMin - space;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : dataMax + space;
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }

    public String getFormattedLabel(float value) {
        return mAxisValueFormatter != null ? mAxisValueFormatter.getFormattedValue(value)
                : ValueFormatter.format(value);
    }
}
