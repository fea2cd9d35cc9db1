/*
 * Assigns the fragment's list and refresh fields by looking up their ids in the inflated view,
 * failing when either is missing or has the wrong type. unbind clears both fields again.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class VideoListFragement_ViewBinding implements Unbinder {
  public VideoListFragement target;

  @UiThread
  public VideoListFragement_ViewBinding(VideoListFragement target, View source) {
    this.target = target;

    target.teackingList = Utils.findRequiredViewAsType(source, R.id.teacking_list, "field 'teackingList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragement target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teackingList = null;
    target.refresh = null;
  }
}
