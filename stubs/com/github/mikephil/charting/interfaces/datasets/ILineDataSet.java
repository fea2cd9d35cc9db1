/*
 * Stand-in for MPAndroidChart's ILineDataSet (com.github.PhilJay:MPAndroidChart, not served): a line data set
 * as the chart and the fill formatter see it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
