/*
 * Connects MySkillFragment's recyclerview and refresh fields to the views with matching ids under
 * source, and clears them when unbound. The constructor fails if either view is missing or of the
 * wrong type.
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

public class MySkillFragment_ViewBinding implements Unbinder {
  public MySkillFragment target;

  @UiThread
  public MySkillFragment_ViewBinding(MySkillFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySkillFragment target = this.target;
    // target is nulled before the fields are, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}
