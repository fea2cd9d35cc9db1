/*
 * Draws the recording progress bar on a 15-second scale: a dark track, a yellow fill up to the
 * current length and a white tick at the end of each recorded clip. The host passes in the clip
 * list and the running length. Both setters redraw the view, and onDraw reads both values each
 * time. Lengths past 15 s are clamped to the bar's end.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanvaria.udiao685216.copydouyin.bean.RecordClip;
import com.lanvaria.udiao685216.copydouyin.bean.RecordClipsInfo;

/**
 * The shooting screen's progress bar over the 15 s a short video may last: filled to the current
 * length, with a white mark where each recorded segment ends.
 */
public class RecordProgress extends View {

    /** Microseconds the bar stands for. */
    public static final long MAX_DURATION = 15 * 1000 * 1000L;

    /**
     * Recorded clips. Their speed-adjusted lengths, added up in order, give the tick positions,
     * and null means no ticks.
     */
    public RecordClipsInfo clipsInfo;
    /**
     * Length recorded so far, in microseconds, which sets the end of the yellow fill.
     */
    public long curVideoDuration;
    public final Paint backPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final Paint markPaint = new Paint();

    public RecordProgress(Context context) {
        this(context, null);
    }

    public RecordProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x66 alpha makes the track a see-through black.
        backPaint.setColor(0x66000000);
        progressPaint.setColor(0xFFFACE15);
        markPaint.setColor(Color.WHITE);
    }

    public void setClipsInfo(RecordClipsInfo clipsInfo) {
        this.clipsInfo = clipsInfo;
        invalidate();
    }

    /** The video's length so far, in microseconds. */
    public void setCurVideoDuration(long curVideoDuration) {
        this.curVideoDuration = curVideoDuration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backPaint);
        // The fill is clamped to the full width. On a 600 px bar, 7,500,000 µs gives 0.5 and a
        // fill to 300 px, and 20,000,000 µs gives the full 600 px.
        float end = width * Math.min(1f, (float) curVideoDuration / MAX_DURATION);
        canvas.drawRect(0, 0, end, height, progressPaint);
        if (clipsInfo != null) {
            long total = 0;
            // Each tick is 2 dp wide, turned into pixels with the screen density.
            float markWidth = 2 * getResources().getDisplayMetrics().density;
            for (RecordClip clip : clipsInfo.getClipList()) {
                // Ticks use the running total, so each one marks where a clip ends. On a 600 px
                // bar, clips of 3 s and 4 s put ticks at 120 px and 280 px.
                total += clip.getDurationBySpeed();
                float x = width * Math.min(1f, (float) total / MAX_DURATION);
                // The tick is drawn to the left of x, so a tick at the full width stays inside the
                // bar.
                canvas.drawRect(x - markWidth, 0, x, height, markPaint);
            }
        }
    }
}
