/*
 * Connects a ChargeDialog to its inflated layout. The constructor looks up each view by id, stores
 * it in the dialog's public fields, and routes clicks on seven views to onViewClicked. It keeps
 * its own references to those seven clickable views, so unbind can detach their listeners and
 * clear both those references and the dialog's ten view fields. Binding runs once per inflated
 * layout, and unbind runs once after it; a second unbind throws.
 */
package com.lanvaria.udiao685216.widget.living;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.widget.DrawableTextView;

public class ChargeDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  public ChargeDialog target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners.
   */
  public View viewClose;

  public View viewAlipay;

  public View viewWechart;

  public View viewSelectAlipay;

  public View viewSelectWechart;

  public View viewActive;

  public View viewConfirm;

  @UiThread
  public ChargeDialog_ViewBinding(final ChargeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, so
    // one quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyList = Utils.findRequiredViewAsType(source, R.id.money_list, "field 'moneyList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.tv_alipay, "field 'alipay'", DrawableTextView.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechart, "field 'wechart' and method 'onViewClicked'");
    target.wechart = Utils.castView(view, R.id.tv_wechart, "field 'wechart'", DrawableTextView.class);
    viewWechart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_alipay, "field 'selectalipay' and method 'onViewClicked'");
    target.selectalipay = Utils.castView(view, R.id.iv_select_alipay, "field 'selectalipay'", ImageView.class);
    viewSelectAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_wechart, "field 'selectwechart' and method 'onViewClicked'");
    target.selectwechart = Utils.castView(view, R.id.iv_select_wechart, "field 'selectwechart'", ImageView.class);
    viewSelectWechart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_active = Utils.findRequiredViewAsType(source, R.id.cl_active, "field 'cl_active'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_active, "field 'iv_active' and method 'onViewClicked'");
    target.iv_active = Utils.castView(view, R.id.iv_active, "field 'iv_active'", ImageView.class);
    viewActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_needpay = Utils.findRequiredViewAsType(source, R.id.tv_needpay, "field 'tv_needpay'", TextView.class);
    // The confirm button has no field on the dialog; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    ChargeDialog target = this.target;
    // Clearing target first makes a second call fail at once instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.moneyList = null;
    target.refresh = null;
    target.alipay = null;
    target.wechart = null;
    target.selectalipay = null;
    target.selectwechart = null;
    target.cl_active = null;
    target.iv_active = null;
    target.tv_needpay = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechart.setOnClickListener(null);
    viewWechart = null;
    viewSelectAlipay.setOnClickListener(null);
    viewSelectAlipay = null;
    viewSelectWechart.setOnClickListener(null);
    viewSelectWechart = null;
    viewActive.setOnClickListener(null);
    viewActive = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
