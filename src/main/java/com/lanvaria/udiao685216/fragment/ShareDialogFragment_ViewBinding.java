/*
 * Binds and clears ShareDialogFragment's shareList through ButterKnife. The constructor looks the
 * RecyclerView up by id and fails if it is absent or of another type. unbind nulls the field and
 * may run once, because a second call throws after target is cleared.
 */
package com.lanvaria.udiao685216.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  public ShareDialogFragment target;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    target.shareList = Utils.findRequiredViewAsType(source, R.id.share_list, "field 'shareList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.shareList = null;
  }
}
