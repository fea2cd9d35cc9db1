/*
 * Binds and releases the fragment's two views: the constructor looks up the list and the refresh
 * layout by id, failing if either is missing or of the wrong type, and unbind sets both back to
 * null.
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

public class TeachingFragment_ViewBinding implements Unbinder {
  public TeachingFragment target;

  @UiThread
  public TeachingFragment_ViewBinding(TeachingFragment target, View source) {
    this.target = target;

    target.teackingList = Utils.findRequiredViewAsType(source, R.id.teacking_list, "field 'teackingList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingFragment target = this.target;
    // A second unbind throws, so each bind allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teackingList = null;
    target.refresh = null;
  }
}
