/*
 * Gives every item the same right and bottom offset of space pixels and none on the left or top,
 * whatever the item's position or layout manager.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space pixels to the right of and below every item, for wrapping label lists.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // There is no position check, so the last column and the last row also get the gap.
        outRect.right = space;
        outRect.bottom = space;
    }
}
