/*
 * Connects SmallVideoListFragment's findSmallList and refresh fields to views in the inflated
 * layout by id, and clears them again on unbind. ButterKnife.bind in the fragment's onCreateView
 * creates this binding.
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

public class SmallVideoListFragment_ViewBinding implements Unbinder {
    public SmallVideoListFragment target;

    @UiThread
    public SmallVideoListFragment_ViewBinding(SmallVideoListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.findSmallList = Utils.findRequiredViewAsType(source, R.id.find_small_list, "field 'findSmallList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallVideoListFragment target = this.target;
        // A second unbind throws, so it must run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.findSmallList = null;
        target.refresh = null;
    }
}
