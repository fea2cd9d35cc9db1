/*
 * Tells a touch handler whether a TextView's text can scroll, by comparing the laid-out text
 * height with the room inside the compound padding.
 */
package com.elreria.baselib;

import android.widget.TextView;

/**
 * View checks used by touch handlers.
 */
public class ViewHelper {

    /** True when the text is taller than the view, so it can scroll vertically. */
    public static boolean canScrollVertically(TextView textView) {
        if (textView.getLayout() == null) {
            return false;
        }
        int scrollY = textView.getScrollY();
        int scrollRange = textView.getLayout().getHeight();
        int scrollExtent = textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // With 500 px of text in 300 px of room, the difference is 200 and every scrollY gives
        // true. With text shorter than the room, the difference is negative and scrollY 0 gives
        // false.
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /** Same check, under the name the publish form calls. */
    public static boolean canVerticalScroll(TextView textView) {
        return canScrollVertically(textView);
    }
}
