/*
 * Connects the fragment's back, daohang and new_daohang views to its fields and click handlers,
 * and undoes all of it in unbind. The two ImageViews route clicks to onViewClicked(View), while
 * new_daohang goes to the no-argument overload, each through a debouncing listener. unbind can run
 * only once; a second call throws.
 */
package com.lanvaria.udiao685216.fragment.web;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class GoogleMapFragment_ViewBinding implements Unbinder {
  public GoogleMapFragment target;

  public View backView;

  public View daohangView;

  public View newDaohangView;

  @UiThread
  public GoogleMapFragment_ViewBinding(final GoogleMapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, naming the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.daohang, "field 'daohang' and method 'onViewClicked'");
    target.daohang = Utils.findRequiredViewAsType(view, R.id.daohang, "field 'daohang'", ImageView.class);
    daohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_daohang, "field 'newDaohang' and method 'onViewClicked'");
    target.newDaohang = Utils.findRequiredViewAsType(view, R.id.new_daohang, "field 'newDaohang'", SuperTextView.class);
    newDaohangView = view;
    // Clicks on new_daohang go to the no-argument onViewClicked, which opens the action sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleMapFragment target = this.target;
    // Nulling target first means a repeated unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.daohang = null;
    target.newDaohang = null;

    // Removing the listeners drops the views' references back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    daohangView.setOnClickListener(null);
    daohangView = null;
    newDaohangView.setOnClickListener(null);
    newDaohangView = null;
  }
}
