/*
 * Binds InteractionFragment's views by id from a source view and releases them again. The
 * constructor looks up five required views and stores them in the target's fields. Clicks on the
 * back button and the has-read view go to target.onViewClicked through debouncing listeners, and
 * those two views are kept so that unbind can detach their listeners. unbind clears the target
 * fields and then the listeners, and it works only once: a second call throws.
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

public class InteractionFragment_ViewBinding implements Unbinder {
  public InteractionFragment target;

  public View msgBackView;

  public View hasReadView;

  @UiThread
  public InteractionFragment_ViewBinding(final InteractionFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error if the id is
    // missing from the source view.
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onViewClicked'");
    target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
    msgBackView = view;
    // Both clickable views share the target's single onViewClicked, which tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.has_read, "field 'hasRead' and method 'onViewClicked'");
    target.hasRead = Utils.castView(view, R.id.has_read, "field 'hasRead'", TextView.class);
    hasReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.msgBack = null;
    target.title = null;
    target.hasRead = null;
    target.msgList = null;
    target.refresh = null;

    // Detaching the listeners drops their references to the target through the anonymous classes.
    msgBackView.setOnClickListener(null);
    msgBackView = null;
    hasReadView.setOnClickListener(null);
    hasReadView = null;
  }
}
