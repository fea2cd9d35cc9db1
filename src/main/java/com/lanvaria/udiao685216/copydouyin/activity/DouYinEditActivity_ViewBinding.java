/*
 * Looks up the edit screen's views under a root view, stores each one in the matching activity
 * field, and sends clicks on seven of them to the activity's single onViewClicked method. All
 * binding happens in the constructor, so a missing or mistyped view fails there and not at first
 * use. unbind reverses the work: it clears the fifteen activity fields, then removes the seven
 * listeners through view references kept in this object. unbind may run only once.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.view.View;
import android.widget.EditText;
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

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.CircleProgressView;
import com.netease.vcloud.video.render.NeteaseView;

public class DouYinEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as already
   * cleared.
   */
  public DouYinEditActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can still reach it to remove the listener
   * after the matching activity field has been set to null.
   */
  public View viewChangeCover;

  public View viewSelectMusic;

  public View viewCloseBtn;

  public View viewSubmit;

  public View viewShareCharge;

  public View viewShareFree;

  public View viewNoShare;

  @UiThread
  public DouYinEditActivity_ViewBinding(DouYinEditActivity target) {
    // Searches from the window's decor view, so the whole window is covered; setContentView must
    // already have run, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DouYinEditActivity_ViewBinding(final DouYinEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found under source; the
    // description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.change_cover, "field 'changeCover' and method 'onViewClicked'");
    // castView throws if the view found is not a LinearLayout, so changing the element type in the
    // layout breaks binding at construction.
    target.changeCover = Utils.castView(view, R.id.change_cover, "field 'changeCover'", LinearLayout.class);
    viewChangeCover = view;
    // All seven listeners call the same onViewClicked, so the activity has to branch on v's id;
    // the debouncing base class drops a click that arrives before the previous click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_music, "field 'selectMusic' and method 'onViewClicked'");
    target.selectMusic = Utils.castView(view, R.id.select_music, "field 'selectMusic'", LinearLayout.class);
    viewSelectMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need a field but no listener are looked up and cast in one call, and this binder
    // keeps no separate reference to them.
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageButton.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.loading_image, "field 'loadingImage'", ImageView.class);
    target.combinationLayout = Utils.findRequiredViewAsType(source, R.id.combination_layout, "field 'combinationLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", SuperTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_charge, "field 'shareCharge' and method 'onViewClicked'");
    target.shareCharge = Utils.castView(view, R.id.share_charge, "field 'shareCharge'", SuperTextView.class);
    viewShareCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_free, "field 'shareFree' and method 'onViewClicked'");
    target.shareFree = Utils.castView(view, R.id.share_free, "field 'shareFree'", SuperTextView.class);
    viewShareFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_share, "field 'noShare' and method 'onViewClicked'");
    target.noShare = Utils.castView(view, R.id.no_share, "field 'noShare'", SuperTextView.class);
    viewNoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareDialog = Utils.findRequiredViewAsType(source, R.id.share_dialog, "field 'shareDialog'", LinearLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", NeteaseView.class);
    target.douyinCaptureLayout = Utils.findRequiredViewAsType(source, R.id.douyin_capture_layout, "field 'douyinCaptureLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouYinEditActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound activity field is null, so activity code that runs after unbind
    // must not use them.
    target.changeCover = null;
    target.selectMusic = null;
    target.loadingText = null;
    target.closeBtn = null;
    target.loadingImage = null;
    target.combinationLayout = null;
    target.loadingView = null;
    target.submit = null;
    target.shareCharge = null;
    target.shareFree = null;
    target.noShare = null;
    target.shareDialog = null;
    target.editTitle = null;
    target.videoView = null;
    target.douyinCaptureLayout = null;

    // Each listener captured the final target parameter, so removing it drops the view's reference
    // to the activity; the activity fields are already null, so removal goes through the retained
    // views.
    viewChangeCover.setOnClickListener(null);
    viewChangeCover = null;
    viewSelectMusic.setOnClickListener(null);
    viewSelectMusic = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewShareCharge.setOnClickListener(null);
    viewShareCharge = null;
    viewShareFree.setOnClickListener(null);
    viewShareFree = null;
    viewNoShare.setOnClickListener(null);
    viewNoShare = null;
  }
}
