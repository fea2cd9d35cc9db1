/*
 * Stand-in for ENViews' ENDownloadView (moe.codeest:enviews, not served): a loading indicator that draws a
 * ring with a turning arc while it is shown and started.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts true, so this stub spins once shown, even before start(), and draws only a ring and
     * arc rather than ENViews' download animation.
     */
    private boolean running = true;
    private float angle;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(stroke);
        ring.setColor(0x66FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.WHITE);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void reset() {
        running = false;
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ring);
        canvas.drawArc(bounds, angle - 90, 90, false, arc);
        if (running && isShown()) {
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
