/*
 * Connects RewardFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the matching fragment field, and wires the back and mark-read views to
 * onViewClicked through debouncing click listeners. ButterKnife.bind creates it in onCreateView,
 * and onDestroyView calls unbind, which nulls those fields and detaches both listeners.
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

public class RewardFragment_ViewBinding implements Unbinder {
  public RewardFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  public View viewMsgBack;

  public View viewHasRead;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onViewClicked'");
    target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
    viewMsgBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.has_read, "field 'hasRead' and method 'onViewClicked'");
    target.hasRead = Utils.castView(view, R.id.has_read, "field 'hasRead'", TextView.class);
    viewHasRead = view;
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
    RewardFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgBack = null;
    target.title = null;
    target.hasRead = null;
    target.msgList = null;
    target.refresh = null;

    // The listeners are removed so the views no longer hold references back to the fragment.
    viewMsgBack.setOnClickListener(null);
    viewMsgBack = null;
    viewHasRead.setOnClickListener(null);
    viewHasRead = null;
  }
}
