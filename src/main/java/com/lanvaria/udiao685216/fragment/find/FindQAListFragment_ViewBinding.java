/*
 * Links the fragment's list and refresh fields to views found in the inflated layout, then nulls
 * them on unbind.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class FindQAListFragment_ViewBinding implements Unbinder {
    public FindQAListFragment target;

    @UiThread
    public FindQAListFragment_ViewBinding(FindQAListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindQAListFragment target = this.target;
        // target is nulled before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.refresh = null;
    }
}
