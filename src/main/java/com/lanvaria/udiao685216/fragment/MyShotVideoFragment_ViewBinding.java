/*
 * Binds MyShotVideoFragment's list and refresh views by id and later clears them. The constructor
 * fills both fields from the inflated view, and unbind nulls them along with its own target; a
 * repeat call throws.
 */
package com.lanvaria.udiao685216.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class MyShotVideoFragment_ViewBinding implements Unbinder {
    public MyShotVideoFragment target;

    @UiThread
    public MyShotVideoFragment_ViewBinding(MyShotVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or of another type, and its message
        // carries the quoted field name.
        target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShotVideoFragment target = this.target;
        // target is nulled on the first unbind, so this guard makes a second call fail loudly
        // instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the destroyed view hierarchy be released while the
        // fragment itself lives on.
        target.videoList = null;
        target.refresh = null;
    }
}
