// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): the ItemTouchHelper
// callback that lets the data rows of a BaseItemDraggableAdapter be swiped sideways while its swiping
// is enabled, and passes the swipe events to the adapter.
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter adapter;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    private static boolean isDataRow(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type != BaseQuickAdapter.HEADER_VIEW && type != BaseQuickAdapter.FOOTER_VIEW
                && type != BaseQuickAdapter.LOADING_VIEW && type != BaseQuickAdapter.EMPTY_VIEW;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return adapter.isItemSwipeEnable();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isDataRow(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        // Swiping is allowed both ways and dragging never; the library defaults to END only for
        // swiping and all four directions for dragging, both settable.
        return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /**
     * Always false here; the library moves a row onto a target of the same view type through the
     * adapter's drag support.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null && isDataRow(viewHolder)) {
            adapter.onItemSwipeStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isDataRow(viewHolder)) {
            adapter.onItemSwipeClear(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (isDataRow(viewHolder)) {
            adapter.onItemSwiped(viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isDataRow(viewHolder)) {
            adapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
