/*
 * Binds the player screen's back image and its video list RecyclerView into the activity's fields
 * without attaching click listeners, and clears both fields on unbind.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class SmallVideoPlayerActivity_ViewBinding implements Unbinder {
  public SmallVideoPlayerActivity target;

  @UiThread
  public SmallVideoPlayerActivity_ViewBinding(SmallVideoPlayerActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoPlayerActivity_ViewBinding(SmallVideoPlayerActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.smallVideoList = Utils.findRequiredViewAsType(source, R.id.small_video_list, "field 'smallVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoPlayerActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that runs after unbind sees null in both fields.
    target.back = null;
    target.smallVideoList = null;
  }
}
