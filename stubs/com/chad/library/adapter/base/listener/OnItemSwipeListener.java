// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): told about a row being
// swiped in a BaseItemDraggableAdapter; pos is the row's index in the adapter's data.
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** Called before the swiped row is taken out of the data. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                           boolean isCurrentlyActive);
}
