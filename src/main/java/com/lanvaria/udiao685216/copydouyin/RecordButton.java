/*
 * A custom view that flips a recording flag each time a finger lifts, then redraws itself from
 * that flag. Right after the flip, the listener hears onRecordStart or onRecordStop, matching the
 * new state. reset clears the flag without any callback, so the listener never hears about that
 * change. Drawing reads only the recording flag and the view size.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The shooting screen's record button: a tap starts a segment, the next tap stops it. It shows a
 * white ring with a red disc that turns into a small square while recording.
 */
public class RecordButton extends View {

    public interface OnRecordStateChangedListener {
        void onRecordStart();

        void onRecordStop();

        void onRecordProgress(float progress);
    }

    public OnRecordStateChangedListener listener;
    public boolean recording;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        centerPaint.setColor(0xFFFF3040);
        // Being clickable lets performClick and accessibility treat the view as a button.
        setClickable(true);
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Back to not recording, without telling the listener. */
    public void reset() {
        recording = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes nothing, so the touch goes elsewhere and the state cannot
        // flip.
        if (!isEnabled()) {
            return false;
        }
        // Only the lift toggles, and any up does so, even after the finger slid off the view. Down
        // and move are still consumed by the return below, so this view keeps receiving the
        // gesture until the up arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The flag flips before the listener runs, so isRecording already returns the new
            // state inside the callback.
            recording = !recording;
            invalidate();
            if (listener != null) {
                if (recording) {
                    listener.onRecordStart();
                } else {
                    listener.onRecordStop();
                }
            }
            // Click listeners and the accessibility click event run after the toggle and the
            // callback.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves room for the stroke inside the smaller half-size. For example, a
        // 200x160 view gives cx 100, cy 80 and a radius of 80 minus the stroke width.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (recording) {
            // While recording, the centre is a rounded square with a side of 0.7 radius and
            // corners of one third of its half side. Otherwise it is a disc of 0.8 radius.
            float half = radius * 0.35f;
            canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, half / 3, half / 3, centerPaint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.8f, centerPaint);
        }
    }
}
