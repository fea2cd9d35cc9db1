/*
 * Shows a countdown as hours, minutes and seconds in a text view and can draw a rounded box around
 * each of the three groups. startCountDown replaces any running CountDownTimer and records the end
 * in elapsed realtime along with the listener. Each tick writes formatTime's result to the text.
 * Detaching cancels the timer and remembers whether time was left, and attaching again restarts it
 * with the remaining time through startCountDown. Only the displayed text, not the timer, is kept
 * across instance-state saving through SaveState.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时TextView
 */

public class CountDownTimeTextView extends AppCompatTextView {

    /**
     * Shown when a countdown starts and when it ends. Its leading space, two-digit groups and " :
     * " separators match formatTime's output.
     */
    public static final String ZERO_TIME_TEXT = " 00 : 00 : 00 ";

    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    /**
     * Off by default; onDraw draws the group boxes only when this is true.
     */
    public boolean showBorder = false;

    /**
     * Stroke paint for the boxes. initStyle makes it transparent, so the boxes stay invisible
     * until its colour is changed.
     */
    public Paint paint;
    public static final int CORNER_RADIUS = 4;

    /**
     * Last text built by formatTime; this is what onSaveInstanceState stores.
     */
    public String currentText = "";

    public CountDownTimer countDownTimer;
    /**
     * End of the running countdown (elapsed realtime) and its listener, kept so a countdown stopped
     * by a detach goes on when the view is attached again.
     */
    public long endTime;
    public FinishListener finishListener;
    /**
     * Set on detach only if the countdown still had time left. It is read on attach and cleared by
     * startCountDown.
     */
    public boolean stoppedOnDetach = false;
    public static final String SPACE = " ";
    public static final String SEPARATOR_COLON = " : ";

    public interface FinishListener {//计时结束回调接口
        void onFinish();
    }

    public CountDownTimeTextView(Context context) {
        super(context);
        initStyle(context, null);
    }

    public CountDownTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle(context, attrs);
    }

    public CountDownTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context, attrs);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        setTextColor(Color.WHITE);
        setTextSize(13);
        setTypeface(Typeface.DEFAULT_BOLD);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);//画笔空心
        paint.setStrokeWidth(1);
        paint.setColor(Color.TRANSPARENT);
    }

    //开始倒计时方法
    public void startCountDown(long time, FinishListener listener) {

        // Cancelling first means only one timer writes to the text at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setText(ZERO_TIME_TEXT);
        endTime = SystemClock.elapsedRealtime() + time;
        finishListener = listener;
        stoppedOnDetach = false;
        countDownTimer = new CountDownTimer(time, 1) {//每1毫秒运行一次onTick
            @Override
            public void onTick(long millisUntilFinished) {
                currentText = formatTime(millisUntilFinished);
                setText(currentText);
            }

            @Override
            public void onFinish() {
                CountDownTimeTextView.this.setText(ZERO_TIME_TEXT);
                // The listener must not be null, since it is called here without a check.
                listener.onFinish();
            }
        };
        // Starts ticking; the zero text set above stays until the first tick.
        startTimer();
    }

    /**
     * 设置时间文字
     */
    public void setTimeText(long time){
        currentText = formatTime(time);
        setText(currentText);
    }
    /**
     * 格式化为 时 : 分 : 秒
     */
    public String formatTime(long time){
        long hour;
        long minute;
        long second;

        // 换算
        time %= MILLIS_PER_DAY;
        // Whole days were dropped just above, so 90,000,000 ms (25 h) shows as 01 : 00 : 00.
        hour = time / MILLIS_PER_HOUR;
        time %= MILLIS_PER_HOUR;
        minute = time / MILLIS_PER_MINUTE;
        time %= MILLIS_PER_MINUTE;
        second = time / MILLIS_PER_SECOND;

        // 时间拼接
        StringBuffer sb = new StringBuffer();

        // Each group is zero-padded to two digits: 3,725,000 ms gives hour 1, minute 2 and second
        // 5, which is " 01 : 02 : 05 ". A negative part matches no branch and is left out, so
        // -1000 ms gives " 00 : 00 : ".
        if (hour >= 10){
            sb.append(SPACE + hour + SEPARATOR_COLON);
        } else if (hour >= 0 && hour < 10) {
            sb.append(" 0" + hour + SEPARATOR_COLON);
        }

        if (minute >= 10){
            sb.append(minute + SEPARATOR_COLON);
        } else if (minute >= 0 && minute < 10) {
            sb.append("0" + minute + SEPARATOR_COLON);
        }

        if (second >= 10){
            sb.append(second + SPACE);
        }else if (second >= 0 && second < 10) {
            sb.append("0" + second + SPACE);
        }

        return sb.toString();
    }

    /**
     * 格式化分秒
     */
    private String formatMinutesSeconds(long diff) {
        // Formats minutes, seconds and hundredths, dropping hours: 125,340 ms gives 2 min, 5 s and
        // 340 ms, which is " 02 : 05 : 34 ".
        diff %= MILLIS_PER_HOUR;
        long min = diff / MILLIS_PER_MINUTE;
        diff %= MILLIS_PER_MINUTE;
        long second = diff / MILLIS_PER_SECOND;
        diff %= MILLIS_PER_SECOND;
        long millisecond = diff / 10;
        StringBuffer sb = new StringBuffer();

        if (min >= 10) {
            sb.append(SPACE + String.valueOf(min) + SEPARATOR_COLON);
        } else {
            sb.append(" " + '0' + String.valueOf(min) + SEPARATOR_COLON);
        }

        if (second >= 10) {
            sb.append(String.valueOf(second) + SEPARATOR_COLON);
        } else {
            sb.append("0" + String.valueOf(second) + SEPARATOR_COLON);

        }

        if (millisecond >= 10) {
            sb.append(String.valueOf(millisecond) + SPACE);
        } else {
            sb.append("0" + String.valueOf(millisecond) + SPACE);

        }
        return sb.toString();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder == false) {
            return;//不显示边框
        }
        // Splitting " 01 : 02 : 05 " on ":" gives three groups, and their text widths set the box
        // widths. Any other count, such as the single group from an empty text, draws nothing.
        String[] arr = getText().toString().split(":");
        float size[] = new float[arr.length];
        float seprateLen = getPaint().measureText(":");
        float spaceLen = getPaint().measureText("" + " " + " ");
        int len = arr.length;
        if (len <= 0) {
            return;
        }

        // Boxes start at the top padding and are as tall as the canvas less the bottom padding.
        float height = canvas.getHeight() - getPaddingBottom();//画布高度
        for (int i = 0; i < len; ++i) {
            size[i] = getPaint().measureText(arr[i]);
        }
        if (len != 3) {
            return;
        }
        // The first box is inset by half the width of two spaces on each side. Each later box
        // starts after the previous right edge plus the colon width and two spaces. It ends the
        // colon width plus its own group's width past that edge, with every coordinate cut to
        // whole pixels.
        float halfSpaceLen = spaceLen / 2;

        RectF rect1 = new RectF((int) (getPaddingLeft() + halfSpaceLen), getPaddingTop(),
                (int) (getPaddingLeft() + size[0] - halfSpaceLen), (int) (getPaddingTop() + height));

        RectF rect2 = new RectF((int) (rect1.right + spaceLen + seprateLen), getPaddingTop(),
                (int) (rect1.right + seprateLen + size[1]), (int) (getPaddingTop() + height));

        RectF rect3 = new RectF((int) (rect2.right + spaceLen + seprateLen), getPaddingTop(),
                (int) (rect2.right + seprateLen + size[2]), (int) (getPaddingTop() + height));
        canvas.drawRoundRect(rect1, CORNER_RADIUS, CORNER_RADIUS, paint);
        canvas.drawRoundRect(rect2, CORNER_RADIUS, CORNER_RADIUS, paint);
        canvas.drawRoundRect(rect3, CORNER_RADIUS, CORNER_RADIUS, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // True only if the end is still ahead, so a countdown that had already finished is not
            // restarted on attach.
            stoppedOnDetach = endTime > SystemClock.elapsedRealtime();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stoppedOnDetach) {
            // Restarts with the time left: an end at 100,000 ms with the clock at 70,000 ms
            // restarts 30,000 ms. If the end passed while detached, max gives 0, and a
            // CountDownTimer with no time left finishes as soon as it starts.
            startCountDown(Math.max(0, endTime - SystemClock.elapsedRealtime()), finishListener);
        }
    }

    public void startTimer() {//启动计时器
        // startCountDown must have created the timer first.
        countDownTimer.start();
    }

    /**
     * 使Activity生命周期消亡后也可以保存倒计时的显示文字
     */
    public static class SaveState extends View.BaseSavedState {
        /**
         * Only the text is saved, not the timer or end time, so a restored view shows the last
         * text without counting.
         */
        public String text;

        public SaveState(Parcelable parcel) {
            super(parcel);
        }

        public SaveState(Parcel in) {
            super(in);
            // Read in the order writeToParcel writes: superclass state first, then the text.
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.text);
        }

        public static final Parcelable.Creator<SaveState> CREATOR
                = new Parcelable.Creator<SaveState>() {
            @Override
            public SaveState createFromParcel(Parcel in) {
                return new SaveState(in);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SaveState state = new SaveState(parcelable);
        state.text = currentText;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState below, which always returns a SaveState.
        SaveState savedState = (SaveState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentText = savedState.text;
        setText(currentText);
    }
}
