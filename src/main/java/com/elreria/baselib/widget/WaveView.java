/*
 * Draws one filled circle centred in the view that grows and fades, driven by a ValueAnimator.
 * playWave builds the animator, and its update listener writes progress from 0 to 1 and
 * invalidates the view. onDraw turns progress into a radius and an alpha. A negative progress is
 * the idle state: stopWave sets it and onDraw skips it. Detaching from the window calls stopWave,
 * so no animator keeps running after the view is gone.
 */
package com.elreria.baselib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The wave behind a WaveTextLayout's text: playWave sends one wave (a filled circle) out from the
 * centre, growing and fading; stopWave ends it. With fill-all-view the wave grows until it covers
 * the whole view, otherwise until it touches the nearer edge.
 */
public class WaveView extends View {
    private static final long WAVE_DURATION = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int waveColor = Color.WHITE;
    private boolean fillAllView;
    private ValueAnimator animator;
    /**
     * The animation fraction, from 0 to 1, while a wave runs. Any negative value means no wave,
     * and nothing is drawn.
     */
    private float progress = -1;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    public void setFillAllView(boolean fillAllView) {
        this.fillAllView = fillAllView;
        invalidate();
    }

    /** Starts one wave; a wave still running starts over. */
    public void playWave() {
        // Cancels and drops the previous animator first, so two update listeners never write
        // progress at once.
        stopWave();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(WAVE_DURATION);
        // With the decelerating interpolator the circle grows quickly at first and slowly near its
        // full size, while it fades.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the diagonal reaches the corners, and the smaller half-side only reaches the nearer
        // edge. For a 200 by 100 view, hypot(100, 50) is about 111.8, against min(100, 50) = 50.
        float maxRadius = fillAllView ? (float) Math.hypot(cx, cy) : Math.min(cx, cy);
        paint.setColor(waveColor);
        // Alpha falls in a straight line from the colour's own alpha. At progress 0.25, an opaque
        // colour (255) draws at (int)(255 * 0.75) = 191, and at progress 1 it reaches 0.
        paint.setAlpha((int) (Color.alpha(waveColor) * (1 - progress)));
        canvas.drawCircle(cx, cy, maxRadius * progress, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopWave();
        super.onDetachedFromWindow();
    }
}
