/*
 * Shows a gift button inside a ring that empties over a countdown, counts repeated taps as a combo
 * and reports them over EventBus. The constructor reads the ring attributes, inflates gift_button
 * into this layout and finds the button image and the count text. onLayout sizes the ring bounds
 * and centers the button, and onDraw strokes the ring from sweepAngle. onGiftClick starts a linear
 * animator that drives sweepAngle, and addGiftCount raises the combo and rewinds that animator.
 * When the animator ends, the view posts the final gift and combo count, calls the listener and
 * resets the combo.
 */
package com.lanvaria.udiao685216.view.living;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.bean.GiftCmdInfo;
import com.lanvaria.udiao685216.bean.GiftCmdInfoSelf;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.elreria.baselib.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class CountDownView extends RelativeLayout {
    //提供设置监听的入口方法
    public void setAddCountDownListener(CountDownListener countDownListener) {
        this.listener = countDownListener;
    }

    /**
     * The value is in seconds and is read at the next startCountDown; an animator that is already
     * running keeps its duration.
     */
    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    //定义一个倒计时监听器
    public interface CountDownListener {
        public void onFinish();
    }

    /**
     * May be null; the end handler checks it before calling onFinish.
     */
    public CountDownListener listener;

    //xml定义的圆环颜色
    public int ringColor;
    //xml定义的圆环宽度
    public float strokeWidth;
    //xml定义的数字字体大小
    public int numberTextSize;
    //xml定义强调色（风格色）
    public int accentColor;
    //xml定义的倒计时多长时间（秒）
    public int countdownTime;

    // 绘制圆环的画笔
    public Paint ringPaint;

    // 圆环的外切矩形
    public RectF arcBounds;
    public int width;
    public int height;

    /**
     * Elapsed part of the countdown in degrees, from 0 at the start to 360 at the end; onDraw
     * strokes only the remainder.
     */
    public float sweepAngle;

    //礼物类型
    public int giftType;
    //点击送礼物的时间戳
    public String timeStamp;
    //礼物点击次数
    public int comboCount = 0;

    /**
     * Found in the inflated gift_button layout; onLayout replaces its layout params and
     * startCountDown plays repeatAnimation on it.
     */
    public ImageView button;
    public TextView countText;



    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 解析xml中定义的各个属性的值
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CountDownView);
        // 边框颜色 默认：color_F0FA00
        ringColor = ta.getColor(3,
                context.getResources().getColor(R.color.color_F0FA00));
        // 边框厚度 默认:1dp
        strokeWidth = ta.getFloat(4,DensityUtil.dpToPx(App.instance.getContext(),1));



        // The indices are positions in the CountDownView styleable, and each getter falls back
        // when an attribute is absent: 20sp for text size, colorAccent, and 2 seconds for the
        // countdown.
        numberTextSize = ta.getDimensionPixelSize(
                2, DensityUtil.spToPx(App.instance.getContext(), 20));
        accentColor = ta
                .getColor(1,
                        context.getResources().getColor(R.color.colorAccent));
        countdownTime = ta.getInteger(0, 2);
        ta.recycle();
        // 初始化画笔
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        // A ViewGroup skips its own onDraw by default; clearing willNotDraw lets the ring be drawn
        // before the children.
        this.setWillNotDraw(false);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the inflated views as children of this layout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.gift_button, this, true);

        button = (ImageView) findViewById(R.id.img_btn);
        countText =(TextView) findViewById(R.id.num);
    }

    // 在绘制控件的时候调用的方法。
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制边框
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        // The arc starts at the top (-90) and the sweep sweepAngle - 360 is negative, so it runs
        // counterclockwise over what is left: a full ring at 0, three quarters at 90, nothing at
        // 360. arcBounds is created in onLayout, so drawing relies on a layout pass having run.
        canvas.drawArc(arcBounds, -90, sweepAngle - 360, false, ringPaint);
    }

    // 当CountDownView布局确定好的时候执行的，在这个方法里面可以确定CountDownView的宽高
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        //圆环直径
        float r1 = width - DensityUtil.dpToPx(App.instance.getContext(), 38);
        float x = (width - r1) / 2 ;
        float y = (height - r1) / 2;

        //圆环的外切矩形
        arcBounds = new RectF(x, y, x + r1, y + r1);
        // The button is 7dp narrower than the ring (62 - 7 = 55 px in the example) and is centered
        // inside it.
        int btnSize = (int)(r1 - DensityUtil.dpToPx(App.instance.getContext(),7));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                btnSize, btnSize);
        lp.addRule(CENTER_IN_PARENT);
        button.setLayoutParams(lp);
    }

    //点击送礼物
    public void onGiftClick(int i){
        startCountDown(i);
    }

    private void startCountDown(int type) {
        //礼物的时间戳
        timeStamp = "" + System.currentTimeMillis();
        giftType = type;
        comboCount++;
        //礼物连击次数
        countText.setText("x" + comboCount);

        // State 1 is posted on every tap, here and in addGiftCount; state 2 is posted when the
        // countdown ends.
        EventBus.getDefault().post(new GiftCmdInfoSelf(giftType, timeStamp, 1));



        // Taps on the view itself are blocked while counting; the end handler enables them again.
        setClickable(false);
        //倒计时时长
        ValueAnimator countDown = createAnimator((long) (countdownTime * 1000));

        countDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.valueOf(String.valueOf(animation
                        .getAnimatedValue()));
                // An animated value of 25 gives (25 / 100) * 360 = 90 degrees, truncated to a
                // whole number.
                sweepAngle = (int) ((value / 100) * 360);
                invalidate();
            }
        });
        countDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.log("倒计时结束回调","111111111111111111" );
                // This handler runs on a normal end and also when resetAnimations cancels the
                // animator, because ValueAnimator.cancel also calls onAnimationEnd.
                if(getListener(CountDownView.this) != null){
                    getListener(CountDownView.this).onFinish();
                }
                setClickable(true);
                // Both events are posted before the reset below, so they carry this combo's type,
                // timestamp and final count.
                EventBus.getDefault().post(new GiftCmdInfoSelf(getGiftType(CountDownView.this), getTimeStamp(CountDownView.this), 2));
                //通知送出礼物及连击次数
                EventBus.getDefault().post(new GiftCmdInfo(getGiftType(CountDownView.this),getTimeStamp(CountDownView.this),comboCount));

                //重置
                giftType = -1;
                comboCount = 0;
            }
        });

        // repeatAnimation is one shared instance and is restarted on each call.
        button.startAnimation(repeatAnimation);
        countDown.start();
    }

    /**
     * Field initializers run after the super constructor and before the constructor body, so
     * getContext is already available here.
     */
    public Animation repeatAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.repeat_gift_btn);
    public ValueAnimator animator;

    private ValueAnimator createAnimator(long duration) {
        // The animator field keeps the latest animator so that addGiftCount and resetAnimations
        // can reach it.
        animator = ValueAnimator.ofFloat(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }

    //增加礼物数量
    public void addGiftCount(int giftType){
        // Must follow startCountDown, which creates animator and sets timeStamp; the posted event
        // uses the giftType and timeStamp stored by that call.
        comboCount++;
        countText.setText("x" + comboCount);
        EventBus.getDefault().post(new GiftCmdInfoSelf(this.giftType, timeStamp, 1));
        // Rewinding to 0 restarts the countdown without ending it, so a combo ends only after
        // countdownTime passes with no further taps.
        animator.setCurrentPlayTime(0);
    }


    //重置动画
    public void resetAnimations(){
        // Only an animation that has started is cancelled.
        if(repeatAnimation.hasStarted()){
            repeatAnimation.cancel();
        }
        if(animator != null && animator.isRunning()){
            animator.cancel();
            // Cancelling has already run the end handler; the play time is then set back to the
            // start.
            animator.setCurrentPlayTime(0);
        }
    }

    /**
     * These static accessors give the anonymous listeners access to fields through
     * CountDownView.this.
     */
    public static float setSweepAngle(CountDownView countDownView, float sweepAngle){
        countDownView.sweepAngle = sweepAngle;
        return sweepAngle;
    }

    public static int getGiftType(CountDownView countDownView){
        return countDownView.giftType;
    }

    public static String getTimeStamp(CountDownView countDownView){
        return countDownView.timeStamp;
    }

    public static int setGiftType(CountDownView countDownView,int giftType){
        countDownView.giftType = giftType;
        return giftType;
    }

    public static CountDownListener getListener(CountDownView countDownView){
        return countDownView.listener;
    }
}
