/*
 * Connects a SpotHintFragment to its inflated view in the ButterKnife way. The constructor looks
 * up thirteen views by id and stores them in the fragment's fields, and gives ten of them a
 * DebouncingOnClickListener that calls onViewClicked. Each clickable view is also kept in a field
 * here so unbind can detach its listener later. unbind nulls the fragment's view fields and these
 * references, and works only once.
 */
package com.lanvaria.udiao685216.fragment.sopt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class SpotHintFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, which is how a second unbind is
   * detected.
   */
  public SpotHintFragment target;

  /**
   * This and the other View fields exist only so unbind can remove each click listener.
   */
  public View buyByTicketView;

  public View chargeView;

  public View cancelView;

  public View ensureBuyView;

  public View bindPhoneView;

  public View directBuyView;

  public View inviteView;

  public View publishView;

  public View rechargeView;

  public View hasBuyNearView;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type makes the ButterKnife
   * lookup throw.
   */
  @UiThread
  public SpotHintFragment_ViewBinding(final SpotHintFragment target, View source) {
    this.target = target;

    View view;
    // These three views only display text, so they get no click listener.
    target.costTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'costTv'", SuperTextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.warmHint = Utils.findRequiredViewAsType(source, R.id.warm_hint, "field 'warmHint'", TextView.class);
    // The untyped view is kept for listener cleanup, while castView gives the fragment the typed
    // SuperTextView.
    view = Utils.findRequiredView(source, R.id.ensure_buy, "field 'ensureBuy' and method 'onViewClicked'");
    target.ensureBuy = Utils.castView(view, R.id.ensure_buy, "field 'ensureBuy'", SuperTextView.class);
    ensureBuyView = view;
    // The debouncing listener suppresses repeat clicks arriving in quick succession, so a double
    // tap gives one onViewClicked and one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bind-phone is always wired for clicks, even though onCreateView keeps it hidden.
    view = Utils.findRequiredView(source, R.id.not_enought_bind_phone, "field 'notEnoughtBindPhone' and method 'onViewClicked'");
    target.notEnoughtBindPhone = Utils.castView(view, R.id.not_enought_bind_phone, "field 'notEnoughtBindPhone'", TextView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_enought_direct_buy, "field 'notEnoughtDirectBuy' and method 'onViewClicked'");
    target.notEnoughtDirectBuy = Utils.castView(view, R.id.not_enought_direct_buy, "field 'notEnoughtDirectBuy'", TextView.class);
    directBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_enought_recharge, "field 'notEnoughtRecharge' and method 'onViewClicked'");
    target.notEnoughtRecharge = Utils.castView(view, R.id.not_enought_recharge, "field 'notEnoughtRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Publish stays wired although onCreateView leaves it hidden in every case.
    view = Utils.findRequiredView(source, R.id.not_enought_publish, "field 'notEnoughtPublish' and method 'onViewClicked'");
    target.notEnoughtPublish = Utils.castView(view, R.id.not_enought_publish, "field 'notEnoughtPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_enought_invite, "field 'notEnoughtInvite' and method 'onViewClicked'");
    target.notEnoughtInvite = Utils.castView(view, R.id.not_enought_invite, "field 'notEnoughtInvite'", SuperTextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel is wired too, so onViewClicked can dismiss the dialog for it.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", SuperTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onViewClicked'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", SuperTextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_buy_near, "field 'hasBuyNear' and method 'onViewClicked'");
    target.hasBuyNear = Utils.castView(view, R.id.has_buy_near, "field 'hasBuyNear'", TextView.class);
    hasBuyNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the ten clickable views, matching the ids listed in @OnClick.
    view = Utils.findRequiredView(source, R.id.buy_by_ticket, "field 'buyByTicket' and method 'onViewClicked'");
    target.buyByTicket = Utils.castView(view, R.id.buy_by_ticket, "field 'buyByTicket'", TextView.class);
    buyByTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so the fields here are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpotHintFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from reaching views that belong to a destroyed
    // view tree.
    target.costTv = null;
    target.balanceTv = null;
    target.warmHint = null;
    target.ensureBuy = null;
    target.notEnoughtBindPhone = null;
    target.notEnoughtDirectBuy = null;
    target.notEnoughtRecharge = null;
    target.notEnoughtPublish = null;
    target.notEnoughtInvite = null;
    target.cancel = null;
    target.charge = null;
    target.hasBuyNear = null;
    target.buyByTicket = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold a
    // path back to the fragment.
    ensureBuyView.setOnClickListener(null);
    ensureBuyView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    directBuyView.setOnClickListener(null);
    directBuyView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    hasBuyNearView.setOnClickListener(null);
    hasBuyNearView = null;
    buyByTicketView.setOnClickListener(null);
    buyByTicketView = null;
  }
}
