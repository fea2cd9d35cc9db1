/*
 * Binds AdDetailActivity's title bar, list and refresh layout from its layout. Only the back arrow
 * (left) gets a click listener, which calls the activity's no-argument onClick(). The other seven
 * fields are looked up by id and cast to their declared types. unbind nulls all eight fields,
 * removes that listener and throws IllegalStateException if called again.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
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

public class AdDetailActivity_ViewBinding implements Unbinder {
  public AdDetailActivity target;

  public View viewLeft;

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target) {
    // Uses the window's decor view, so the ids are searched across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View so the same object can be cast into left and also given the listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
    target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgTwo = Utils.findRequiredViewAsType(source, R.id.right_img_two, "field 'rightImgTwo'", ImageView.class);
    target.includeRootLayoutIndex = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayoutIndex'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // Like every lookup here, this fails at bind time if the layout lacks the id or holds another
    // view type under it.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.mid = null;
    target.rights = null;
    target.rightImg = null;
    target.rightImgTwo = null;
    target.includeRootLayoutIndex = null;
    target.list = null;
    target.refresh = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
