/*
 * Assigns MyMusicFragment's musicRv and refresh from the inflated view on binding and clears them
 * on unbind. unbind may run only once, because the held target is dropped on the first call.
 */
package com.lanvaria.udiao685216.copydouyin.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class MyMusicFragment_ViewBinding implements Unbinder {
  public MyMusicFragment target;

  @UiThread
  public MyMusicFragment_ViewBinding(MyMusicFragment target, View source) {
    this.target = target;

    // Fails with an exception when the layout lacks a view with this id or the view has another
    // type.
    target.musicRv = Utils.findRequiredViewAsType(source, R.id.music_rv, "field 'musicRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMusicFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicRv = null;
    target.refresh = null;
  }
}
