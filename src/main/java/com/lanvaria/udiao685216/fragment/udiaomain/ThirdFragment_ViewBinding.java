/*
 * Looks up the views of a ThirdFragment layout from a root view and stores them in the fragment's
 * fields. It also gives ten of those views debounced click listeners that all call the fragment's
 * single onViewClicked method. The constructor does all the binding at once. unbind reverses it:
 * it clears the fragment's fields first, then removes each listener through the raw view
 * references kept in this object. The fragment's typed fields are already null by then, which is
 * why those references are kept. unbind works only once, because target is nulled on the first
 * call and a second call throws IllegalStateException.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.youth.banner.Banner;

public class ThirdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  public ThirdFragment target;

  /**
   * Raw reference to the clicked view, kept so unbind can detach its listener after the fragment's
   * own field has been nulled; the other View fields below serve the same purpose for their views.
   */
  public View shopTopDownView;

  public View morenView;

  public View renqiView;

  public View xiaoliangView;

  public View jiageView;

  public View upView;

  public View downView;

  public View jiageLayoutView;

  public View quanLayoutView;

  public View toTopView;

  /**
   * Every id used here must exist in source; the required-view helpers fail on a missing id or a
   * wrong type, and the quoted description names the field in that error.
   */
  @UiThread
  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // Reused scratch reference: each clickable view is found untyped once, then that same instance
    // is cast into the typed field, remembered, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.shop_top_down, "field 'shopTopDown' and method 'onViewClicked'");
    target.shopTopDown = Utils.castView(view, R.id.shop_top_down, "field 'shopTopDown'", TextView.class);
    shopTopDownView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view to the same handler, so the fragment must tell the
        // views apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.searchFilter = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'searchFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.moren, "field 'moren' and method 'onViewClicked'");
    target.moren = Utils.castView(view, R.id.moren, "field 'moren'", TextView.class);
    morenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renqi, "field 'renqi' and method 'onViewClicked'");
    target.renqi = Utils.castView(view, R.id.renqi, "field 'renqi'", TextView.class);
    renqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang' and method 'onViewClicked'");
    target.xiaoliang = Utils.castView(view, R.id.xiaoliang, "field 'xiaoliang'", TextView.class);
    xiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage, "field 'jiage' and method 'onViewClicked'");
    target.jiage = Utils.castView(view, R.id.jiage, "field 'jiage'", TextView.class);
    jiageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.up, "field 'up' and method 'onViewClicked'");
    // up and down are bound as ImageView, unlike the TextView sort labels, so the cast type here
    // must match the layout's element.
    target.up = Utils.castView(view, R.id.up, "field 'up'", ImageView.class);
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'onViewClicked'");
    target.down = Utils.castView(view, R.id.down, "field 'down'", ImageView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage_layout, "field 'jiageLayout' and method 'onViewClicked'");
    target.jiageLayout = Utils.castView(view, R.id.jiage_layout, "field 'jiageLayout'", RelativeLayout.class);
    jiageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // couponSelect and youhuiquan are bound for field access only and get no click listener.
    target.couponSelect = Utils.findRequiredViewAsType(source, R.id.coupon_select, "field 'couponSelect'", ImageView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quan_layout, "field 'quanLayout' and method 'onViewClicked'");
    target.quanLayout = Utils.castView(view, R.id.quan_layout, "field 'quanLayout'", RelativeLayout.class);
    quanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopTab = Utils.findRequiredViewAsType(source, R.id.shop_tab, "field 'shopTab'", ScrollIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.to_top, "field 'toTop' and method 'onViewClicked'");
    target.toTop = Utils.castView(view, R.id.to_top, "field 'toTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Because of CallSuper, an override of unbind must call this version, or the fields and
   * listeners stay attached.
   */
  @CallSuper
  @Override
  public void unbind() {
    ThirdFragment target = this.target;
    // A second unbind lands here, because the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its views be collected even if the fragment instance
    // outlives its layout.
    target.banner = null;
    target.list = null;
    target.refresh = null;
    target.shopTopDown = null;
    target.searchFilter = null;
    target.moren = null;
    target.renqi = null;
    target.xiaoliang = null;
    target.jiage = null;
    target.up = null;
    target.down = null;
    target.jiageLayout = null;
    target.couponSelect = null;
    target.youhuiquan = null;
    target.quanLayout = null;
    target.shopTab = null;
    target.toTop = null;

    // The anonymous listeners capture target, so each is removed here; otherwise a view could
    // still reach the fragment and call it after unbinding.
    shopTopDownView.setOnClickListener(null);
    shopTopDownView = null;
    morenView.setOnClickListener(null);
    morenView = null;
    renqiView.setOnClickListener(null);
    renqiView = null;
    xiaoliangView.setOnClickListener(null);
    xiaoliangView = null;
    jiageView.setOnClickListener(null);
    jiageView = null;
    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
    jiageLayoutView.setOnClickListener(null);
    jiageLayoutView = null;
    quanLayoutView.setOnClickListener(null);
    quanLayoutView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
  }
}
