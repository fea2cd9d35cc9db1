/*
 * Binds AdActivity's ad image and skip button from its layout and sends taps on the button to
 * onViewClicked() through a debouncing listener. unbind clears both fields and the listener, and
 * it throws if called a second time.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.lanvaria.udiao685216.R;

public class AdActivity_ViewBinding implements Unbinder {
  public AdActivity target;

  /**
   * Held only so unbind can remove the listener after the activity's goMain field has been nulled.
   */
  public View viewGoMain;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Searches the whole window's view tree for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(AdActivity target, View source) {
    this.target = target;

    View view;
    target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_main, "field 'goMain' and method 'onViewClicked'");
    target.goMain = Utils.castView(view, R.id.go_main, "field 'goMain'", SuperButton.class);
    viewGoMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.goMain = null;

    viewGoMain.setOnClickListener(null);
    viewGoMain = null;
  }
}
