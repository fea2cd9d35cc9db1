/*
 * Binds WelcomeActivity's start button and pager from a view tree, and routes start clicks to
 * onViewClicked through a debouncing listener. unbind clears both fields and the listener, and a
 * second call throws.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.lanvaria.udiao685216.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  public View startClickView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    // A missing start id makes findRequiredView throw, with this description in the message.
    View view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", SuperButton.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // The target being null means unbind already ran. Throwing here stops the listener from being
    // detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.viewPager = null;

    // The anonymous listener holds the activity, so detaching it releases that reference from the
    // button.
    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
