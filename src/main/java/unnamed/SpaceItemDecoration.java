/*
 * Adds dp-based spacing around RecyclerView items, in either a grid or a list layout. Both
 * spacings are converted to pixels once in the constructor using the application context's display
 * density. In grid mode each item gets a top gap and half the horizontal gap on each side, except
 * position 0, whose left edge gets none. In list mode each item gets full side and top gaps, and
 * the item just before lastPosition also gets a bottom gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.BaseApplication;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int verticalSpace;
    public int horizontalSpace;
    public boolean isGrid = false;
    /**
     * -1 means no item gets the bottom gap in list mode.
     */
    public int lastPosition = -1;

    public SpaceItemDecoration(int verticalSpace, int horizontalSpace, boolean isGrid) {
        super();
        this.isGrid = isGrid;
        this.verticalSpace = QMUIDisplayHelper.dp2px(BaseApplication.getAppContext(), verticalSpace);
        this.horizontalSpace = QMUIDisplayHelper.dp2px(BaseApplication.getAppContext(), horizontalSpace);
    }

    /**
     * Passing 10, for example, gives position 9 a bottom gap equal to verticalSpace.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (isGrid) {
            if (position == 0) {
                // Halving lets two neighbours' gaps add up to one horizontalSpace; with an odd
                // pixel value, such as 11, each half is 5 and one pixel is lost.
                outRect.set(0, verticalSpace, horizontalSpace / 2, 0);
            } else {
                outRect.set(horizontalSpace / 2, verticalSpace, horizontalSpace / 2, 0);
            }
        } else {
            // Ignored in grid mode, where no item gets a bottom gap.
            if (lastPosition != -1 && position == lastPosition - 1) {
                outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
            } else {
                outRect.set(horizontalSpace, verticalSpace, horizontalSpace, 0);
            }
        }
    }
}
