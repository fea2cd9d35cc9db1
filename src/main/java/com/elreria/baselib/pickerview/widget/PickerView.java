/*
 * Wraps the platform NumberPicker and adds a range check: a column is valid when max is at least
 * min, which is also true for a range of one value.
 */
package com.elreria.baselib.pickerview.widget;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * One column of a picker dialog: a scrolling wheel of values (the platform's NumberPicker). A
 * column is valid when the wheel has values to choose from.
 */
public class PickerView extends NumberPicker {

    public PickerView(Context context) {
        super(context);
    }

    public boolean isValid() {
        return getMaxValue() >= getMinValue();
    }
}
