/*
 * Turns off swipe paging and sizes the pager to the natural height of one registered page view, so
 * it can sit inside a vertical scroll container. Hosts register each page's root view with
 * addPageView and pick the page that sets the height with setCurrentPage. That choice is separate
 * from setCurrentItem, so a host changing pages calls both.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not page on swipes (pages change only through setCurrentItem) and takes the
 * height of the page registered for the current page, so it can sit inside a scroll view.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Root views by page position. A page that is not registered leaves the height to the normal
     * ViewPager measuring.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * Starts at 0, so page 0's view sets the height until setCurrentPage is called.
     */
    private int currentPage;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the root view of the page at position, whose height the pager takes. */
    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    /** Selects which registered page gives the pager its height. */
    public void setCurrentPage(int position) {
        currentPage = position;
        // Asking for a new layout makes onMeasure run again with the newly chosen page's height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no view is registered for the chosen page, the parent's height spec is passed on
        // unchanged.
        View page = pageViews.get(currentPage);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height, with no limit
            // from the pager.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The pager then takes exactly that height. A page measuring 1200 px makes the pager
            // 1200 px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches are never taken from the pages, so their own scrolling and taps still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are never consumed, so a drag never changes the page.
        return false;
    }
}
