/*
 * Binds the shooting screen's camera preview, focus rectangle, progress bar, record button, music
 * and layout views into the activity, and sends clicks on six controls to one onViewClicked
 * method. Every lookup is required and happens in the constructor. unbind clears the nineteen
 * activity fields, then uses the six retained views to remove their listeners, and throws if it is
 * run twice.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.RecordButton;
import com.lanvaria.udiao685216.widget.RecordProgress;
import com.netease.vcloud.video.render.NeteaseView;

public class VideoShootingActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: non-null until unbind, null after it.
   */
  public VideoShootingActivity target;

  /**
   * The six view* fields mirror the clickable controls, so their listeners can be removed after
   * the activity's own fields are nulled.
   */
  public View viewCloseBtn;

  public View viewSwitchCameraLayout;

  public View viewFaceULayout;

  public View viewDeleteBtn;

  public View viewNextBtn;

  public View viewPhotoAlbum;

  @UiThread
  public VideoShootingActivity_ViewBinding(VideoShootingActivity target) {
    // Searching from the decor view means the content view must be set first; otherwise the first
    // lookup, the camera preview, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShootingActivity_ViewBinding(final VideoShootingActivity target, View source) {
    this.target = target;

    View view;
    // The preview is found under the id camerasurfaceview; the field name in the description
    // string appears only in the error if the id is missing or the type differs.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.camerasurfaceview, "field 'videoView'", NeteaseView.class);
    target.mImageAutoFocusRect = Utils.findRequiredViewAsType(source, R.id.imageAutoFocusRect, "field 'mImageAutoFocusRect'", ImageView.class);
    target.recordProgress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'recordProgress'", RecordProgress.class);
    // Clickable controls take two steps: findRequiredView returns a plain View to keep for unbind,
    // and castView checks it against the field's declared type, ImageButton here.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageButton.class);
    viewCloseBtn = view;
    // Each listener captures the final target parameter, so a bound view keeps the activity
    // reachable until unbind removes its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMusicIcon = Utils.findRequiredViewAsType(source, R.id.musicIcon, "field 'mMusicIcon'", ImageView.class);
    target.mMusicName = Utils.findRequiredViewAsType(source, R.id.musicName, "field 'mMusicName'", TextView.class);
    // mSelectMusic is bound for display only; this binder attaches no click listener to it.
    target.mSelectMusic = Utils.findRequiredViewAsType(source, R.id.selectMusic, "field 'mSelectMusic'", LinearLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", RelativeLayout.class);
    target.switchCameraImg = Utils.findRequiredViewAsType(source, R.id.switch_camera_img, "field 'switchCameraImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.switch_camera_layout, "field 'switchCameraLayout' and method 'onViewClicked'");
    target.switchCameraLayout = Utils.castView(view, R.id.switch_camera_layout, "field 'switchCameraLayout'", LinearLayout.class);
    viewSwitchCameraLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.faceUImg = Utils.findRequiredViewAsType(source, R.id.faceU_img, "field 'faceUImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.faceU_layout, "field 'faceULayout' and method 'onViewClicked'");
    target.faceULayout = Utils.castView(view, R.id.faceU_layout, "field 'faceULayout'", LinearLayout.class);
    viewFaceULayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOperationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'mOperationLayout'", LinearLayout.class);
    // The delete and next ids bind to mDeleteBtn and mNextBtn as ImageViews, so changing either
    // element type in the layout makes castView throw during construction.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete, "field 'mDeleteBtn'", ImageView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recordBtn gets no listener from this binder.
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'recordBtn'", RecordButton.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next, "field 'mNextBtn'", ImageView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoAlbum, "field 'photoAlbum' and method 'onViewClicked'");
    target.photoAlbum = Utils.castView(view, R.id.photoAlbum, "field 'photoAlbum'", LinearLayout.class);
    viewPhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomOperationLayout = Utils.findRequiredViewAsType(source, R.id.bottom_operation_layout, "field 'bottomOperationLayout'", LinearLayout.class);
    target.udiaoCaptureLayout = Utils.findRequiredViewAsType(source, R.id.udiao_capture_layout, "field 'udiaoCaptureLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoShootingActivity target = this.target;
    // Calling unbind again throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every activity view field is null, so activity code that runs after unbind
    // must not use them.
    target.videoView = null;
    target.mImageAutoFocusRect = null;
    target.recordProgress = null;
    target.closeBtn = null;
    target.mMusicIcon = null;
    target.mMusicName = null;
    target.mSelectMusic = null;
    target.mTopLayout = null;
    target.switchCameraImg = null;
    target.switchCameraLayout = null;
    target.faceUImg = null;
    target.faceULayout = null;
    target.mOperationLayout = null;
    target.mDeleteBtn = null;
    target.recordBtn = null;
    target.mNextBtn = null;
    target.photoAlbum = null;
    target.bottomOperationLayout = null;
    target.udiaoCaptureLayout = null;

    // Listener removal goes through the retained views, not the activity fields, which are already
    // null at this point.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewSwitchCameraLayout.setOnClickListener(null);
    viewSwitchCameraLayout = null;
    viewFaceULayout.setOnClickListener(null);
    viewFaceULayout = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewPhotoAlbum.setOnClickListener(null);
    viewPhotoAlbum = null;
  }
}
