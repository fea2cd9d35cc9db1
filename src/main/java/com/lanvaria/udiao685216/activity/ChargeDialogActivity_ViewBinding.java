/*
 * Binds ChargeDialogActivity's three view fields from the layout and routes clicks on the close
 * view to onViewClicked. unbind reverses this by clearing the fields and the listener, and it can
 * run only once.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class ChargeDialogActivity_ViewBinding implements Unbinder {
  public com.lanvaria.udiao685216.activity.ChargeDialogActivity target;

  public View closeView;

  @UiThread
  public ChargeDialogActivity_ViewBinding(com.lanvaria.udiao685216.activity.ChargeDialogActivity target) {
    // Uses the window's decor view as the root, so the views are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDialogActivity_ViewBinding(final com.lanvaria.udiao685216.activity.ChargeDialogActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    // Keeps the close view so unbind can remove its listener after the target's field has been
    // cleared.
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked does not run twice for
    // one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.moneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'moneyList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.lanvaria.udiao685216.activity.ChargeDialogActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.moneyList = null;
    target.refresh = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
