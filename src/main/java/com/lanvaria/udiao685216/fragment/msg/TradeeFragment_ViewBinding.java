/*
 * Binds TradeeFragment's views by id and sends clicks on the back and has-read views to its
 * onViewClicked, then undoes all of it in unbind. The constructor fills the fragment's five view
 * fields and throws if a required view is missing or has the wrong type. It keeps the two
 * clickable views so their listeners can be removed later.
 */
package com.lanvaria.udiao685216.fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class TradeeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws IllegalStateException.
   */
  public TradeeFragment target;

  public View msgBackView;

  public View hasReadView;

  @UiThread
  public TradeeFragment_ViewBinding(final TradeeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onViewClicked'");
    target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
    msgBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.has_read, "field 'hasRead' and method 'onViewClicked'");
    target.hasRead = Utils.castView(view, R.id.has_read, "field 'hasRead'", TextView.class);
    hasReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgBack = null;
    target.title = null;
    target.hasRead = null;
    target.msgList = null;
    target.refresh = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    msgBackView.setOnClickListener(null);
    msgBackView = null;
    hasReadView.setOnClickListener(null);
    hasReadView = null;
  }
}
