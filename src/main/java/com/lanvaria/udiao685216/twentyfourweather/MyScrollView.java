/*
 * Reports to an OnBorderListener whether this vertical ScrollView sits at the bottom, at the top
 * or in between, checking after every scroll change and, once a listener is set, on each touch
 * move. setOnTouchListener wraps whatever listener the app installs, so the internal move hook
 * runs first while the app listener alone decides whether the touch is consumed.
 * setOnBorderListener caches the first child present at that call for the bottom test.
 */
package com.lanvaria.udiao685216.twentyfourweather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public View.OnTouchListener touchListener;
    private View.OnTouchListener appTouchListener;
    public MyScrollView.OnBorderListener borderListener;
    public View childView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.checkBorder();
    }

    /**
     * Bottom is tested first: with a 3000 px child, a 1000 px viewport and scrollY 2000, 3000 <=
     * 3000 gives onBottom. A child shorter than the view counts as bottom even at scrollY 0. With
     * no child cached, only top and middle are reported.
     */
    private void checkBorder() {
        if (this.childView != null && this.childView.getMeasuredHeight() <= this.getScrollY() + this.getHeight()) {
            if (this.borderListener != null) {
                this.borderListener.onBottom();
            }
        } else if (this.getScrollY() == 0) {
            if (this.borderListener != null) {
                this.borderListener.onTop();
            }
        } else if (this.borderListener != null) {
            this.borderListener.onMiddle();
        }

    }

    public void setOnBorderListener(MyScrollView.OnBorderListener borderListener) {
        // Null removes only the move hook; an earlier border listener stays set and still hears
        // scroll changes.
        if (borderListener == null) {
            this.touchListener = null;
        } else {
            this.borderListener = borderListener;
            if (this.childView == null) {
                this.childView = this.getChildAt(0);
            }

            this.touchListener = new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        MyScrollView.this.checkBorder();
                    }
                    return false;
                }
            };
            // Installs the wrapper below, which runs this hook and keeps the app's listener.
            this.setOnTouchListener(this.appTouchListener);
        }

    }

    @Override
    public void setOnTouchListener(final View.OnTouchListener listener) {
        this.appTouchListener = listener;
        super.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MyScrollView.this.touchListener != null) {
                    touchListener.onTouch(v, event);
                }
                // Without an app listener this returns false, so ScrollView still handles the
                // touch and scrolls.
                return listener != null && listener.onTouch(v, event);
            }
        });
    }

    public interface OnBorderListener {
        void onTop();

        void onBottom();

        void onMiddle();
    }
}
