/*
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu:gsyVideoPlayer, not served): collects the
 * player options and build() applies all of them (defaults for the ones not set) and sets the player up.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {

    protected View mThumbImageView;
    protected boolean mStartAfterPrepared = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedShowWifiTip = true;
    protected Drawable mVolumeProgressDrawable;
    protected Drawable mBottomProgressDrawable;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mThumbPlay;
    protected String mUrl;
    protected boolean mCacheWithPlay;
    protected String mVideoTitle;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
        return this;
    }

    public GSYVideoOptionBuilder setDialogVolumeProgressBar(Drawable drawable) {
        mVolumeProgressDrawable = drawable;
        return this;
    }

    public GSYVideoOptionBuilder setBottomProgressBarDrawable(Drawable drawable) {
        mBottomProgressDrawable = drawable;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        if (mBottomProgressDrawable != null) {
            player.setBottomProgressBarDrawable(mBottomProgressDrawable);
        }
        if (mVolumeProgressDrawable != null) {
            player.setDialogVolumeProgressBar(mVolumeProgressDrawable);
        }
        player.setPlayTag(mPlayTag);
        player.setPlayPosition(mPlayPosition);
        player.setThumbPlay(mThumbPlay);
        player.setNeedLockFull(mNeedLockFull);
        if (mLockClickListener != null) {
            player.setLockClickListener(mLockClickListener);
        }
        player.setShowFullAnimation(mShowFullAnimation);
        player.setVideoAllCallBack(mVideoAllCallBack != null ? mVideoAllCallBack : new GSYSampleCallBack());
        if (mGSYVideoProgressListener != null) {
            player.setGSYVideoProgressListener(mGSYVideoProgressListener);
        }
        player.setAutoFullWithSize(mAutoFullWithSize);
        player.setRotateViewAuto(mRotateViewAuto);
        player.setLockLand(mLockLand);
        player.setIsTouchWiget(mIsTouchWiget);
        player.setIsTouchWigetFull(mIsTouchWigetFull);
        player.setNeedShowWifiTip(mNeedShowWifiTip);
        player.setStartAfterPrepared(mStartAfterPrepared);
        player.setUp(mUrl, mCacheWithPlay, mVideoTitle);
    }
}
