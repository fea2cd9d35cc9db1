/*
 * Builds five equal-width ImageViews in code and switches each between the full and empty star
 * drawables. A touch turns the finger's x into a star count by splitting the width into five equal
 * parts. setStar stores the clamped score and redraws all five. The listener fires only when the
 * whole-star count changes, so dragging within one star sends nothing.
 */
package com.elreria.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elreria.baselib.R;

/**
 * A row of five stars showing a score from 0 to 5 in whole stars. While clickable (the default) a
 * touch sets the score to the star under the finger and tells the listener.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public static final int STAR_COUNT = 5;

    /**
     * Can hold a fraction when set from code, e.g. 3.5, but only (int) star stars light, so 3.5
     * shows three.
     */
    public float star;
    public OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            // Zero width with weight 1 splits the row into five equal cells, the layout the touch
            // mapping assumes.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            addView(starView, lp);
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getStar() {
        return star;
    }

    /** Shows the score, lighting the first (int) star stars; values outside 0..5 are clamped. */
    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < (int) this.star
                    ? R.drawable.base_rating_star_full : R.drawable.base_rating_star_empty);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on a view with no width yet go to the default handling, which also keeps the
        // division below away from a zero width.
        if (!isClickable() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // With width 500, x = 230 gives 230*5/500 = 2.3, truncated to 2, plus 1 = star 3. The
            // clamp turns touches left of or past the row into 1 or 5, so a touch never sets 0.
            int count = (int) (event.getX() * STAR_COUNT / getWidth()) + 1;
            count = Math.max(1, Math.min(STAR_COUNT, count));
            if (count != (int) star) {
                setStar(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(count);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
