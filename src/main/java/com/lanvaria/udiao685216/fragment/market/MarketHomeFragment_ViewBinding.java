/*
 * Looks up the three required views of the market home layout and assigns them to the fragment's
 * fields, then sets them back to null on unbind. The fragment binds in onCreateView and unbinds in
 * onDestroyView, so these fields are non-null only between those two calls.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class MarketHomeFragment_ViewBinding implements Unbinder {
  public MarketHomeFragment target;

  @UiThread
  public MarketHomeFragment_ViewBinding(MarketHomeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketHomeFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.iv_up = null;
    target.refresh = null;
  }
}
