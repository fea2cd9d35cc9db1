// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): a scroll bar of one
// colour.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ColorBar extends ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorBar(Context context, int color, int height) {
        super(height);
        paint.setColor(color);
    }

    @Override
    protected void drawBar(Canvas canvas, Rect bounds) {
        canvas.drawRect(bounds, paint);
    }
}
