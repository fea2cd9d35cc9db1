/*
 * ButterKnife binding for FindListFragment. The constructor finds the required recyclerview and
 * refresh views in the inflated layout and assigns them to the fragment, and unbind sets those
 * fields back to null.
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

public class FindListFragment_ViewBinding implements Unbinder {
    public FindListFragment fragment;

    @UiThread
    public FindListFragment_ViewBinding(FindListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        fragment.refresh = Utils
                .findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException. FindListFragment nulls its unbinder after
        // the first call, and its callbacks treat a null unbinder as meaning these views are gone.
        FindListFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.recyclerview = null;
        target.refresh = null;
    }
}
