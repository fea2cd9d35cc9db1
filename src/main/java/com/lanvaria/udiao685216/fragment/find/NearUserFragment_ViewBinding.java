/*
 * Assigns the fragment's list, refresh layout and GPS stub from the inflated view by id, requiring
 * each to exist with the expected type. unbind reverses this by setting the three fields back to
 * null.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class NearUserFragment_ViewBinding implements Unbinder {
  public NearUserFragment target;

  @UiThread
  public NearUserFragment_ViewBinding(NearUserFragment target, View source) {
    this.target = target;

    target.nearList = Utils.findRequiredViewAsType(source, R.id.near_list, "field 'nearList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.openGps = Utils.findRequiredViewAsType(source, R.id.open_gps, "field 'openGps'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearUserFragment target = this.target;
    // A second unbind fails, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearList = null;
    target.refresh = null;
    target.openGps = null;
  }
}
