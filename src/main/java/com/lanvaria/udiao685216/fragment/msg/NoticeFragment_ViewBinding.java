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

/**
 * This class connects NoticeFragment's view fields and click handlers to the inflated layout, and
 * a() undoes that once.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  public NoticeFragment target;

  public View msgBackView;

  public View hasReadView;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    // msg_back and has_read both call onViewClicked, which tells them apart by view id.
    view = Utils.a(source, R.id.msg_back, "field 'msgBack' and method 'onViewClicked'");
    target.msgBack = Utils.a(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
    msgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.c(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.a(source, R.id.has_read, "field 'hasRead' and method 'onViewClicked'");
    target.hasRead = Utils.a(view, R.id.has_read, "field 'hasRead'", TextView.class);
    hasReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.msgList = Utils.c(source, R.id.msg_list, "field 'msgList'", RecyclerView.class);
    target.refresh = Utils.c(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    NoticeFragment target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.msgBack = null;
    target.title = null;
    target.hasRead = null;
    target.msgList = null;
    target.refresh = null;

    // The listeners are cleared so these views no longer call into the fragment.
    msgBackView.setOnClickListener(null);
    msgBackView = null;
    hasReadView.setOnClickListener(null);
    hasReadView = null;
  }
}
