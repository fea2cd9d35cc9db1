/*
 * Moves a chosen view up when the soft keyboard would cover it, and moves it back when the
 * keyboard closes, in portrait only. getInstance keeps one shared object, binds it to an activity
 * and builds a fresh KeyboardHeightProvider. withButton picks the view, and start registers the
 * height listener, then after layout measures the view's screen Y and calls show on the provider.
 * Each height change becomes a Handler message whose arg1 is the target translation, animated over
 * 200 ms. Activity, views, provider and shift flag are static and shared; reset stops reacting and
 * detach releases them.
 */
package com.elreria.baselib.keyboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.pickerview.util.SoftInputUtil;

import unnamed.KeyboardHeightListener;
import unnamed.KeyboardHeightProvider;

public class PreventKeyboardBlockUtil {

    public static PreventKeyboardBlockUtil instance;

    public static Activity activity;
    public static ViewGroup contentView;
    public static View buttonView;

    public static int savedOffset = 0;
    /**
     * Last height reported; it drops repeated callbacks with the same height, and reset clears it
     * so the next opening is handled again.
     */
    public int keyboardHeight = 0;
    /**
     * Screen Y of the view's top edge, measured once in start after layout.
     */
    public int buttonY = 0;

    /**
     * Set by start and cleared by reset; while false the listener ignores every height change.
     */
    public boolean active = false;

    public AnimatorSet mAnimatorSet = new AnimatorSet();
    public static KeyboardHeightProvider keyboardListener = null;

    /**
     * attach clears it; the open branch sets it after posting a shift, and the closed branch posts
     * 0 only while it is set.
     */
    public static boolean wasShifted = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, which
     * is the thread that first calls getInstance.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            animateTranslationY(msg.arg1);
        }
    };

    /**
     * Every translation goes through the handler, so the animation runs on the handler's thread
     * whichever thread calls this.
     */
    private void sendTranslationMessage(int y) {
        Message message = new Message();
        message.arg1 = y;
        handler.sendMessage(message);
    }

    public static void attach(Activity initActivity) {
        activity = initActivity;
        //Get root container view
        contentView = (ViewGroup) ((ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0);
        // A newly attached activity starts unshifted, and the old provider is destroyed before a
        // new one is made, so only one is ever held.
        wasShifted = false;
        savedOffset = 0;
        if (keyboardListener != null) {
            keyboardListener.destroy();
            keyboardListener = null;
        }
        keyboardListener = new KeyboardHeightProvider(activity);
    }

    public void animateTranslationY(int translation) {
        float originalPosition = contentView.getTranslationY();
        ObjectAnimator animation = ObjectAnimator.ofFloat(buttonView,"translationY", originalPosition, translation);
        // Cancelling the previous set first means a newer target replaces an animation still
        // running; the start value is read from contentView while buttonView is animated.
        mAnimatorSet.cancel();
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(animation);
        mAnimatorSet.setDuration(200);
        mAnimatorSet.start();
    }

    /**
     * After this, getInstance must attach an activity and withButton must set a view before start
     * is called again, since start reads both.
     */
    public static void detach() {
        activity = null;
        buttonView = null;
        contentView = null;
        if (keyboardListener != null) {
            keyboardListener.destroy();
            keyboardListener = null;
        }
    }

    private int getScreenY(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[1];
    }

    /**
     * Reuses the one instance but re-attaches on every call, which resets the shift state and
     * replaces the provider.
     */
    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new PreventKeyboardBlockUtil();
        }
        PreventKeyboardBlockUtil.attach(activity);
        return PreventKeyboardBlockUtil.instance;
    }

    /**
     * Must precede start, which measures this view and uses its height to compute the shift.
     */
    public PreventKeyboardBlockUtil withButton(View v) {
        buttonView = v;
        return PreventKeyboardBlockUtil.instance;
    }

    public void reset() {
        //Stop reacting to keyboard changes
        active = false;
        //Hide keyboard if currently open
        SoftInputUtil.hideSoftInput(activity);
        //Reset keyboard height
        keyboardHeight = 0;
        sendTranslationMessage(0);

        if (keyboardListener != null) {
            keyboardListener.setListener(null);
            keyboardListener.close();
        }
    }

    public void start() {
        active = true;

        keyboardListener.setListener(new KeyboardHeightListener() {

            @Override
            public void onKeyboardHeightChanged(int height,
                                                int orientation) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }
                if(!active){
                    return;
                }
                // Skipping an unchanged height avoids restarting the animation with the same
                // target.
                if (keyboardHeight == height) {
                    return;
                }
                keyboardHeight = height;

                if (keyboardHeight <= 0) {
                    //Keyboard is closed, see if we need to reset
                    if (wasShifted) {
                        postTranslation(PreventKeyboardBlockUtil.this, 0);
                        wasShifted = true;
                    }
                } else {
                    //Keyboard is open, check if we need to shift
                    int keyBorardTopY = DensityUtil
                            .getRealScreenHeight(activity) - DensityUtil.getNavigationBarOffset(activity) - keyboardHeight;
                    // keyBorardTopY is the keyboard's top edge in screen pixels: real height 2000
                    // minus navigation offset 100 minus keyboard 800 gives 1100, and a notch
                    // subtracts its height too.
                    if(DensityUtil.hasNotch(activity)){
                        keyBorardTopY = keyBorardTopY - DensityUtil.getNotchSize(activity)[1];
                    }

                    if (keyBorardTopY > (buttonY + buttonView.getHeight())) {
                        //Do nothing
                    } else {
                        // margin is zero or negative, so it lifts the view: top 1100, buttonY 1000
                        // and height 200 give bottom 1200, margin -100, moving the view up 100
                        // pixels until its bottom meets the keyboard top.
                        int margin = keyBorardTopY - (buttonY + buttonView.getHeight());
                        Log.i("tag","" + DensityUtil.getNavigationBarOffset(activity));
                        Log.i("tag","" + DensityUtil.getStatusBarHeight(activity));
                        Log.i("tag","" + DensityUtil.getRealScreenHeight(activity));
                        Log.i("tag", "margin:" + margin);
                        Log.i("tag", "keyBorardTopY:" + keyBorardTopY);
                        Log.i("tag", "btnViewY:" + buttonY);
                        Log.i("tag", "mBtnView.getHeight():" + buttonView.getHeight());
                        postTranslation(PreventKeyboardBlockUtil.this, margin);
                        wasShifted = true;
                    }
                }
            }


        });

        // Posting defers measuring until the view is laid out, and show follows the measurement,
        // so the provider is started only once buttonY is set.
        buttonView.post(new Runnable() {
            @Override
            public void run() {
                buttonY = measureScreenY(PreventKeyboardBlockUtil.this, buttonView);
                keyboardListener.show();
            }
        });
    }

    /**
     * Static wrappers used by the anonymous listener and runnable; each forwards to the private
     * method of the given instance.
     */
    public static void postTranslation(PreventKeyboardBlockUtil instance, final int translation) {
        instance.sendTranslationMessage(translation);
    }

    public static int measureScreenY(PreventKeyboardBlockUtil instance, View v) {
        return instance.getScreenY(v);
    }
}
