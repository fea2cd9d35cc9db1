/*
 * ButterKnife binding for VideoTextDialogFragment. It finds the edit text and both buttons, each
 * lookup failing if the view is missing or of the wrong type, and routes clicks on ok and cancel
 * to the same onViewClicked, which tells them apart by view id. Debouncing listeners drop rapid
 * repeat taps. okView and cancelView are kept so unbind can detach both listeners; unbind then
 * nulls every field and may run only once.
 */
package com.lanvaria.udiao685216.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class VideoTextDialogFragment_ViewBinding implements Unbinder {
  public VideoTextDialogFragment target;

  public View okView;

  public View cancelView;

  @UiThread
  public VideoTextDialogFragment_ViewBinding(final VideoTextDialogFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", SuperTextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", SuperTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTextDialogFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.ok = null;
    target.cancel = null;

    // The click listeners capture the fragment, so detaching them stops the buttons from keeping
    // it reachable.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
