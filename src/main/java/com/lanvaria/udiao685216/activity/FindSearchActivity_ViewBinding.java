/*
 * Binds the views of FindSearchActivity's layout into its fields and sends clicks on the back,
 * search, delete-history and delete views to target.onViewClicked. The constructor looks up each
 * required view by id and casts it. It also keeps the four clickable views in its own fields so
 * that unbind can detach their listeners. unbind may run only once; after it, the activity's view
 * fields are null.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class FindSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public FindSearchActivity target;

  public View viewBack;

  public View viewSearchBtn;

  public View viewDelHistory;

  public View viewDel;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public FindSearchActivity_ViewBinding(FindSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindSearchActivity_ViewBinding(final FindSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and uses the description
    // string in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // All four clickable views share onViewClicked, so that method must tell them apart by the id
    // of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'hotTitle'", TextView.class);
    target.recyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'recyclerviewHot'", RecyclerView.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_history, "field 'delHistory' and method 'onViewClicked'");
    target.delHistory = Utils.castView(view, R.id.del_history, "field 'delHistory'", ImageView.class);
    viewDelHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerviewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerviewHistory'", RecyclerView.class);
    target.relativelayoutHothistory = Utils.findRequiredViewAsType(source, R.id.relativelayout_hothistory, "field 'relativelayoutHothistory'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    viewDel = view;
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
    FindSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above, while the rest of this
    // body keeps working through the local copy.
    this.target = null;

    target.back = null;
    target.edittext = null;
    target.searchBtn = null;
    target.searchBar = null;
    target.hotTitle = null;
    target.recyclerviewHot = null;
    target.historyTitle = null;
    target.delHistory = null;
    target.recyclerviewHistory = null;
    target.relativelayoutHothistory = null;
    target.recyclerview = null;
    target.del = null;

    // Removing the listeners drops the anonymous listeners that hold the activity; the saved views
    // are then released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewDelHistory.setOnClickListener(null);
    viewDelHistory = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
