/*
 * Tells the adapter library's load-more footer to use the custom_quick_view_load_more layout, and
 * which of its views show the loading, failed and no-more-data states.
 */
package com.lanvaria.udiao685216.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanvaria.udiao685216.R;

public class MLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_quick_view_load_more;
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
