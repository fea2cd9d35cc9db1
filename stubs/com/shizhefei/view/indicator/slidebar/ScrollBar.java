// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): the bar an indicator
// draws along the bottom under its selected tab, width px wide (0: the tab's width) and height px high.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class ScrollBar {
    private int width;
    private int height;

    protected ScrollBar(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Draws the bar centred under the tab spanning tabLeft..tabRight of a strip stripHeight high. */
    public void draw(Canvas canvas, int tabLeft, int tabRight, int stripHeight) {
        // This stub always draws the bar along the bottom, whereas the library's bars also take a
        // Gravity such as top or centre.
        int barWidth = width > 0 ? width : tabRight - tabLeft;
        int centre = (tabLeft + tabRight) / 2;
        drawBar(canvas, new Rect(centre - barWidth / 2, stripHeight - height, centre + barWidth / 2, stripHeight));
    }

    protected abstract void drawBar(Canvas canvas, Rect bounds);
}
