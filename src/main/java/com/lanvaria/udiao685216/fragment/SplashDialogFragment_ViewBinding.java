/*
 * ButterKnife binding for SplashDialogFragment. The constructor finds the image and the countdown
 * button and wires the button's clicks to onViewClicked through a debouncing listener that drops
 * rapid repeat taps. timeView keeps the button so that unbind can detach that listener. unbind
 * nulls the fragment's fields and the kept view, and a second call throws because target is
 * already null.
 */
package com.lanvaria.udiao685216.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class SplashDialogFragment_ViewBinding implements Unbinder {
  public SplashDialogFragment target;

  public View timeView;

  @UiThread
  public SplashDialogFragment_ViewBinding(final SplashDialogFragment target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", SuperTextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.img = null;
    target.time = null;

    // The click listener captures the fragment, so detaching it stops the button from keeping the
    // fragment reachable.
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
