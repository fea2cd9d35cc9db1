/*
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.PhilJay:MPAndroidChart, not served):
 * a point was tapped (selected), or the selection was cleared.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
