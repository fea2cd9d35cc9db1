/*
 * Wraps ViewPager's touch handling so an IllegalArgumentException from a multi-touch gesture is
 * swallowed rather than thrown.
 */
package com.zhihu.matisse.udiao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of zoomable photos. A pinch that starts or ends while the pager is intercepting can make
 * ViewPager's touch handling throw ("pointerIndex out of range"); such a touch event is dropped
 * instead of closing the screen.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false on the failure leaves the gesture with the child view instead of the
            // pager.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Returning false reports the event as not consumed.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
