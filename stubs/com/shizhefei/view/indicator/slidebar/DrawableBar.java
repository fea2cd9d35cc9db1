// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): a scroll bar drawn
// with a drawable.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableBar extends ScrollBar {
    private final Drawable drawable;

    public DrawableBar(Context context, Drawable drawable, int height) {
        super(height);
        this.drawable = drawable;
    }

    @Override
    protected void drawBar(Canvas canvas, Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }
}
