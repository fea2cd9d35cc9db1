/*
 * Computes each item's offsets from its adapter position, the span count of a GridLayoutManager (1
 * for any other manager) and the item count, so the gaps between columns come out equal. The flags
 * are read on every call, so a change applies the next time the offsets are computed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing (in pixels) between the cells of a grid. Edge, top and bottom spacing can be
 * switched on or off; with skipHeader the first item (a full-width header) gets none and the
 * grid starts after it.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public boolean includeEdge;
    public boolean includeTop = true;
    public boolean includeBottom = true;
    public boolean skipHeader;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    public void setIncludeTop(boolean includeTop) {
        this.includeTop = includeTop;
    }

    public void setIncludeBottom(boolean includeBottom) {
        this.includeBottom = includeBottom;
    }

    public void setSkipHeader(boolean skipHeader) {
        this.skipHeader = skipHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, keep outRect as it was
        // passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (skipHeader) {
            if (position == 0) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Shifts the positions so that the first grid item counts as position 0 and starts
            // column 0.
            position--;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        int itemCount = state.getItemCount() - (skipHeader ? 1 : 0);
        boolean firstRow = position < spanCount;
        // An item is in the last row if its position is at or past the start of the final row.
        // Example: 7 items with span 3 give (6/3)*3 = 6, so only item 6 is in the last row.
        boolean lastRow = position >= ((itemCount - 1) / spanCount) * spanCount;
        if (includeEdge) {
            // With edges: spacing 12 and span 3 give left/right offsets of 12/4, 8/8 and 4/12, so
            // both outer edges get 12 and each inner gap is 4+8 = 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Without edges: spacing 12 and span 3 give 0/8, 4/4 and 8/0, so the outer edges get
            // nothing and each inner gap is still 12.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Every row but the first gets spacing on top, which forms the gap between rows;
        // includeTop only affects the first row.
        outRect.top = firstRow ? (includeTop ? spacing : 0) : spacing;
        // Only the final row gets a bottom offset, and only when includeBottom is set.
        outRect.bottom = lastRow && includeBottom ? spacing : 0;
    }
}
