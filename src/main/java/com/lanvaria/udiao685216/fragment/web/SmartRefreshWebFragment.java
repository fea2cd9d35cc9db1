/*
 * Adds pull-to-refresh to the in-app browser page by switching on the refresh layout after the
 * parent has built the view and the AgentWeb. A pull reloads through the AgentWeb's URL loader.
 * The parent's onPageFinished then clears the spinner.
 */
package com.lanvaria.udiao685216.fragment.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;

/**
 * The in-app browser page with pull-to-refresh: pulling down reloads the page, and the spinner
 * stops when the page has finished loading.
 */
public class SmartRefreshWebFragment extends AgentWebFragment {

    /**
     * Takes the same argument keys as AgentWebFragment; a null bundle leaves the arguments unset.
     */
    public static SmartRefreshWebFragment newInstance(Bundle bundle) {
        SmartRefreshWebFragment fragment = new SmartRefreshWebFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super, which sets refreshLayout and agentWeb and first disables the layout.
        refreshLayout.setEnabled(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                agentWeb.getUrlLoader().reload();
            }
        });
    }
}
