// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): a BaseQuickAdapter whose
// rows can be swiped away (through ItemDragAndSwipeCallback on an ItemTouchHelper): the listener hears
// of the swipe, then the item leaves the data.
package com.chad.library.adapter.base;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private boolean swipeEnabled;
    private OnItemSwipeListener swipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public void enableSwipeItem() {
        swipeEnabled = true;
    }

    public boolean isItemSwipeEnable() {
        return swipeEnabled;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        swipeListener = listener;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwipeStart(holder, dataPosition(holder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.clearView(holder, dataPosition(holder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = dataPosition(holder);
        if (position < 0 || position >= getData().size()) {
            return;
        }
        // Here the listener runs before the item leaves the data, and never for an out-of-range
        // row; the library removes the item first and calls the listener either way.
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwiped(holder, position);
        }
        getData().remove(position);
        notifyItemRemoved(holder.getAdapterPosition());
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY,
                              boolean isCurrentlyActive) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }
}
