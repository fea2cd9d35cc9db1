/*
 * An abstract picker view that keeps a selected index and a drag offset, and leaves drawing each
 * cell to drawItem. onSizeChanged splits the view's length along the axis into visibleItemCount
 * equal cells. onDraw then asks for the selected cell and a few neighbours on each side, at
 * positions shifted by the drag. Touch moves add to the offset and step the selection each time
 * the offset passes half a cell. Lifting or cancelling zeroes the offset and reports the
 * selection, so the final index is decided during the moves, not at the lift.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvaria.udiao685216.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker that shows visibleItemCount cells of its data along one axis with the selected one in
 * the middle; dragging scrolls it, releasing snaps to the nearest cell and reports it. Subclasses
 * draw the cells (drawItem).
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    /**
     * A private copy set through setData, never null after setData; a list assigned directly is
     * used as it stands.
     */
    public List<T> data = new ArrayList<>();
    public int selectedPosition;
    public int visibleItemCount = 3;
    public boolean horizontal;
    public int itemWidth;
    public int itemHeight;
    /**
     * Cell length along the axis in px; zero until the first layout, and onDraw skips drawing
     * while it is zero.
     */
    public int itemSize;
    /** How far the cells are dragged from their rest place, in px along the axis. */
    public float moveOffset;
    /**
     * The touch coordinate along the axis at the last event, so each move adds only the change
     * since then.
     */
    public float lastTouch;
    public OnSelectedListener listener;

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollPickerView);
            // An orientation value of 1 means horizontal; any other value, including a missing
            // attribute, means vertical.
            horizontal = typedArray.getInt(R.styleable.ScrollPickerView_spv_orientation, 0) == 1;
            // Clamped to at least 1, so onSizeChanged never divides by zero.
            visibleItemCount = Math.max(1, typedArray.getInt(R.styleable.ScrollPickerView_spv_visible_item_count, visibleItemCount));
            typedArray.recycle();
        }
    }

    /**
     * Draws data[index]; distance is the cell's leading edge along the axis, direction the side of
     * the middle cell it is on (-1, 0, 1) and offsetDistance the current drag.
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int index, int direction, float offsetDistance, float distance);

    public boolean isHorizontal() {
        return horizontal;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemSize() {
        return itemSize;
    }

    public List<T> getData() {
        return data;
    }

    /** New cells; the selection goes back to the first. */
    public void setData(List<T> data) {
        // Copying means later changes to the caller's list do not reach the picker; null becomes
        // an empty list.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        selectedPosition = 0;
        moveOffset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // An out-of-range position is ignored, keeping the current selection and drag.
        if (position >= 0 && position < data.size()) {
            selectedPosition = position;
            moveOffset = 0;
            invalidate();
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so leftover pixels are dropped. For example, a height of 500 with 3
        // visible gives 166px cells.
        itemSize = (horizontal ? w : h) / visibleItemCount;
        itemWidth = horizontal ? itemSize : w;
        itemHeight = horizontal ? h : itemSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty() || itemSize == 0) {
            return;
        }
        // The leading edge that centres one cell on the axis. For example, a height of 500 with
        // 166px cells gives 167.
        float middle = ((horizontal ? getWidth() : getHeight()) - itemSize) / 2f;
        // One cell beyond the visible half on each side is drawn as well, so a cell sliding in
        // during a drag is already there. For example, 3 visible gives i from -2 to 2.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // The leading edge is the centred edge plus i whole cells plus the drag; indexes
            // outside the data were skipped above.
            drawItem(canvas, data, index, Integer.signum(i), moveOffset, middle + i * itemSize + moveOffset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = horizontal ? event.getX() : event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                // Stops parents such as scrolling lists from taking over the gesture once the drag
                // starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveOffset += position - lastTouch;
                lastTouch = position;
                // Moving a half cell hands the middle to the neighbour; the ends stop the drag.
                while (moveOffset > itemSize / 2f && selectedPosition > 0) {
                    selectedPosition--;
                    moveOffset -= itemSize;
                }
                // With 166px cells, an offset of -100 moves to the next index and becomes 66.
                // Several cells can pass in one move event.
                while (moveOffset < -itemSize / 2f && selectedPosition < data.size() - 1) {
                    selectedPosition++;
                    moveOffset += itemSize;
                }
                // At the first or last item the drag toward the missing side is dropped, so the
                // list cannot be pulled past its ends.
                if ((selectedPosition == 0 && moveOffset > 0) || (selectedPosition == data.size() - 1 && moveOffset < 0)) {
                    moveOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snapping is just zeroing the offset, since the moves already set the selected
                // index.
                moveOffset = 0;
                invalidate();
                // The listener fires on every lift or cancel, even when the selection did not
                // change.
                if (listener != null && !data.isEmpty()) {
                    listener.onSelected(this, selectedPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
