/*
 * Floats items up from the bottom center of this layout: each addHeart call adds an ImageView
 * showing one of three drawables, animates it, and removes it when the animation ends. Each item
 * plays a 500 ms enter animation (fade and scale from 0.2, small random rotation) together with a
 * 3000 ms path animation. The path uses a BezierEvaluator built from two random points and ends at
 * a random x on the top edge. PathUpdateListener moves and fades the view. Positions come from the
 * width and height stored in onMeasure, so addHeart needs a measured layout larger than 100 px in
 * each direction.
 */
package com.lanvaria.udiao685216.view.living;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvaria.udiao685216.R;

import java.util.Random;

import unnamed.BezierEvaluator;

/**
 * 直播点赞
 */

public class PeriscopeLayout extends RelativeLayout {

    public int width, height;//控件自身宽高
    /**
     * Taken from the red drawable only and used for every item's size and for the path's start
     * point.
     */
    public int drawableWidth, drawableHeight;//图片宽高

    /**
     * One params instance is shared by every item and places each one at the bottom center.
     */
    public RelativeLayout.LayoutParams itemLayoutParams;

    public Random random = new Random();//保证每次都是一个随机数

    public Interpolator linearInterpolator = new LinearInterpolator();//线性
    public Interpolator accelerateInterpolator = new AccelerateInterpolator();//加速
    public Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();//先加速后减速
    /**
     * Indexed with random.nextInt(3), so it must hold three entries.
     */
    public Interpolator[] interpolators;

    //插值器
    /*
    * LinearInterpolator：线性变化动画，动画以恒定的速度进行增加或者减少
    * AccelerateInterpolator：加速变换动画，动画以缓慢的速度开始、然后不断加速
    * DecelerateInterpolator：减速变换动画，动画以最快的速度开始、然后不断减慢
    * AccelerateDeceleratoInterpolator：加速减速变换动画，动画开始、结束的地方比较缓慢，中间加速
    * */
    public Drawable[] drawables;

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        //创建Item需要的Drawable

        drawables = new Drawable[3];
        Drawable red = getResources().getDrawable(R.drawable.pl_red);
        Drawable yellow = getResources().getDrawable(R.drawable.pl_yellow);
        Drawable blue = getResources().getDrawable(R.drawable.pl_blue);
        drawables[0] = red;
        drawables[1] = yellow;
        drawables[2] = blue;

        drawableHeight = red.getIntrinsicHeight();//图片本来的高度
        drawableWidth = red.getIntrinsicWidth();

        itemLayoutParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
        // These rules put each new item at the bottom center before the path animator moves it
        // with setX and setY.
        itemLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        interpolators = new Interpolator[3];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = accelerateDecelerateInterpolator;
    }

    /*
    * 获得控件自身的宽高
    * */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the measured size, which randomPoint and the path start point read later.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    private PointF randomPoint(int div) {
        PointF pointF = new PointF();
        // x falls in [0, width - 100) and y in [0, height - 100) / div; for example, height 600
        // and div 2 give y from 0 to 249. Random.nextInt throws when its bound is 0 or less.
        pointF.x = random.nextInt(width - 100);
        pointF.y = random.nextInt((height - 100)) / div;
        return pointF;
    }

    /*
    * 路径动画：从底部中间出发，经过两个随机控制点，到达顶部的随机位置
    * */
    private ValueAnimator createPathAnimator(View target) {
        PointF point1 = randomPoint(2);//点1
        PointF point2 = randomPoint(1);//点2

        // The drawable's top-left corner is centered at the bottom; a width of 400 and a
        // drawableWidth of 40 give x = 180.
        PointF start = new PointF((width - drawableWidth) / 2, height - drawableHeight);//起始点
        // The end x is any value in [0, getWidth()) on the top edge.
        PointF end = new PointF(random.nextInt(getWidth()), 0);//结束点

        ValueAnimator pathAnim;
        pathAnim = ValueAnimator.ofObject(new BezierEvaluator(point1, point2), start, end);
        pathAnim.addUpdateListener(new PathUpdateListener(target));
        pathAnim.setTarget(target);
        // The path lasts 3000 ms, so it outlasts the 500 ms enter animation.
        pathAnim.setDuration(3000);
        return pathAnim;
    }

    //内部类，通过ValueAnimator.AnimatorUpdateListener()进行监听，
    // 获得PointF对象中当前的x，y值，调用setX()和setY()将位置设置到target上，并随动画进度降低透明度
    public class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public View target;

        public PathUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The cast relies on the evaluator producing PointF values between start and end.
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            // A fraction of 0 leaves the view fully opaque and 0.5 makes it half transparent, so
            // it fades out along the path.
            target.setAlpha(1 - animation.getAnimatedFraction());
        }
    }


    private AnimatorSet createEnterAnimator(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);

        // The remainder keeps the sign of nextInt, so the final angle ranges from -29 to 29
        // degrees.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(target, View.ROTATION, 0, (new Random().nextInt() % 30));

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(500);
        enter.setInterpolator(new DecelerateInterpolator());
        enter.playTogether(alpha, rotation, scaleX, scaleY);
        enter.setTarget(target);
        return enter;
    }

    private Animator createItemAnimator(View target) {
        AnimatorSet enter = createEnterAnimator(target);
        ValueAnimator pathAnimator = createPathAnimator(target);
        //同时执行enter动画和pathAnimator动画
        AnimatorSet set = new AnimatorSet();
        set.playTogether(enter, pathAnimator);
        //为其设置插补器
        set.setInterpolator(interpolators[random.nextInt(3)]);
        set.setTarget(target);
        return set;
    }

    public void addHeart() {
        ImageView target = new ImageView(getContext());
        // Each item shows one of the three drawables at random.
        target.setImageDrawable(drawables[random.nextInt(3)]);
        target.setLayoutParams(itemLayoutParams);
        addView(target);
        Animator animator = createItemAnimator(target);

        // The listener is attached before start, so the view is removed when its animation ends.
        animator.addListener(new RemoveOnEndListener(target));
        animator.start();
    }

    public class RemoveOnEndListener extends AnimatorListenerAdapter {
        public View view;

        public RemoveOnEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            //动画结束后移除View
            PeriscopeLayout.this.removeView(view);
        }
    }
}
