/*
 * Horizontal scroll view that, on each redraw, passes its current horizontal scroll offset and its
 * largest possible offset to two hour views supplied through setHourViews. Scrolling redraws the
 * view, so the hour views receive every new position. Until setHourViews has been called, onDraw
 * only draws the scroll view's own content.
 */
package com.lanvaria.udiao685216.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.elreria.baselib.DensityUtil;

public class IndexHorizontalScrollView extends HorizontalScrollView {
    public static final String TAG = "IndexHorizontal";
    public Paint paint;
    public Today24HourViewF hourViewF;
    public Today24HourView hourView;


    public IndexHorizontalScrollView(Context context) {
        this(context, null);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Builds a white, anti-aliased 12 sp text paint once, from the constructor.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(DensityUtil.spToPx(getContext(), 12f));
        paint.setAntiAlias(true);
        paint.setColor(new Color().WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int left = computeHorizontalScrollOffset();
        final int scrollRange = computeHorizontalScrollRange();
        // Largest scroll offset: full content width minus the visible screen width
        final int right = scrollRange - DensityUtil.getScreenWidth(getContext());
        if (hourView != null) {
            // Example: content 2000 px wide on a 1080 px screen gives right 920, so left runs from
            // 0 to 920 as the user scrolls.
            hourView.setScrollOffset(left, right);
            hourViewF.selectItem(left, right);
        }
    }

    public void setHourViews(Today24HourView hourView, Today24HourViewF hourViewF) {
        this.hourView = hourView;
        this.hourViewF = hourViewF;
    }
}
