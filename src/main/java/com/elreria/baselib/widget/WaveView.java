package com.elreria.baselib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A layer of water over the view. setFillAllView(true) fills the whole view; playWave() lets the
 * water run out as a moving wave until the view is clear; stopWave() ends that at once.
 */
public class WaveView extends View {

    private static final long WAVE_DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Share of the height under water, 1 = full, 0 = clear. */
    private float level;
    private float phase;
    private ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setFillAllView(boolean fill) {
        level = fill ? 1f : 0f;
        invalidate();
    }

    public void playWave() {
        stopAnimator();
        animator = ValueAnimator.ofFloat(level, 0f);
        animator.setDuration(WAVE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            level = (float) animation.getAnimatedValue();
            phase = animation.getAnimatedFraction() * 4f * (float) Math.PI;
            invalidate();
        });
        animator.start();
    }

    public void stopWave() {
        stopAnimator();
        level = 0f;
        invalidate();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (level <= 0f || width == 0 || height == 0) {
            return;
        }
        if (level >= 1f) {
            canvas.drawRect(0, 0, width, height, paint);
            return;
        }
        float surface = height * (1f - level);
        float amplitude = height * 0.06f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            float y = surface + amplitude * (float) Math.sin(2 * Math.PI * x / width + phase);
            path.lineTo(x, y);
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
