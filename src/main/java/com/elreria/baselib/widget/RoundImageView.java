/*
 * Clips the image view's drawing to a path rebuilt on each onDraw. The path is either a circle of
 * diameter min(width, height) centred in the view, or a rounded rectangle over the whole view with
 * the corners chosen by the bit flags in corners. Type and radius come from XML attributes or from
 * the setters, which call invalidate to redraw. A view with no size, or TYPE_ROUND without a
 * positive radius, draws unclipped.
 */
package com.elreria.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.elreria.baselib.R;

/**
 * An image view clipped to a circle (type 0, the default) or to a rectangle with rounded corners
 * (type 1). In XML: riv_type and riv_radius; in code: setType and setCornerParams.
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 4;
    public static final int CORNER_BOTTOM_LEFT = 8;
    /**
     * Sum of the four flags above: every corner.
     */
    public static final int CORNER_ALL = 15;

    public int type = TYPE_CIRCLE;
    /** Corner radius in pixels. */
    public float radius;
    /**
     * Read only when drawing as a rounded rectangle; circles ignore it.
     */
    public int corners = CORNER_ALL;

    /**
     * Kept and reset on each draw, so onDraw creates no new Path per frame.
     */
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            type = a.getInt(R.styleable.RoundImageView_riv_type, TYPE_CIRCLE);
            // getDimension already converts the XML value to pixels, unlike setCornerParams, which
            // takes dp.
            radius = a.getDimension(R.styleable.RoundImageView_riv_radius, 0);
            a.recycle();
        }
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /**
     * Rounds the given corners (a sum of the CORNER_ flags; 3 = the two top ones) by radiusDp dp
     * and switches to the given type.
     */
    public void setCornerParams(int type, float radiusDp, int corners) {
        this.type = type;
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        this.corners = corners;
        invalidate();
    }

    public void setRoundParams(int type, float radiusDp, int corners) {
        setCornerParams(type, radiusDp, corners);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || (type == TYPE_ROUND && radius <= 0)) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            float tl = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
            float tr = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
            float br = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
            float bl = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
            bounds.set(0, 0, w, h);
            // Each corner takes two radii, x then y, in the order top-left, top-right,
            // bottom-right, bottom-left; e.g. corners 3 with radius 20 gives
            // {20,20,20,20,0,0,0,0}.
            clipPath.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        }
        // Restoring to the saved count limits the clip to this draw, so later drawing on the
        // canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
