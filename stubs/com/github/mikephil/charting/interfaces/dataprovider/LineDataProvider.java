/*
 * Stand-in for MPAndroidChart's LineDataProvider (com.github.PhilJay:MPAndroidChart, not served): a chart
 * that holds line data (given to the fill formatter).
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxisLeft();
}
