/*
 * Wires a GoodsDetailActivity to its inflated layout: the constructor looks up each view by
 * resource id, stores it in the activity's fields, and attaches debounced click listeners that all
 * forward to the activity's single onViewClicked handler. Views that carry a listener are also
 * kept in this object's own fields, so that unbind can detach the listener later. unbind must run
 * at most once, after binding, and it clears both the activity's view fields and these references.
 */
package com.lanvaria.udiao685216.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  public GoodsDetailActivity target;

  /**
   * These click-view fields exist only so unbind can remove the listeners. The activity's own
   * field may hold the same view object cast to a narrower type.
   */
  public View quanLayoutClickView;

  public View nameClickView;

  public View buyNowClickView;

  public View addCarClickView;

  public View detailsFinishClickView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The window's decor view is used as the search root, so the activity's content must already
    // be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field if the id is absent or the
    // view has a different type. A layout change therefore surfaces at bind time rather than as a
    // later null.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", TextView.class);
    target.quanString = Utils.findRequiredViewAsType(source, R.id.quan_string, "field 'quanString'", TextView.class);
    target.quanTime = Utils.findRequiredViewAsType(source, R.id.quan_time, "field 'quanTime'", TextView.class);
    // Views with click handlers are first looked up untyped, so the same View object can be cast
    // into the activity field and also receive the listener. The description string names both the
    // field and the method for error messages.
    View view = Utils.findRequiredView(source, R.id.quan_layout, "field 'quanLayout' and method 'onViewClicked'");
    target.quanLayout = Utils.castView(view, R.id.quan_layout, "field 'quanLayout'", LinearLayout.class);
    quanLayoutClickView = view;
    // The debounced listener drops rapid repeated clicks. Five views share the same handler
    // method, and v tells it which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodRecommendList = Utils.findRequiredViewAsType(source, R.id.good_recommend_list, "field 'goodRecommendList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buy_now, "field 'buyNow'", SuperTextView.class);
    buyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'onViewClicked'");
    target.addCar = Utils.castView(view, R.id.add_car, "field 'addCar'", SuperTextView.class);
    addCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarImg = Utils.findRequiredViewAsType(source, R.id.details_back_image, "field 'mToolbarImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.details_finish, "field 'detailsFinish' and method 'onViewClicked'");
    target.detailsFinish = Utils.castView(view, R.id.details_finish, "field 'detailsFinish'", LinearLayout.class);
    detailsFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.details_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarContainer = Utils.findRequiredViewAsType(source, R.id.details_toolbar_container, "field 'mToolbarContainer'", LinearLayout.class);
    target.getQuan = Utils.findRequiredViewAsType(source, R.id.get_quan, "field 'getQuan'", TextView.class);
    target.priceBefore = Utils.findRequiredViewAsType(source, R.id.price_before, "field 'priceBefore'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    target.layoutGoodInfo = Utils.findRequiredViewAsType(source, R.id.layout_good_info, "field 'layoutGoodInfo'", LinearLayout.class);
    target.layoutPriceInfo = Utils.findRequiredViewAsType(source, R.id.layout_price_info, "field 'layoutPriceInfo'", TextView.class);
    target.layoutPriceStr = Utils.findRequiredViewAsType(source, R.id.layout_price_str, "field 'layoutPriceStr'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // lineOne and lineTwo are bound as plain Views, with no type check.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated call throw here instead of running
    // over state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops every reference the activity holds to views of this layout.
    target.mEmptyView = null;
    target.scrollView = null;
    target.title = null;
    target.price = null;
    target.volume = null;
    target.quanString = null;
    target.quanTime = null;
    target.quanLayout = null;
    target.name = null;
    target.goodRecommendList = null;
    target.buyNow = null;
    target.addCar = null;
    target.mToolbarImg = null;
    target.detailsFinish = null;
    target.mToolbarTitle = null;
    target.mToolbarContainer = null;
    target.getQuan = null;
    target.priceBefore = null;
    target.priceValue = null;
    target.layoutGoodInfo = null;
    target.layoutPriceInfo = null;
    target.layoutPriceStr = null;
    target.banner = null;
    target.lineOne = null;
    target.lineTwo = null;

    // Each anonymous listener captures target, so it is detached from its view. The stored click
    // views are the only remaining handle for this, because the activity's fields are already
    // null.
    quanLayoutClickView.setOnClickListener(null);
    quanLayoutClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    buyNowClickView.setOnClickListener(null);
    buyNowClickView = null;
    addCarClickView.setOnClickListener(null);
    addCarClickView = null;
    detailsFinishClickView.setOnClickListener(null);
    detailsFinishClickView = null;
  }
}
