/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu:gsyVideoPlayer, not served): the player view.
 * It inflates getLayoutId() (views found by GSY's ids: start, surface_container, thumb, layout_top,
 * layout_bottom, progress, current, total, bottom_progressbar, loading, lock_screen, title, back, fullscreen),
 * plays through GSYVideoManager's MediaPlayer onto a TextureView, runs the play state machine and its
 * changeUiTo* hooks, touch seeking/brightness/volume, and window fullscreen / small-window copies.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;
import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int FULLSCREEN_ID = 0x7f7f0001;
    public static final int SMALL_ID = 0x7f7f0002;

    private static final int THRESHOLD = 80;
    private static final long DISMISS_CONTROL_TIME = 2500;

    protected int mCurrentState = -1;
    protected long mSeekOnStart = -1;
    protected int mCurrentPosition;
    protected String mUrl;
    protected String mTitle;
    /**
     * Kept and copied to window copies, but prepareVideo never passes it on, so this stub never
     * plays through the library's play-while-caching proxy.
     */
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mStartAfterPrepared = true;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    /**
     * mRotateViewAuto and mLockLand are only stored and copied here, so entering fullscreen never
     * turns the screen. The library's class rotates to landscape through OrientationUtils.
     */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    /**
     * Only stored here, so this stub never asks before playing on a mobile network. The library's
     * standard player does when this flag is set.
     */
    protected boolean mNeedShowWifiTip = true;
    /**
     * Both flags are only stored here, so a fullscreen copy appears at once at full size. The
     * library animates the change and, with mAutoFullWithSize, picks portrait fullscreen for
     * upright videos.
     */
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mThumbPlay;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;

    protected View mStartButton;
    protected ViewGroup mSurfaceContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ProgressBar mBottomProgressBar;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected ImageView mLockScreen;
    /**
     * Only stored here, because this stub shows no volume dialog during a drag. The library's
     * class tints its volume dialog with this drawable.
     */
    protected Drawable mVolumeProgressDrawable;

    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected Surface mSurface;
    protected TextureView mTextureView;

    /** The inline player a fullscreen / small copy came from, and the copy an inline player shows. */
    protected GSYBaseVideoPlayer mOriginPlayer;
    protected GSYBaseVideoPlayer mWindowPlayer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downX, downY;
    private boolean touching, firstTouch;
    private int downPosition, seekTimePosition, downVolume;
    private float downBrightness;
    private boolean seekTouching;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                updateProgress();
                handler.postDelayed(this, 300);
            }
        }
    };

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
                setViewShowState(mLockScreen, GONE);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mSurfaceContainer = findViewById(R.id.surface_container);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mTitleTextView = findViewById(R.id.title);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLoadingProgressBar = findViewById(R.id.loading);
        mLockScreen = findViewById(R.id.lock_screen);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mSurfaceContainer != null) {
            mSurfaceContainer.setOnClickListener(this);
            mSurfaceContainer.setOnTouchListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(this);
        }
        if (mBackButton != null && mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(this);
        }
    }

    // ---- setup

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (isCurrentMediaListener() && player != null) {
            player.setLooping(looping);
        }
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
        mVolumeProgressDrawable = drawable;
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (mBottomProgressBar != null && drawable != null) {
            mBottomProgressBar.setProgressDrawable(drawable);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The fullscreen or small copy when one is shown, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mWindowPlayer != null ? mWindowPlayer : this;
    }

    // ---- playing

    public void startPlayLogic() {
        prepareVideo();
        startDismissControlViewTimer();
    }

    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        manager.prepare(mUrl, mLooping);
    }

    public void startAfterPrepared() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player == null) {
            return;
        }
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        if (mSeekOnStart > 0) {
            player.seekTo((int) mSeekOnStart);
            mSeekOnStart = 0;
        }
    }

    public void onVideoPause() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)
                && isCurrentMediaListener() && player != null && player.isPlaying()) {
            mCurrentPosition = player.getCurrentPosition();
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener() && player != null) {
            if (seek && mCurrentPosition > 0) {
                player.seekTo(mCurrentPosition);
            }
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Frees the player when this view is the one playing. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == -1) {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
            }
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
            if (player != null && isCurrentMediaListener()) {
                player.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else {
                prepareVideo();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            prepareVideo();
        }
    }

    // ---- events from GSYVideoManager

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mStartAfterPrepared) {
            startAfterPrepared();
        } else {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(100);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** Another video took the player, or it was released. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mSurfaceContainer != null) {
            mSurfaceContainer.removeAllViews();
        }
        mTextureView = null;
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
    }

    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null && percent > 0) {
            mProgressBar.setSecondaryProgress(percent);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    // ---- UI state

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startProgressTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                startProgressTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
    }

    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPrepareingClear();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingClear();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPauseClear();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToClear();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToCompleteClear();

    protected abstract void changeUiToError();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** A tap on the video: shows the controls when hidden, hides them when shown. */
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear(); else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToPauseClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
        startDismissControlViewTimer();
    }

    protected void startDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlTask);
        handler.postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void startProgressTimer() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    protected void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    protected int getCurrentPositionWhenPlaying() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player == null || !isCurrentMediaListener()) {
            return mCurrentPosition;
        }
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return mCurrentPosition;
        }
    }

    public int getDuration() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player == null || !isCurrentMediaListener()) {
            return 0;
        }
        try {
            return Math.max(player.getDuration(), 0);
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void updateProgress() {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        int secProgress = GSYVideoManager.instance().getBufferedPercentage();
        if (!seekTouching && mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(duration));
        }
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
        }
    }

    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ---- surface

    protected void addTextureView() {
        if (mSurfaceContainer == null) {
            return;
        }
        mSurfaceContainer.removeAllViews();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mSurfaceContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setDisplay(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setDisplay(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }

    /** A new frame reached the surface. */
    protected void onSurfaceUpdated(Surface surface) {
    }

    // ---- clicks, seek bar, touch

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            clickStartIcon();
        } else if (id == R.id.surface_container) {
            onClickUiToggle();
        } else if (id == R.id.thumb) {
            if (mThumbPlay && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1)) {
                clickStartIcon();
            } else {
                onClickUiToggle();
            }
        } else if (id == R.id.lock_screen) {
            mLockCurScreen = !mLockCurScreen;
            // This stub uses the platform's stock lock icons; the library's class sets its own
            // lock and unlock drawables.
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            if (mLockCurScreen) {
                hideAllWidget();
            } else {
                onClickUiToggle();
            }
            if (mLockClickListener != null) {
                mLockClickListener.onLockClick(v, mLockCurScreen);
            }
        } else if (id == R.id.back && mIfCurrentIsFullscreen) {
            backToOrigin();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime((int) ((long) getDuration() * progress / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekTouching = true;
        handler.removeCallbacks(dismissControlTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekTouching = false;
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player != null && isCurrentMediaListener()
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            int time = (int) ((long) getDuration() * seekBar.getProgress() / 100);
            player.seekTo(time);
            mCurrentPosition = time;
        }
        startDismissControlViewTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean touchable = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        if (v.getId() != R.id.surface_container || !touchable || (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull)) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                touching = false;
                firstTouch = true;
                mChangePosition = mChangeVolume = mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    if (mIfCurrentIsFullscreen) {
                        touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                    } else {
                        touchSurfaceMoveLogic(Math.abs(deltaX), Math.abs(deltaY));
                    }
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissProgressDialog();
                dismissBrightnessDialog();
                MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
                if (mChangePosition && player != null && isCurrentMediaListener()) {
                    player.seekTo(seekTimePosition);
                    mCurrentPosition = seekTimePosition;
                }
                boolean moved = touching;
                mChangePosition = mChangeVolume = mBrightness = false;
                startDismissControlViewTimer();
                return moved;
            default:
                break;
        }
        return false;
    }

    /** First move of a fullscreen drag: a sideways drag seeks, an upright one changes brightness (left) or volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX <= THRESHOLD && absDeltaY <= THRESHOLD) {
            return;
        }
        cancelProgressTimer();
        if (absDeltaX >= THRESHOLD) {
            mChangePosition = true;
            downPosition = getCurrentPositionWhenPlaying();
        } else {
            if (firstTouch) {
                mBrightness = downX < getWidth() * 0.5f;
                firstTouch = false;
            }
            if (!mBrightness) {
                mChangeVolume = true;
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                downVolume = audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                Activity activity = GSYVideoManager.activityOf(getContext());
                downBrightness = activity == null ? 0.5f : activity.getWindow().getAttributes().screenBrightness;
                if (downBrightness < 0) {
                    downBrightness = 0.5f;
                }
            }
        }
    }

    /** First move of an inline drag: only seeking. */
    protected void touchSurfaceMoveLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= THRESHOLD && absDeltaX > absDeltaY) {
            cancelProgressTimer();
            mChangePosition = true;
            downPosition = getCurrentPositionWhenPlaying();
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        if (mChangePosition) {
            touching = true;
            int duration = getDuration();
            seekTimePosition = (int) (downPosition + deltaX * duration / width);
            seekTimePosition = Math.max(0, Math.min(seekTimePosition, duration));
            showProgressDialog(deltaX, stringForTime(seekTimePosition), seekTimePosition, stringForTime(duration), duration);
        } else if (mChangeVolume) {
            touching = true;
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The stream volume changes with no on-screen feedback here; the library's class
                // shows a volume dialog while the drag lasts.
                int volume = downVolume + (int) (-deltaY * 3 * max / height);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, max)), 0);
            }
        } else if (mBrightness) {
            touching = true;
            Activity activity = GSYVideoManager.activityOf(getContext());
            if (activity != null) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, downBrightness - deltaY * 3 / height));
                activity.getWindow().setAttributes(lp);
                showBrightnessDialog(lp.screenBrightness);
            }
        }
    }

    // ---- window fullscreen and small window

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null) {
            return null;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        GSYBaseVideoPlayer full = openWindowCopy(activity, FULLSCREEN_ID, true,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (full != null && mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (activity == null) {
            return null;
        }
        // The small copy sits fixed in the bottom-end corner. The library's small window can be
        // dragged around by touch.
        return openWindowCopy(activity, SMALL_ID, false,
                new FrameLayout.LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM));
    }

    private GSYBaseVideoPlayer openWindowCopy(Activity activity, int id, boolean fullscreen, FrameLayout.LayoutParams params) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(id);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer copy;
        try {
            if (fullscreen) {
                Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class, Boolean.class);
                copy = c.newInstance(activity, Boolean.TRUE);
            } else {
                Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class);
                copy = c.newInstance(activity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs the player constructors", e);
        }
        copy.setId(id);
        copy.mIfCurrentIsFullscreen = fullscreen;
        copy.mOriginPlayer = this;
        copy.mUrl = mUrl;
        copy.mTitle = mTitle;
        copy.mCache = mCache;
        copy.mLooping = mLooping;
        copy.mCurrentPosition = mCurrentPosition;
        copy.mSeekOnStart = mSeekOnStart;
        copy.mStartAfterPrepared = mStartAfterPrepared;
        copy.mNeedLockFull = mNeedLockFull;
        copy.mIsTouchWiget = mIsTouchWiget;
        copy.mIsTouchWigetFull = mIsTouchWigetFull;
        copy.mRotateViewAuto = mRotateViewAuto;
        copy.mLockLand = mLockLand;
        copy.mThumbPlay = mThumbPlay;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mLockClickListener = mLockClickListener;
        copy.mGSYVideoProgressListener = mGSYVideoProgressListener;
        if (copy.mTitleTextView != null) {
            copy.mTitleTextView.setText(mTitle);
        }
        if (copy.mBackButton != null && fullscreen) {
            copy.mBackButton.setOnClickListener(copy);
        }
        content.addView(copy, params);
        mWindowPlayer = copy;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(copy);
            if (mSurfaceContainer != null) {
                mSurfaceContainer.removeAllViews();
            }
            copy.addTextureView();
        }
        cancelProgressTimer();
        copy.setStateAndUi(mCurrentState);
        return copy;
    }

    /** Closes this fullscreen or small copy and hands playback back to the inline player. */
    public void backToOrigin() {
        GSYBaseVideoPlayer origin = mOriginPlayer;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        cancelProgressTimer();
        handler.removeCallbacks(dismissControlTask);
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (mIfCurrentIsFullscreen && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
        }
        if (origin == null) {
            return;
        }
        origin.mWindowPlayer = null;
        origin.mCurrentPosition = mCurrentPosition;
        origin.mLockCurScreen = false;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(origin);
            origin.addTextureView();
        }
        origin.setStateAndUi(mCurrentState);
        if (mIfCurrentIsFullscreen && origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
        }
    }

    /** Follows a rotation of the activity: landscape opens window fullscreen, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mWindowPlayer == null || !mWindowPlayer.mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mWindowPlayer != null && mWindowPlayer.mIfCurrentIsFullscreen) {
                mWindowPlayer.backToOrigin();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(dismissControlTask);
        cancelProgressTimer();
    }
}
