/*
 * A StandardGSYVideoPlayer whose brightness dialog, seek progress dialog, tap toggle and
 * changeUiTo state hooks are overridden with empty bodies. As a result, playback state changes and
 * touches never show or hide the player's controls.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 屏蔽所有UI状态切换的播放器
 */
public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    public ListGSYVideoPlayer(@NonNull Context context) {
        super(context);
    }

    /**
     * Empty, so brightness gestures show no dialog.
     */
    @Override
    public void showBrightnessDialog(float percent) {

    }

    /**
     * Empty, so seek gestures show no progress dialog.
     */
    @Override
    public void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {

    }

    /**
     * Lets callers hide every control by delegating to the superclass's hideAllWidget.
     */
    public void hideWidgets() {
        hideAllWidget();
    }

    public ListGSYVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToClear() {

    }

    @Override
    public void changeUiToCompleteClear() {

    }

    @Override
    public void changeUiToCompleteShow() {

    }

    @Override
    public void changeUiToError() {

    }

    @Override
    public void changeUiToPauseShow() {
    }

    @Override
    public void changeUiToPauseClear() {

    }

    @Override
    public void changeUiToPlayingBufferingClear() {
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
    }

    @Override
    public void onClickUiToggle() {
    }

    @Override
    public void changeUiToPrepareingClear() {

    }

    /**
     * 准备播放
     */
    @Override
    public void changeUiToPreparingShow() {

    }

    /**
     * 播放
     */
    @Override
    public void changeUiToPlayingShow() {

    }

    @Override
    public void changeUiToPlayingClear() {

    }

}
