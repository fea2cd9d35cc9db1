/*
 * Shows a modal overlay that animates in and out. It starts GONE and clickable, so while visible
 * it takes the touches meant for views behind it. show() makes it visible, runs the backdrop
 * animator and slides every child up from one overlay height below, with an overshoot, over twice
 * the backdrop duration. hide() slides the children back down and runs the reverse backdrop
 * animator, whose end listener hides the overlay and resets alpha and translation. Both return
 * early when the overlay is already in the target state, and the style and duration are read when
 * each call runs.
 */
package com.lanvaria.udiao685216.widget.bounce;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * A full-screen overlay for a pop-up menu: show() fades (or slides) in a backdrop and bounces the
 * menu content up from the bottom; hide() plays it backwards and removes the overlay. A tap on the
 * backdrop goes to the overlay's own click listener.
 */
public class BounceView extends FrameLayout {

    public enum BgAnimStyle {
        ALPHA, TRANSLATE
    }

    public int bgAnimDuration = 300;
    public BgAnimStyle bgAnimStyle = BgAnimStyle.ALPHA;
    public boolean bounceBgBlur;

    public BounceView(Context context) {
        this(context, null);
    }

    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setClickable(true);
    }

    public void setBgAnimDuration(int duration) {
        bgAnimDuration = duration;
    }

    public void setBgAnimStyle(BgAnimStyle style) {
        bgAnimStyle = style;
    }

    /**
     * True dims what lies behind the menu with a translucent dark backdrop.
     */
    public void setBounceBgBlur(boolean blur) {
        bounceBgBlur = blur;
        setBackgroundColor(blur ? Color.argb(0x99, 0, 0, 0) : Color.TRANSPARENT);
    }

    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        backdropAnimator(true).start();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Before the first layout getHeight() is 0, so a fixed 600 px start offset keeps the
            // children below their place. With a 1920 px overlay they start 1920 px down and
            // travel for bgAnimDuration * 2, which is 600 ms by default.
            child.setTranslationY(getHeight() > 0 ? getHeight() : 600);
            child.animate().translationY(0).setDuration(bgAnimDuration * 2L)
                    .setInterpolator(new OvershootInterpolator()).start();
        }
    }

    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().translationY(getHeight()).setDuration(bgAnimDuration).start();
        }
        ObjectAnimator out = backdropAnimator(false);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay becomes GONE only after the backdrop animation finishes. Alpha and
                // translationY then return to their resting values, so a later show() does not
                // find the overlay faded or shifted.
                setVisibility(GONE);
                setAlpha(1f);
                setTranslationY(0);
            }
        });
        out.start();
    }

    /**
     * Builds the backdrop animator on the overlay view itself, so its children move or fade along
     * with it. TRANSLATE moves the whole view by its height (600 px before layout), and ALPHA
     * fades it between 0 and 1. Both last bgAnimDuration.
     */
    private ObjectAnimator backdropAnimator(boolean in) {
        ObjectAnimator animator;
        if (bgAnimStyle == BgAnimStyle.TRANSLATE) {
            float offset = getHeight() > 0 ? getHeight() : 600;
            animator = in ? ObjectAnimator.ofFloat(this, "translationY", offset, 0)
                    : ObjectAnimator.ofFloat(this, "translationY", 0, offset);
        } else {
            animator = in ? ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                    : ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        }
        animator.setDuration(bgAnimDuration);
        return animator;
    }
}
