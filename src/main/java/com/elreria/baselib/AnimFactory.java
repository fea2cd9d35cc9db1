/*
 * Builds the fade and slide animations shared by floating buttons and panels, all lasting DURATION
 * ms. The Animation factories return a fresh object on each call for View.startAnimation. The hide
 * variants keep their last frame with setFillAfter, while the show variants end in the view's
 * normal state. The ValueAnimator pair changes the real translationY of the given view through
 * translateY, so its touch area moves with it, and the caller must start the animator.
 */
package com.elreria.baselib;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Small show/hide animations for floating buttons and sliding panels.
 */
public class AnimFactory {
    /**
     * Milliseconds, shared by every animation and animator here.
     */
    public static final long DURATION = 300;

    /** Slides a view up into place from one view height below. */
    public static Animation slideUpFromBottom() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Slides a view down out of place by its own height, staying there. */
    public static Animation slideOutToBottom() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(DURATION);
        // A view animation does not move the view itself, so without fill-after the view would
        // jump back into place when the slide ends.
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation showAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation hideAnimation() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(DURATION);
        // Keeps the view transparent after the fade; without it the view would show again at full
        // opacity.
        animation.setFillAfter(true);
        return animation;
    }

    /** Moves view back up from distance pixels below its place. */
    public static ValueAnimator slideInAnimator(final View view, float distance) {
        return translateY(view, distance, 0);
    }

    /** Moves view down by distance pixels. */
    public static ValueAnimator slideOutAnimator(final View view, float distance) {
        return translateY(view, 0, distance);
    }

    /**
     * Both helpers animate from one value to the other; e.g. slideOutAnimator(v, 200) sets
     * translationY from 0 to 200 over 300 ms, and slideInAnimator(v, 200) runs it from 200 back to
     * 0.
     */
    private static ValueAnimator translateY(final View view, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces boxed Float values, hence the cast.
                view.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
