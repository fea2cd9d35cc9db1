/*
 * Swaps one compound drawable while the other sides stay. It reads the current four, replaces one
 * and writes all four back with setCompoundDrawables. That method uses the bounds already on each
 * drawable, so a new one is first sized to its intrinsic width and height. Passing null removes
 * the icon on that side.
 */
package com.elreria.baselib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose icon on one side can be swapped from code (check marks, tab underlines),
 * keeping the icons on the other sides.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableLeft(Drawable drawable) {
        setDrawable(0, drawable);
    }

    public void setDrawableTop(Drawable drawable) {
        setDrawable(1, drawable);
    }

    public void setDrawableRight(Drawable drawable) {
        setDrawable(2, drawable);
    }

    public void setDrawableBottom(Drawable drawable) {
        setDrawable(3, drawable);
    }

    /** side: 0 left, 1 top, 2 right, 3 bottom; the drawable keeps its own size. */
    private void setDrawable(int side, Drawable drawable) {
        // getCompoundDrawables returns left, top, right, bottom, the order the side indices
        // follow.
        Drawable[] d = getCompoundDrawables();
        d[side] = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
