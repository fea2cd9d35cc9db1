// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): the "load more" row at
// the end of a BaseQuickAdapter. A subclass names its layout and the three views shown while loading,
// after a failure (tap to retry) and at the end of the data.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;
    private boolean endGone;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    public final void setLoadMoreEndGone(boolean gone) {
        endGone = gone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || endGone;
    }

    /** Shows the view for the current status and hides the others. */
    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), status == STATUS_LOADING);
        holder.setGone(getLoadFailViewId(), status == STATUS_FAIL);
        if (getLoadEndViewId() != 0) {
            holder.setGone(getLoadEndViewId(), status == STATUS_END);
        }
    }

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
