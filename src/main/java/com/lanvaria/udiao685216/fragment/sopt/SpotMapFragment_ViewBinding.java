/*
 * Binds SpotMapFragment's two views and sends their clicks to its onViewClicked. The constructor
 * finds each required view in the inflated layout, casts it into the fragment's field and keeps
 * its own reference, so unbind can later clear both the fields and the listeners.
 */
package com.lanvaria.udiao685216.fragment.sopt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class SpotMapFragment_ViewBinding implements Unbinder {
  public SpotMapFragment target;

  public View mapPositionView;

  public View googleMapView;

  @UiThread
  public SpotMapFragment_ViewBinding(final SpotMapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.map_position, "field 'mapPosition' and method 'onViewClicked'");
    target.mapPosition = Utils.castView(view, R.id.map_position, "field 'mapPosition'", ImageView.class);
    mapPositionView = view;
    // A debouncing listener, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_map, "field 'googleMap' and method 'onViewClicked'");
    target.googleMap = Utils.castView(view, R.id.google_map, "field 'googleMap'", SuperTextView.class);
    googleMapView = view;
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
    SpotMapFragment target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapPosition = null;
    target.googleMap = null;

    mapPositionView.setOnClickListener(null);
    mapPositionView = null;
    googleMapView.setOnClickListener(null);
    googleMapView = null;
  }
}
