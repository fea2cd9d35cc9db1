/*
 * Connects SecondFragment to its inflated layout. Each id is looked up with a required-view helper
 * that fails with the given description when the view is absent, and the result is cast and stored
 * in the fragment's field. The three header views also get click listeners that call
 * onViewClicked. Their View references are kept here so that unbind can remove those listeners
 * after clearing the fragment's fields.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class SecondFragment_ViewBinding implements Unbinder {
  public SecondFragment target;

  public View findMyView;

  public View findSearchView;

  public View findPublishView;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_my, "field 'findMy' and method 'onViewClicked'");
    target.findMy = Utils.castView(view, R.id.find_my, "field 'findMy'", ImageView.class);
    findMyView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, so a
    // quick double tap opens only one popup or search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_search, "field 'findSearch' and method 'onViewClicked'");
    target.findSearch = Utils.castView(view, R.id.find_search, "field 'findSearch'", SuperTextView.class);
    findSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_publish, "field 'findPublish' and method 'onViewClicked'");
    target.findPublish = Utils.castView(view, R.id.find_publish, "field 'findPublish'", TextView.class);
    findPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.findTab = Utils.findRequiredViewAsType(source, R.id.find_tab, "field 'findTab'", ScrollIndicatorView.class);
    target.findViewpager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'findViewpager'", ViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // target doubles as the bound flag and is nulled first, so a second unbind throws
    // IllegalStateException instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findMy = null;
    target.findSearch = null;
    target.findPublish = null;
    target.findTab = null;
    target.findViewpager = null;
    target.root = null;

    findMyView.setOnClickListener(null);
    findMyView = null;
    findSearchView.setOnClickListener(null);
    findSearchView = null;
    findPublishView.setOnClickListener(null);
    findPublishView = null;
  }
}
