/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served): the standard
 * controls over GSYBaseVideoPlayer: which widgets each play state shows, the start icon, and the seek and
 * brightness hints of a drag. Subclasses give their own layout through getLayoutId().
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Locale;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    private TextView hintView;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_video_layout_standard;
    }

    private int lockState() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE;
    }

    @Override
    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, lockState());
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, lockState());
        updateStartImage();
    }

    /** Play icon, pause icon while playing, error icon after a failure. */
    protected void updateStartImage() {
        // This stub sets one of the platform's stock media icons. The library's class uses its own
        // play, pause and error drawables, and animates the start button when it is an ENPlayView.
        if (mStartButton instanceof ImageView) {
            int icon = mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                    : mCurrentState == CURRENT_STATE_ERROR ? android.R.drawable.ic_dialog_alert
                    : android.R.drawable.ic_media_play;
            ((ImageView) mStartButton).setImageResource(icon);
        }
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // During a drag the seek time shows as a plain text label laid over the player. The
        // library's class opens a popup dialog with the time and a progress bar instead.
        showHint(seekTime + " / " + totalTime);
        if (mBottomProgressBar != null && totalTimeDuration > 0) {
            mBottomProgressBar.setProgress((int) (seekTimePosition * 100L / totalTimeDuration));
        }
    }

    @Override
    protected void dismissProgressDialog() {
        hideHint();
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // Brightness shows as a percent in the same text label, for example 0.37 becomes "37%".
        // The library's class shows a brightness dialog.
        showHint(String.format(Locale.US, "%d%%", (int) (percent * 100)));
    }

    @Override
    protected void dismissBrightnessDialog() {
        hideHint();
    }

    private void showHint(String text) {
        if (hintView == null) {
            hintView = new TextView(getContext());
            hintView.setTextColor(Color.WHITE);
            hintView.setBackgroundColor(0x99000000);
            hintView.setPadding(24, 12, 24, 12);
            addView(hintView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
    }

    private void hideHint() {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
    }
}
