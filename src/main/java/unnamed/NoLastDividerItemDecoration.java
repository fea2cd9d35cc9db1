/*
 * A RecyclerView decoration that reserves space after every item but the last and paints the
 * divider drawable into that space. getItemOffsets and onDraw share isLast and the same
 * orientation rule. Space and paint are the drawable's intrinsic height below items for VERTICAL,
 * or its intrinsic width to the right for any other orientation. Until setDrawable is called,
 * neither method does anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a list, drawn from the drawable given to setDrawable. Unlike
 * androidx's DividerItemDecoration it leaves no divider after the last item.
 */
public class NoLastDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    /**
     * Null until setDrawable; the null checks in both callbacks skip all spacing and drawing until
     * then.
     */
    private Drawable divider;

    public NoLastDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Counts as last when there is no adapter, when the view has no adapter position (as while
        // it is being removed), or when its position is the final one; with 5 items, position 4 is
        // last because 4 >= 5 - 1.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            // Resets the rect so a view that was not last before, but is now, loses its earlier
            // gap.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            // The gap is placed under the item so the divider sits between it and the next one.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Only attached children are visited, so dividers are drawn for visible items alone.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts just below the child's bottom margin and spans the parent's width inside
                // its padding, filling the gap from getItemOffsets.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                // Starts past the child's right margin and spans the parent's height inside its
                // padding.
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
