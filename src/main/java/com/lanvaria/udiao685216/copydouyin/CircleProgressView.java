/*
 * Draws a circular progress indicator: a faint full ring, a yellow arc from the top whose sweep is
 * progress over maxProgress of a full turn, and a centred label. Each setter stores its value and
 * calls invalidate, so onDraw recomputes everything from the public fields on the next frame. A
 * field written directly shows only after something else invalidates the view.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with progress out of maxProgress, with a text (content + format,
 * e.g. "37" + "%") in the middle.
 */
public class CircleProgressView extends View {

    public int maxProgress = 100;
    public int progress;
    public String content = "";
    public String format = "";
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arc = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density to get pixels, e.g. 4dp is 12px at
        // density 3.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(0xFFFACE15);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setContent(String content) {
        // Null becomes the empty string, so onDraw never draws the text "null".
        this.content = content == null ? "" : content;
        invalidate();
    }

    public void setFormat(String format) {
        this.format = format == null ? "" : format;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroke, which straddles the oval's edge, from
        // being clipped at the view bounds.
        float inset = ringPaint.getStrokeWidth();
        arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arc, ringPaint);
        // Progress is capped at maxProgress, so the arc never passes a full turn. A max of zero or
        // less draws no arc instead of dividing by zero. For example, 25 of 100 gives 90 degrees,
        // a quarter turn clockwise from -90, which is twelve o'clock.
        float sweep = maxProgress > 0 ? 360f * Math.min(progress, maxProgress) / maxProgress : 0f;
        canvas.drawArc(arc, -90, sweep, false, progressPaint);
        // The baseline is shifted so the text's midpoint, halfway between the negative ascent and
        // the descent, lands on the view's vertical centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(content + format, getWidth() / 2f, y, textPaint);
    }
}
