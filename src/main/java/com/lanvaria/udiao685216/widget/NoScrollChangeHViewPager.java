/*
 * Blocks every swipe, so pages change only through setCurrentItem, and makes the single-argument
 * setCurrentItem jump straight to the page with no sliding.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager under the main tabs: pages change only through the tab bar, never by a horizontal swipe,
 * and jump without the sliding animation.
 */
public class NoScrollChangeHViewPager extends ViewPager {

    public NoScrollChangeHViewPager(Context context) {
        super(context);
    }

    public NoScrollChangeHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves all touches to the page contents, so taps and inner scrolling
        // inside a page still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches means the pager itself never drags.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is forced to jump. A caller of setCurrentItem(item, true) still gets
        // the slide.
        super.setCurrentItem(item, false);
    }
}
