/*
 * Connects ChargeActivity's fields to views in its layout and sends clicks on the back arrow and
 * both payment rows to onViewClicked. The constructor looks up each view by id in the given root.
 * unbind later clears the same fields and listeners, and a second unbind on the same binding
 * throws.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ChargeActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  public View leftClickView;
  public View aliClickView;
  public View wxClickView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // ChargeActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
      // findRequiredView throws when the layout lacks the id; the text names the field and method
      // for that error message.
      view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener ignores a click that comes before it re-enables itself, so a fast
    // double tap starts only one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so they are only looked up, cast and stored.
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
    target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.includeRootLayout = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayout'", RelativeLayout.class);
    target.diaobiLogo = Utils.findRequiredViewAsType(source, R.id.diaobi_logo, "field 'diaobiLogo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.coastRmb = Utils.findRequiredViewAsType(source, R.id.coast_rmb, "field 'coastRmb'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.aliLogo = Utils.findRequiredViewAsType(source, R.id.ali_logo, "field 'aliLogo'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'onViewClicked'");
    target.aliLl = Utils.castView(view, R.id.ali_ll, "field 'aliLl'", RelativeLayout.class);
    aliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wxLogo = Utils.findRequiredViewAsType(source, R.id.wx_logo, "field 'wxLogo'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'onViewClicked'");
    target.wxLl = Utils.castView(view, R.id.wx_ll, "field 'wxLl'", RelativeLayout.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.mid = null;
    target.rights = null;
    target.rightImg = null;
    target.includeRootLayout = null;
    target.diaobiLogo = null;
    target.name = null;
    target.coastRmb = null;
    target.ll = null;
    target.aliLogo = null;
    target.aliLl = null;
    target.wxLogo = null;
    target.wxLl = null;

    // The listeners hold target, so removing them drops those references to the activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    aliClickView.setOnClickListener(null);
    aliClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
  }
}
