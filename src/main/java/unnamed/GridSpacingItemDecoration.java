/*
 * Gives grid and staggered-grid cells left and right offsets from their column, then top and
 * bottom offsets from the include flags. The flags are public fields that also have setters, and
 * they are read on every layout pass. Header and footer rows of a BaseQuickAdapter are handled on
 * their own. Data rows are renumbered from zero so that columns and the first row ignore the
 * headers.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Even gaps of space pixels between the cells of a grid or staggered grid. Edges, the top row and
 * the bottom are spaced only when asked; header and footer rows of a BaseQuickAdapter are left
 * alone unless included.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public boolean includeEdge = false;
    public boolean includeTop = true;
    public boolean includeBottom = false;
    public boolean headersIncluded = false;
    public boolean footersIncluded = false;

    public GridSpacingItemDecoration(int space) {
        this.space = space;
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

    public void setHeadersIncluded(boolean headersIncluded) {
        this.headersIncluded = headersIncluded;
    }

    public void setFootersIncluded(boolean footersIncluded) {
        this.footersIncluded = footersIncluded;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter positions of a BaseQuickAdapter count header views first, so data rows lie
        // between the header count and the header count plus the data size.
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) parent.getAdapter();
            int headers = adapter.getHeaderLayoutCount();
            if (position < headers) {
                // Included headers get the gap on their sides and top but none at the bottom, so
                // the first data row's own top gap separates them.
                if (headersIncluded) outRect.set(space, space, space, 0);
                return;
            }
            if (position >= headers + adapter.getData().size()) {
                if (footersIncluded) outRect.set(space, space, space, space);
                return;
            }
            // Shifting by the header count makes the first data item column 0 of the first row;
            // without it, headers would push data out of column alignment.
            position -= headers;
        }
        // Other layout managers, such as a linear one, are treated as a single column, so without
        // includeEdge both side offsets are 0.
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            column = position % spanCount;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            // In a staggered grid, items fill whichever column is shortest, so the column comes
            // from the span index in the layout params instead of the position.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        if (includeEdge) {
            // With includeEdge, space 12 and 3 columns, the left offsets are 12/8/4 and the right
            // offsets are 4/8/12: the outer edges get 12, the inner gaps 4+8, and every cell gives
            // up 16.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        // Judged by position, so in a staggered grid the first spanCount items count as the top
        // row even if their columns fill unevenly.
        boolean firstRow = position < spanCount;
        if (includeBottom) {
            // Rows are separated by the bottom gaps; only the first row may get a top gap.
            outRect.bottom = space;
            outRect.top = firstRow && includeTop ? space : 0;
        } else {
            // Without bottom gaps every row carries a top gap; only the first row drops it, and
            // only when includeTop is false.
            outRect.top = firstRow && !includeTop ? 0 : space;
        }
    }
}
