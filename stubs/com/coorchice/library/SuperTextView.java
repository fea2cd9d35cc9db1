// Stand-in for CoorChice SuperTextView (com.github.chenBingX:SuperTextView, not served): a TextView on a
// rounded background (solid colour, corner, stroke) that can show a state drawable beside its text;
// setUrlImage shows the image at a URL, loaded with Glide, as the state drawable or, when asBackground,
// as the background. XML: attrs_coorchice_supertextview.xml.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvaria.udiao685216.R;

public class SuperTextView extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int solid = Color.TRANSPARENT;
    private float strokeWidth;
    private int strokeColor = Color.BLACK;
    private Drawable drawable;
    private boolean showState = true;
    private int drawableWidth;
    private int drawableHeight;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            solid = a.getColor(R.styleable.SuperTextView_stv_solid, solid);
            shape.setCornerRadius(a.getDimension(R.styleable.SuperTextView_stv_corner, 0));
            strokeWidth = a.getDimension(R.styleable.SuperTextView_stv_stroke_width, 0);
            strokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, strokeColor);
            drawable = a.getDrawable(R.styleable.SuperTextView_stv_state_drawable);
            showState = a.getBoolean(R.styleable.SuperTextView_stv_isShowState, true);
            drawableWidth = a.getDimensionPixelSize(R.styleable.SuperTextView_stv_state_drawable_width, 0);
            drawableHeight = a.getDimensionPixelSize(R.styleable.SuperTextView_stv_state_drawable_height, 0);
            a.recycle();
        }
        updateShape();
        updateDrawable();
    }

    /** The background colour. */
    public SuperTextView setSolid(int color) {
        solid = color;
        updateShape();
        return this;
    }

    /** The border width in px. */
    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        updateShape();
        return this;
    }

    /** The corner radius in px. */
    public SuperTextView setCorner(float corner) {
        shape.setCornerRadius(corner);
        invalidate();
        return this;
    }

    public SuperTextView setDrawable(int drawableRes) {
        drawable = getContext().getDrawable(drawableRes);
        updateDrawable();
        return this;
    }

    /** Whether the drawable shows. */
    public SuperTextView setShowState(boolean show) {
        showState = show;
        updateDrawable();
        return this;
    }

    /** Drawable width in px. */
    public SuperTextView setDrawableWidth(int width) {
        drawableWidth = width;
        updateDrawable();
        return this;
    }

    /** Drawable height in px. */
    public SuperTextView setDrawableHeight(int height) {
        drawableHeight = height;
        updateDrawable();
        return this;
    }

    /** The image at url as the state drawable, or as the background when asBackground. */
    public SuperTextView setUrlImage(String url, final boolean asBackground) {
        Glide.with(this).load(url).into(new CustomViewTarget<SuperTextView, Drawable>(this) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (asBackground) {
                    setBackground(resource);
                } else {
                    drawable = resource;
                    updateDrawable();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
        return this;
    }

    private void updateShape() {
        shape.setColor(solid);
        shape.setStroke(Math.round(strokeWidth), strokeColor);
        setBackground(shape);
    }

    private void updateDrawable() {
        Drawable shown = showState ? drawable : null;
        if (shown != null) {
            int width = drawableWidth > 0 ? drawableWidth : shown.getIntrinsicWidth();
            int height = drawableHeight > 0 ? drawableHeight : shown.getIntrinsicHeight();
            shown.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        }
        // The state drawable always sits at the left of the text as a compound drawable in this
        // stub, whatever stv_state_drawable_mode says. The SuperTextView library draws it itself,
        // at the place that mode picks.
        setCompoundDrawables(shown, null, null, null);
    }
}
