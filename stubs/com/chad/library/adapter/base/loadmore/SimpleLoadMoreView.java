// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): the load-more row used
// when an adapter sets none (res/layout/quick_view_load_more.xml).
package com.chad.library.adapter.base.loadmore;

import com.lanvaria.udiao685216.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
