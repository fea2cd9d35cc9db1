/*
 * A LinearLayout the user can drag around the screen and tap. onMeasure caches the view's size,
 * the screen width and the screen height minus the status bar. onTouchEvent uses these to move the
 * view with layout() while keeping it inside that area, and on release it treats a short, nearly
 * still touch as a click. The click listener is kept in this class rather than handed to the base
 * View, so only that check invokes it.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MoveLinearLayout extends LinearLayout {
    public int viewWidth; //控件的宽度
    public int viewHeight; //控件的高度
    public int screenWidth; //屏幕的宽度
    public int usableHeight; //去除顶部状态栏的屏幕可使用高度
    public float downX;//手指按下的时的x坐标
    public float downY;//手指按下的时的y坐标
    public long downTime;//手指按下的时间
    public View.OnClickListener clickListener;//点击回调
    public Context context;
    /**
     * True after a move step that actually shifted the view; false again after a small step or a
     * new touch-down; read through isMoved.
     */
    public boolean moved = false;
    /**
     * Raw screen coordinates of the touch-down; the tap check uses these because view-relative x
     * and y shift as the view itself moves.
     */
    private int downRawX;
    private int downRawY;

    public MoveLinearLayout(Context context) {
        super(context);
        this.context=context;
    }

    public MoveLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public MoveLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public boolean isMoved() {
        return moved;
    }

    /**
     * 获取底部导航栏高度
     */
    public int getNavigationBarHeight() {
        // Returns the navigation bar height whenever the system defines the
        // config_showNavigationBar resource; the value of that resource is not read.
        int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight(){
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        // Screen bounds are read on each measure pass, and the drag limits use the latest values.
        screenWidth = getScreenWidth(context);
        //屏幕可移动的高度要去掉状态栏高度
        usableHeight = getScreenHeight(context) - getStatusBarHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handler still runs, but its result is ignored; returning true while enabled
        // keeps this view receiving the rest of the gesture.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                moved = false;
                downX = event.getX();
                downY = event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset of the finger from its touch-down point within the view; because the view
                // follows the finger, each step adds it to the current position, e.g. downX 50 and
                // x 70 move the view 20px right.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                // Steps of 3px or less on both axes are treated as jitter and leave the view in
                // place.
                if (Math.abs(moveX) > 3 || Math.abs(moveY) > 3) {
                    int left = (int) (getLeft() + moveX);
                    int right = left + viewWidth;
                    int top = (int) (getTop() + moveY);
                    int bottom = top + viewHeight;
                    // Clamping keeps the whole view on screen: with a 1080px screen and a 200px
                    // view, a left of 950 gives right 1150, so right becomes 1080 and left becomes
                    // 880.
                    if (left < 0) {    //不能超出左边
                        left = 0;
                        right = left + viewWidth;
                    } else if (right > screenWidth) { //不能超出右边
                        right = screenWidth;
                        left = right - viewWidth;
                    }
                    if (top < 0) {    //不能超出上边
                        top = 0;
                        bottom = top + viewHeight;
                    } else if (bottom > usableHeight) { //不能超出下边
                        bottom = usableHeight;
                        top = bottom - viewHeight;
                    }
                    // Moves the view directly with layout(), without changing its layout params.
                    layout(left, top, right, bottom);
                    moved = true;
                } else {
                    moved = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // Tap distance is the larger of the horizontal and vertical raw movements.
                int move = Math.max(Math.abs(x - downRawX), Math.abs(y - downRawY));
                // A click is reported only when the finger lifts within 200 ms of touching down,
                // no more than 3px (jitter, as in ACTION_MOVE) from where it touched down.
                if (move <= 3 && System.currentTimeMillis() - downTime < 200) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the pressed state; no click is reported.
                setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        this.clickListener = l;
    }
}
