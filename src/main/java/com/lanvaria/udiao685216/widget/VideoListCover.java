/*
 * Shows a list-item video player with a cover image and labels for play count and duration. Its
 * controls stay hidden while the video prepares and plays, until the user taps or drags the seek
 * bar. touchedByUser records that interaction and is cleared when the UI returns to normal. The
 * thumbnail layout is hidden only when the video surface updates. A fullscreen copy receives the
 * cover data, and a small-window copy loses its start button.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class VideoListCover extends StandardGSYVideoPlayer {
  public ImageView thumbImage;
  /**
   * Set by a tap toggle or a seek drag and cleared in changeUiToNormal. While it is false, the
   * buffering and playing states hide the bottom bar and the start button.
   */
  public boolean touchedByUser;
  public TextView timeView;
  public TextView lookCountView;


  public int position;
  public String coverUrl;


  public VideoListCover(Context context) {
    super(context);
  }

  public VideoListCover(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public VideoListCover(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getLayoutId() {
    return R.layout.video_list_cover;
  }

  @Override
  public void init(Context context) {
    super.init(context);
    thumbImage = findViewById(R.id.thumbImage);
    lookCountView = findViewById(R.id.look_count);
    timeView = findViewById(R.id.vtime);
    // Sets the thumbnail layout's visibility directly for these three states; in any other state
    // it keeps whatever the parent's init left.
    if (mThumbImageViewLayout != null &&
        (mCurrentState == -1
            || mCurrentState == CURRENT_STATE_NORMAL
            || mCurrentState == CURRENT_STATE_ERROR)) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
    }
  }

  @Override
  public void changeUiToNormal() {
    super.changeUiToNormal();
    touchedByUser = false;
  }

  @Override
  public void changeUiToPreparingShow() {
    super.changeUiToPreparingShow();
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, INVISIBLE);
  }

  @Override
  public void changeUiToPlayingBufferingShow() {
    super.changeUiToPlayingBufferingShow();
    if (!touchedByUser) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mStartButton, INVISIBLE);
    }
  }

  @Override
  public void changeUiToPlayingShow() {
    super.changeUiToPlayingShow();
    if (!touchedByUser) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mStartButton, INVISIBLE);
    }
    // Once playing, the count and duration labels are hidden whether or not the user touched the
    // player.
    setViewShowState(lookCountView, INVISIBLE);
    setViewShowState(timeView, INVISIBLE);
  }

  /**
   * 触摸界面，显示或隐藏状态
   */
  @Override
  public void onClickUiToggle() {
    // In locked fullscreen a tap only reveals the lock button and leaves touchedByUser unchanged.
    if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
      setViewShowState(mLockScreen, VISIBLE);
      return;
    }
    touchedByUser = true;
    setViewShowState(lookCountView, INVISIBLE);
    setViewShowState(timeView, INVISIBLE);
    super.onClickUiToggle();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    touchedByUser = true;
    super.onStartTrackingTouch(seekBar);
  }

  @Override
  public void startAfterPrepared() {
    super.startAfterPrepared();
    // Right after start, only the thin bottom progress bar stays visible.
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, INVISIBLE);
    setViewShowState(mBottomProgressBar, VISIBLE);
  }

  @Override
  public void onSurfaceUpdated(Surface surface) {
    super.onSurfaceUpdated(surface);
    RelativeLayout thumbLayout = this.mThumbImageViewLayout;
    // The thumbnail is hidden with setVisibility rather than setViewShowState, because the
    // override below ignores requests to hide it.
    if (thumbLayout != null && thumbLayout.getVisibility() == VISIBLE) {
      mThumbImageViewLayout.setVisibility(INVISIBLE);
    }
  }

  @Override
  public void setViewShowState(View view, int visibility) {
    // Requests to hide the thumbnail layout are dropped, so the cover image stays until
    // onSurfaceUpdated hides it. Requests to make it visible pass through.
    if (view == mThumbImageViewLayout &&
        visibility != VISIBLE) return;
    super.setViewShowState(view, visibility);
  }

  @Override
  public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
    final VideoListCover fullView = (VideoListCover)super.showSmallVideo(size, actionBar,
        statusBar);
    // Applies to the small-window copy, not to this player: its start button is hidden and the
    // field is nulled.
    fullView.mStartButton.setVisibility(GONE);
    fullView.mStartButton = null;
    return fullView;
  }

  public void setPlayInfo(String lookNum, String time) {
    // Returns without change if the layout lacks either label.
    if (lookCountView == null || timeView == null) return;
    // For lookNum "120" the label reads "120次播放". Both labels are made visible again, because the
    // playing states hide them.
    lookCountView.setText(String.format("%s次播放", lookNum));
    timeView.setText(time);
    if (lookCountView.getVisibility() != VISIBLE)
      lookCountView.setVisibility(VISIBLE);
    if (timeView.getVisibility() != VISIBLE)
      timeView.setVisibility(VISIBLE);
  }

  @Override
  public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    GSYBaseVideoPlayer fullView = super.startWindowFullscreen(context, actionBar, statusBar);
    ((VideoListCover)fullView).setCoverData(coverUrl, position);
    return fullView;
  }

  /**
   * Stores the values for later fullscreen copies and loads the image into thumbImage.
   */
  public void setCoverData(String imageUrl, int position) {
    this.coverUrl = imageUrl;
    this.position = position;
    ShowImageUtils.showUrl(imageUrl, thumbImage);
  }
}
