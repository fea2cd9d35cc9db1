/*
 * Makes a RecyclerView take a gesture from its children only after the finger has moved past a
 * slop along an axis the layout manager can scroll. onInterceptTouchEvent records the tracked
 * pointer and its start point on ACTION_DOWN and ACTION_POINTER_DOWN. On ACTION_MOVE it compares
 * the travelled distance with touchSlop before letting RecyclerView make the final decision.
 * touchSlop starts as the edge slop and is replaced through setScrollingTouchSlop.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {


    public static final String TAG = "BetterRecyclerView";

    /**
     * 无手指
     */
    public int noPointer = -1;
    /**
     * 唯一手指Id
     */
    public int activePointerId = noPointer;
    /**
     * 初始点击的X轴位置
     */
    public int initialTouchX;
    /**
     * 初始点击Y轴位置
     */
    public int initialTouchY;
    /**
     * 判断移动位置手指距离
     */
    public int touchSlop;


    /**
     * Kept so setScrollingTouchSlop can look up ViewConfiguration after construction.
     */
    public Context context;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Use the edge slop as the initial touch slop
        touchSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e == null) {
            return false;
        }
        boolean dispatch = false;
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Positions are rounded after adding 0.5, so 10.2 becomes 11 and 10.0 also becomes
                // 11. MOVE positions use the same rule, which keeps the differences consistent.
                initialTouchX = Math.round(e.getX() + 0.5f);
                initialTouchY = Math.round(e.getY() + 0.5f);
                // DOWN is still passed to RecyclerView so its own gesture tracking starts from
                // this same event.
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest finger becomes the tracked pointer and its position the new start
                // point. ACTION_POINTER_UP goes to the default branch and leaves the tracked
                // pointer unchanged.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                initialTouchX = Math.round(MotionEventCompat.getX(e, actionIndex) + 0.5f);
                initialTouchY = Math.round(MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                // If the tracked pointer is no longer in the event, for example after that finger
                // was lifted, the index is negative and the gesture is not intercepted.
                final int index = e.findPointerIndex(activePointerId);
                if (index >= 0) {
                    final int x = Math.round(MotionEventCompat.getX(e, index) + 0.5f);
                    final int y = Math.round(MotionEventCompat.getY(e, index) + 0.5f);
                    // Once RecyclerView is already dragging, the decision is left entirely to it.
                    if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        final int dx = x - initialTouchX;
                        final int dy = y - initialTouchY;
                        boolean startScroll = false;
                        // An axis starts a scroll only if the layout manager can scroll it, the
                        // distance on it exceeds touchSlop, and either both axes scroll or that
                        // axis dominates. For a vertical list with a slop of 24, dx 5 and dy 30
                        // starts a scroll, while dx 30 and dy 10 does not, so the child keeps the
                        // gesture. A layout manager must be set.
                        if (getLayoutManager().canScrollHorizontally()) {
                            startScroll = getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop && (getLayoutManager().canScrollVertically() || Math.abs(dx) > Math.abs(dy));
                        }
                        if (getLayoutManager().canScrollVertically()) {
                            startScroll |= getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop && (getLayoutManager().canScrollHorizontally() || Math.abs(dy) > Math.abs(dx));
                        }
                        // Even after the slop is passed, the gesture is intercepted only if
                        // RecyclerView's own check also agrees.
                        if (startScroll && super.onInterceptTouchEvent(e)) {
                            dispatch = true;
                        }
                    }else {
                        return super.onInterceptTouchEvent(e);
                    }
                }else {
                    return false;
                }
            }
            break;
            default:
                return super.onInterceptTouchEvent(e);
        }
        return dispatch;
    }



    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);

        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Other constants leave touchSlop unchanged once the superclass has handled them.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = viewConfiguration.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfiguration);
                break;

            default:
                break;
        }
    }
}
