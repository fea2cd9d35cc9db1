/*
 * Binds MyQandAFragment's recyclerview and refresh fields to the views with the matching ids under
 * the given root view, and unbind sets both fields back to null.
 */
package com.lanvaria.udiao685216.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class MyQandAFragment_ViewBinding implements Unbinder {
  public MyQandAFragment target;

  @UiThread
  public MyQandAFragment_ViewBinding(MyQandAFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so the layout must
    // contain both ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQandAFragment target = this.target;
    // A second unbind throws; clearing target first makes sure this binding never touches the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
