/*
 * A round record button view that draws three concentric circles and a clockwise progress arc, and
 * turns touches into click, long-press and record-start callbacks on a GestureListener. The first
 * measure fixes the radii and arc bounds from the measured width, and onDraw reads them.
 * setProgress turns progress into the arc's sweep angle, while animateProgress grows the outer
 * circle and arc bounds. A touch down posts a delayed handler message; if it runs before the
 * finger moves or lifts, onLongPress fires, and the following up reports onRecordStart. Splits
 * store the sweep angle at each addSplit call.
 */
package com.zhihu.matisse.udiao.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.zhihu.matisse.R;

import java.util.ArrayList;
import java.util.List;

public class RecordedButton extends View {

    public GestureListener listener;

    public Canvas canvas;

    /**
     * Stays -1 until the first onMeasure, which computes geometry only while it is -1, so later
     * measures with a different width keep the first sizes.
     */
    public int size = -1;

    /**
     * Set only when the finger drifts while the long press is still pending; it suppresses both
     * click and record start on the up, and is reset on every up or cancel.
     */
    public boolean moved;
    public float downX;
    public float downY;

    public float outerRadius;
    public float middleRadius;
    public float innerRadius;
    public float strokeWidth;

    public Paint fillPaint;
    public Paint innerPaint;
    public int outerColor;


    public float lastX;

    public float lastY;
    /**
     * Fraction of the view width used as the resting outer circle diameter, e.g. width 200 gives
     * an outer radius of 70.
     */
    public float ratio = 0.7f;
    /**
     * Milliseconds before a held touch counts as a long press, also reused as the animateProgress
     * duration.
     */
    public int longPressDelay = 150;

    public boolean deleteMode;

    public Paint borderPaint;
    public Paint deletePaint;
    public Paint arcPaint;

    public float progress;
    public ValueAnimator animator;

    /**
     * Re-armed when the long-press message runs and cleared by markStarted, so one long press
     * leads to at most one onRecordStart.
     */
    public boolean canStart = true;
    public RectF bounds;
    public int max;
    /**
     * Sweep angles in degrees, one per addSplit call, in call order.
     */
    public List<Float> splits = new ArrayList<>();
    public RectF arcRect;
    public float sweepAngle;
    public boolean longTouchEnabled = true;
    public int activeColor = Color.parseColor("#00c0ff");

    //记录点击时间，防止多次调用点击事件
    public long lastClickTime = 0;

    /**
     * Message 0 is the long-press timer posted on touch down; canStart is re-armed before
     * onLongPress so the later up can start recording, and with no listener nothing changes.
     */
    public Handler longTouchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                canStart = true;
                listener.onLongPress();
            }
        }
    };

    public int buttonColor;

    public RecordedButton(Context context) {
        super(context);
        initPaints();
    }

    /**
     * outerRadius here uses the unmeasured size of -1 and is replaced in onMeasure; the arc stroke
     * is twice the border width.
     */
    private void initPaints() {
        strokeWidth = getResources().getDimension(R.dimen.dp3);

        outerRadius = size * ratio / 2f;
        outerColor = getResources().getColor(R.color.white);

        int arc_color = getResources().getColor(R.color.white);

        fillPaint = new Paint();

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        innerPaint.setColor(Color.WHITE);


        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arc_color);
        arcPaint.setStrokeWidth(strokeWidth * 2);
        arcPaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        deletePaint = new Paint();
        deletePaint.setAntiAlias(true);
        deletePaint.setColor(Color.RED);
        deletePaint.setStrokeWidth(strokeWidth);
        deletePaint.setStyle(Paint.Style.STROKE);

        bounds = new RectF();
    }

    public RecordedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public void clearSplits() {
        if (splits.size() > 0) {
            splits.clear();
            invalidate();
        }
    }

    public void addSplit() {
        // Records where the arc currently ends, so each split marks the progress angle at the
        // moment it was added.
        splits.add(sweepAngle);
        invalidate();
    }

    public int getSplitCount() {
        return splits.size();
    }

    public RecordedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Circles are painted largest first, each strokeWidth smaller, so the black middle circle
     * leaves a ring of outerColor showing and the inner circle covers the rest.
     */
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;


        fillPaint.setColor(outerColor);
        canvas.drawCircle(size / 2, size / 2, outerRadius, fillPaint);

        fillPaint.setColor(Color.BLACK);
        canvas.drawCircle(size / 2, size / 2, middleRadius, fillPaint);

        canvas.drawCircle(size / 2, size / 2, innerRadius, innerPaint);

        if (arcRect == null) {
            arcRect = new RectF();
        }

        // Insets the arc from bounds by slightly under one strokeWidth so the thick arc stroke
        // sits over the outer ring.
        arcRect.left = bounds.left + strokeWidth * 0.85f;
        arcRect.top = bounds.top + strokeWidth * 0.85f;
        arcRect.right = bounds.right - strokeWidth * 0.9f;
        arcRect.bottom = bounds.bottom - strokeWidth * 0.9f;
        // 270 degrees is the top of the circle; positive sweepAngle runs clockwise.
        canvas.drawArc(arcRect, 270, sweepAngle, false, arcPaint);

    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Example: width 200 and strokeWidth 9 give radii 70, 61 and 52 and bounds from 9 to 191.
     */
    public void onMeasure(int measuredWidthSpec, int measuredHeightSpec) {
        super.onMeasure(measuredWidthSpec, measuredHeightSpec);
        if (size == -1) {
            size = getMeasuredWidth();
            outerRadius = size * ratio / 2f;
            middleRadius = size * ratio / 2f - strokeWidth;
            innerRadius = size * ratio / 2f - strokeWidth * 2;

            bounds.left = strokeWidth;
            bounds.top = strokeWidth;
            bounds.right = size - strokeWidth;
            bounds.bottom = size - strokeWidth;
        }
    }

    /**
     * Uses raw screen coordinates, and returns true for every event so the view receives the whole
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (longTouchEnabled) {
                    longTouchHandler.sendEmptyMessageDelayed(0, longPressDelay);
                }

                lastX = event.getRawX();
                lastY = event.getRawY();

                //downX 用于第一次点击和最后抬起时进行比较
                downX = event.getRawX();
                downY = event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();

                // Movement beyond strokeWidth pixels counts only while the long press is still
                // pending; drifting after it fired does not set moved.
                if ((Math.abs(moveX - downX) > strokeWidth) || (Math.abs(moveY - downY) > strokeWidth)) {
                    if (longTouchHandler.hasMessages(0)) {
                        moved = true;
                        longTouchHandler.removeMessages(0);
                    }
                }

                lastX = moveX;
                lastY = moveY;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();

                if (!moved) {
                    // With long touch enabled, no pending message means the long press already
                    // ran, so the up starts recording instead of clicking.
                    if (longTouchEnabled && !longTouchHandler.hasMessages(0)) {
                        if (canStart) {
                            if (listener != null) {
                                listener.onRecordStart();
                            }
                            markStarted();
                        }
                    } else {
                        longTouchHandler.removeMessages(0);

                        // A tap must lift within strokeWidth of where it went down on both axes.
                        if (Math.abs(upX - downX) < strokeWidth && Math.abs(upY - downY) < strokeWidth) {
                            long currentTime = System.currentTimeMillis();
                            // 使用Current - Last 时间间隔判断是否多次调用
                            if ((currentTime - lastClickTime) > 500) {
                                lastClickTime = currentTime;
                                if (listener != null) {
                                    listener.onClick();
                                }
                            }
                        }
                    }

                }
                moved = false;

                float upDeltaX = upX - downX;

                break;
        }

        return true;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * max must be set first; e.g. max 100 and progress 25 give percent 0.25 and a 90 degree arc.
     * onMaxReached fires on every call at or beyond max.
     */
    public void setProgress(float progress) {

        this.progress = progress;
        float percent = progress / max;
        sweepAngle = 360 * percent;
        invalidate();
        if (percent >= 1) {
            if (listener != null) {
                listener.onMaxReached();
            }
        }
    }

    public void setResponseLongTouch(boolean enabled) {
        this.longTouchEnabled = enabled;
    }

    /**
     * Blocks further onRecordStart calls until the next long press re-arms canStart.
     */
    public void markStarted() {
        if (canStart) {
            canStart = false;
        }
    }

    /**
     * Removes only while in delete mode and then leaves it; with no splits, delete mode stays on.
     */
    public void removeLastSplit() {
        if (deleteMode) {
            //当没有插入点时不执行操作
            if (splits.size() > 0) {
                splits.remove(splits.size() - 1);
                deleteMode = false;
                invalidate();
            }
        }
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public interface GestureListener {
        void onLongPress();

        void onClick();

        void onRecordStart();

        void onMaxReached();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.recordedbuttoncolor);
        buttonColor = a.getColor(R.styleable.recordedbuttoncolor_button_color, 0xffffff);
        a.recycle();

    }

    /**
     * Recolours only the inner circle: white when enabled, activeColor otherwise.
     */
    public void setRingHighlight(boolean enabled) {
        if (enabled) {
            innerPaint.setColor(Color.WHITE);
        } else {
            innerPaint.setColor(activeColor);
        }
        invalidate();
    }

    public void setButtonColor(@ColorInt int color) {
        this.buttonColor = color;
        invalidate();
    }

    /**
     * Calls while an animation runs are ignored. Each value is added to ratio, so animating to 0.3
     * with ratio 0.7 grows the outer radius to half the width and pushes the arc bounds out to
     * strokeWidth from the edges.
     */
    public void animateProgress(float start, float end) {
        if (animator == null || !animator.isRunning()) {
            animator = ValueAnimator.ofFloat(start, end)
                    .setDuration(longPressDelay);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float) animation.getAnimatedValue();
                    outerRadius = size * (ratio + val) / 2f;
                    float deltaX = (1 - ratio - val) * size / 2;
                    bounds.left = deltaX + strokeWidth;
                    bounds.top = deltaX + strokeWidth;
                    bounds.right = size * (1 - (1 - ratio - val) / 2f) - strokeWidth;
                    bounds.bottom = size * (1 - (1 - ratio - val) / 2f) - strokeWidth;

                    invalidate();
                }
            });
            animator.start();
        }
    }
}
