/*
 * Custom view that draws the tick bar and handles its own touches. onTouchEvent chooses a thumb on
 * the down event, moves its index while the finger moves and calls the listener once on release.
 * onDraw places everything through tickX, and nearestTick maps a touch x back to an index. The
 * methods here keep leftIndex below rightIndex.
 */
package com.lanvaria.udiao685216.utils.cutvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of evenly spaced ticks with two thumbs: dragging a thumb snaps it to the nearest tick
 * (the thumbs never cross) and reports the left and right tick indices.
 */
public class RangeBar extends View {

    public interface OnRangeChangeListener {
        void onRangeBarChanged(RangeBar rangeBar, int leftIndex, int rightIndex);
    }

    public int mTickCount = 2;
    public int leftIndex;
    public int rightIndex = 1;
    public OnRangeChangeListener listener;
    /** -1 none, 0 left, 1 right. */
    public int dragging = -1;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp in pixels; also the margin at each end, so a thumb on the first or last tick is drawn
     * whole.
     */
    public final float thumbRadius;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barPaint.setColor(Color.GRAY);
        barPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(0xFF1E9EFF);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    /** Number of ticks; the thumbs go to the first and last. */
    public void setmTickCount(int tickCount) {
        // Kept at 2 or more, because tickX and nearestTick divide by mTickCount - 1.
        mTickCount = Math.max(2, tickCount);
        leftIndex = 0;
        rightIndex = mTickCount - 1;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private float tickX(int index) {
        float usable = getWidth() - 2 * thumbRadius;
        // Ticks are spread evenly between the two margins: width 220 px, radius 10 px and 5 ticks
        // give x = 10, 60, 110, 160, 210.
        return thumbRadius + usable * index / (mTickCount - 1);
    }

    private int nearestTick(float x) {
        float usable = getWidth() - 2 * thumbRadius;
        // The inverse of tickX, rounded and clamped. With the same sizes, x = 85 gives 1.5, which
        // rounds to 2, and x = 0 gives -0.2, which is clamped to 0.
        int index = Math.round((x - thumbRadius) / usable * (mTickCount - 1));
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(tickX(0), y, tickX(mTickCount - 1), y, barPaint);
        for (int i = 0; i < mTickCount; i++) {
            // Each tick is a vertical mark one thumb radius tall, centred on the bar.
            canvas.drawLine(tickX(i), y - thumbRadius / 2, tickX(i), y + thumbRadius / 2, barPaint);
        }
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, rangePaint);
        canvas.drawCircle(tickX(leftIndex), y, thumbRadius, thumbPaint);
        canvas.drawCircle(tickX(rightIndex), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked, and the left one on a tie; returning true keeps the
                // following move and up events coming to this view.
                dragging = Math.abs(x - tickX(leftIndex)) <= Math.abs(x - tickX(rightIndex)) ? 0 : 1;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // Each thumb stops one tick short of the other. With only 2 ticks neither can
                    // move: the left is held at 0 and the right at 1.
                    leftIndex = Math.min(nearestTick(x), rightIndex - 1);
                } else if (dragging == 1) {
                    rightIndex = Math.max(nearestTick(x), leftIndex + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != -1 && listener != null) {
                    // The listener hears only the final indices of a drag, not each move.
                    listener.onRangeBarChanged(this, leftIndex, rightIndex);
                }
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
