/*
 * Fills and clears CommentFragment's single RecyclerView field for ButterKnife.
 */
package com.lanvaria.udiao685216.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class CommentFragment_ViewBinding implements Unbinder {
  public CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Throws if the view has no detail_videoplayer_comment, or if that view is not a RecyclerView.
    target.detailVideoplayerComment = Utils.findRequiredViewAsType(source, R.id.detail_videoplayer_comment, "field 'detailVideoplayerComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind() call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailVideoplayerComment = null;
  }
}
