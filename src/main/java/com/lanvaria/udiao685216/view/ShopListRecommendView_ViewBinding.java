/*
 * ButterKnife binding for ShopListRecommendView, created by ButterKnife.bind in its init. The
 * constructor looks up the four recommendation buttons as required views, stores each cast to
 * SuperTextView in the target's field, keeps the raw view, and routes its clicks to
 * target.onViewClicked. unbind reverses this once, clearing the target's fields and the kept
 * views' listeners.
 */
package com.lanvaria.udiao685216.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class ShopListRecommendView_ViewBinding implements Unbinder {
  public ShopListRecommendView target;

  public View recommendOneView;

  public View recommendTwoView;

  public View recommendThreeView;

  public View recommendFourView;

  @UiThread
  public ShopListRecommendView_ViewBinding(ShopListRecommendView target) {
    // Uses the target itself as the source, so the lookups search its own view tree.
    this(target, target);
  }

  @UiThread
  public ShopListRecommendView_ViewBinding(final ShopListRecommendView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    // castView throws if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.recommend_one, "field 'recommendOne' and method 'onViewClicked'");
    target.recommendOne = Utils.castView(view, R.id.recommend_one, "field 'recommendOne'", SuperTextView.class);
    recommendOneView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable is posted
    // back, then hands the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_two, "field 'recommendTwo' and method 'onViewClicked'");
    target.recommendTwo = Utils.castView(view, R.id.recommend_two, "field 'recommendTwo'", SuperTextView.class);
    recommendTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_three, "field 'recommendThree' and method 'onViewClicked'");
    target.recommendThree = Utils.castView(view, R.id.recommend_three, "field 'recommendThree'", SuperTextView.class);
    recommendThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_four, "field 'recommendFour' and method 'onViewClicked'");
    target.recommendFour = Utils.castView(view, R.id.recommend_four, "field 'recommendFour'", SuperTextView.class);
    recommendFourView = view;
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
    ShopListRecommendView target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendOne = null;
    target.recommendTwo = null;
    target.recommendThree = null;
    target.recommendFour = null;

    // Removing the listeners drops their references to the target view.
    recommendOneView.setOnClickListener(null);
    recommendOneView = null;
    recommendTwoView.setOnClickListener(null);
    recommendTwoView = null;
    recommendThreeView.setOnClickListener(null);
    recommendThreeView = null;
    recommendFourView.setOnClickListener(null);
    recommendFourView = null;
  }
}
