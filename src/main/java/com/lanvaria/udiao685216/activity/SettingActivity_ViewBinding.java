/*
 * Binds SettingActivity's eight view fields to its layout and releases them again. Seven of the
 * views are clickable, and each gets a listener that forwards to the activity's onViewClicked,
 * which dispatches on view id. Those seven views are also kept in fields here so that unbind can
 * detach their listeners. settingVersion is bound without a listener. The constructor must run
 * after the content view is set, and unbind may run only once.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target means the bindings are already released.
   */
  public SettingActivity target;

  /**
   * This field and the six view fields below exist only so that unbind can remove the click
   * listeners.
   */
  public View leftView;

  public View kefuView;

  public View shangwuView;

  public View adviseView;

  public View xieyiView;

  public View logoutView;

  public View yinsiView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and castView throws if the view is not of
    // the stated class. A mismatch between layout and activity therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftView = view;
    // The debouncing listener drops a tap that arrives before the previous debounced tap has been
    // processed, so fast repeated taps on, for example, logout reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangwu, "field 'shangwu' and method 'onViewClicked'");
    target.shangwu = Utils.castView(view, R.id.shangwu, "field 'shangwu'", TextView.class);
    shangwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advise, "field 'advise' and method 'onViewClicked'");
    target.advise = Utils.castView(view, R.id.advise, "field 'advise'", SuperTextView.class);
    adviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", SuperTextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", SuperTextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here, which matches settingVersion's absence from the activity's @OnClick list.
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", SuperTextView.class);
    yinsiView = view;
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
    SettingActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.left = null;
    target.kefu = null;
    target.shangwu = null;
    target.advise = null;
    target.xieyi = null;
    target.logout = null;
    target.settingVersion = null;
    target.yinsi = null;

    // Removing each listener breaks the link from the view back to the activity captured in that
    // listener.
    leftView.setOnClickListener(null);
    leftView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    shangwuView.setOnClickListener(null);
    shangwuView = null;
    adviseView.setOnClickListener(null);
    adviseView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
