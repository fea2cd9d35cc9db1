/*
 * Sets left and right offsets on each grid cell so that column gaps equal spacing, the outer edges
 * get none, and every cell loses the same total width. Every row after the first gets a top gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing dp between the cells of a grid (none on the outer edges): each cell of a
 * row gives up its share of the gaps, so all cells stay the same width.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacingDp;

    public GridSpacingDecoration(int spacingDp) {
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Views without an adapter position, and layouts other than GridLayoutManager, keep zero
        // offsets.
        if (position == RecyclerView.NO_POSITION || !(manager instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        // Converts dp to pixels with the screen density, rounded; for example, 8 dp at density
        // 2.75 gives 22 px.
        int spacing = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        // Assumes every item takes exactly one span, so the column follows from the position
        // alone.
        int column = position % spanCount;
        // With spacing 10 and 3 columns, the offsets are left 0/3/6 and right 7/4/0, so each cell
        // gives up 7 and each inner gap is 7+3 or 4+6, which is 10.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
