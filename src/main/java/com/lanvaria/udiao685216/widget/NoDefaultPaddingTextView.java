/*
 * Stops TextView from adding the font's extra top and bottom spacing, so the text box is only as
 * tall as the glyphs.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView without the extra font padding above and below the glyphs, so big digits sit flush
 * with the small unit beside them.
 */
public class NoDefaultPaddingTextView extends TextView {

    public NoDefaultPaddingTextView(Context context) {
        this(context, null);
    }

    public NoDefaultPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the two-argument constructor, so it holds both for XML inflation and for the
        // single-argument constructor, which calls it.
        setIncludeFontPadding(false);
    }
}
