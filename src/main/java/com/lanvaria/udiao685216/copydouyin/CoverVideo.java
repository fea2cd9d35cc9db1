/*
 * A GSYVideoPlayer standard player that inflates its own cover layout and keeps the playback
 * controls hidden. Each UI-state hook calls the parent first and then hides the start button, top
 * bar or bottom bar. The seeking flag is set when the user starts dragging the seek bar and
 * cleared on return to the normal state; while it is set, the playing and buffering hooks leave
 * the bottom bar alone. setViewShowState is overridden so the cover layout can only be made
 * visible, and in this class it is hidden only by a direct setVisibility in onSurfaceUpdated.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

public class CoverVideo extends StandardGSYVideoPlayer {

    public ImageView coverView, thumbView;
    /**
     * thumbView is bound in init from R.id.thumbImage, so showThumbUrl and showThumbResource need
     * init to have run.
     */
    public ENDownloadView downloadView;
    /**
     * True from onStartTrackingTouch until changeUiToNormal.
     */
    public boolean seeking;
    public int savedState;
    public String smallVideoId;
    public String coverUrl;

    public CoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public void showThumbUrl(String thumbUrl) {
        ShowImageUtils.showUrl(thumbUrl, thumbView);
    }

    public void showThumbResource(int thumbResId) {
        ShowImageUtils.showResourceWithTransform(thumbResId, thumbView);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // After the parent lays out the completed state, the start button is hidden, so no replay
        // button appears at the end.
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Clearing the drag flag here lets the next playing or buffering state hide the bottom bar
        // again.
        seeking = false;
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // While dragging, the bottom container stays visible so the seek bar under the finger is
        // not hidden mid-drag.
        if (!seeking) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!seeking) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
        // The start button and top bar are hidden even while seeking; only the bottom container
        // depends on the flag.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
    }

    /**
     * Empty on purpose: tapping the video never toggles the controls.
     */
    @Override
    public void onClickUiToggle() {
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            // Calls setVisibility directly, because the overridden setViewShowState refuses any
            // non-VISIBLE value for this view.
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover_new;
    }

    public CoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverVideo(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbView = findViewById(R.id.thumbImage);
        setViewShowState(coverView, INVISIBLE);
        setViewShowState(downloadView, INVISIBLE);
        //显示封面图
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // 封面布局只允许设为可见，其他状态一律忽略
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // After preparation only the thin bottom progress bar is left as a progress indicator.
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    public void setmSmallVideoId(String mSmallVideoId) {
        this.smallVideoId = mSmallVideoId;
    }


    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        //下面这里替换成你自己的强制转化
        CoverVideo sampleVideo = (CoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small-window copy gets no start button: it is hidden and its field is cleared.
        sampleVideo.mStartButton.setVisibility(View.GONE);
        sampleVideo.mStartButton = null;
        return sampleVideo;
    }


    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，请去掉
        mChangePosition = false;
        // Volume and brightness gestures are switched off as well as seeking, after the parent has
        // evaluated the move.
        mChangeVolume = false;
        mBrightness = false;
        // Every surface move also forces looping on and marks playback to start after preparation.
        mLooping = true;
        mStartAfterPrepared = true;
        setLooping(true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag is set before the parent runs, so any state hook triggered by the parent
        // already sees seeking as true.
        seeking = true;
        super.onStartTrackingTouch(seekBar);
    }

}
