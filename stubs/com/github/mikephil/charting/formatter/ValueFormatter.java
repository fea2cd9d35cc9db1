/*
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart, not served): turns axis and
 * point values into label text.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        // MPAndroidChart returns String.valueOf(value) here, giving "2.0" rather than "2".
        return format(value);
    }

    /** Whole numbers without decimals, others with one. */
    public static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
