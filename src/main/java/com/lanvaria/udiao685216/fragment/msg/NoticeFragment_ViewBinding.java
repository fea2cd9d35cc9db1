/*
 * Fills NoticeFragment's five view fields from the inflated root and sends taps on msg_back and
 * has_read to onViewClicked; ButterKnife.bind in onCreateView creates it, and the fragment's
 * onDestroyView calls unbind.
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

/**
 * This class connects NoticeFragment's view fields and click handlers to the inflated layout, and
 * unbind() undoes that once.
 */
public class NoticeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as already cleared.
   */
  public NoticeFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  public View msgBackView;

  public View hasReadView;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onViewClicked'");
    target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
    msgBackView = view;
    // DebouncingOnClickListener drops taps that follow too closely, on top of the ButtonUtil check
    // inside onViewClicked.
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
    NoticeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind call throws instead of running again.
    this.target = null;

    target.msgBack = null;
    target.title = null;
    target.hasRead = null;
    target.msgList = null;
    target.refresh = null;

    // Removing the listeners drops the views' references to the fragment.
    msgBackView.setOnClickListener(null);
    msgBackView = null;
    hasReadView.setOnClickListener(null);
    hasReadView = null;
  }
}
