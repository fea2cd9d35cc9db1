/*
 * Reserves leftSpace plus markerSize pixels to the left of every row and draws the timeline in
 * that strip during onDraw, before the rows are drawn over it. For each visible child it draws a
 * line segment at one fixed x, then either the marker drawable or a small dot at nodeTop below the
 * child's top. At the first and last adapter positions the line stops at the node instead of the
 * row edge, so the timeline begins and ends on a node.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical timeline to the left of a list: a line through all rows, a dot per row and the marker
 * drawable on the current row, which is the first row or, with markLast, the last one.
 */
public class TimelineItemDecoration extends RecyclerView.ItemDecoration {
    public final int leftSpace;
    public final int nodeTop;
    public final Drawable marker;
    public final int markerSize;
    public final boolean markLast;
    /**
     * Both paints are set up once in the constructor and reused on every draw.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineItemDecoration(int leftSpace, int nodeTop, Drawable marker, int markerSize, int lineWidth, boolean markLast) {
        this.leftSpace = leftSpace;
        this.nodeTop = nodeTop;
        this.marker = marker;
        this.markerSize = markerSize;
        this.markLast = markLast;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(lineWidth);
        dotPaint.setColor(Color.parseColor("#CCCCCC"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftSpace + markerSize;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // count - 1 identifies the last row, both for cutting the line and for markLast.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // This is the middle of the reserved strip. For example, leftSpace 40 and markerSize 24
        // give x = 20 + 12 = 32, the centre of the 64 px inset.
        float centerX = leftSpace / 2f + markerSize / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            float nodeY = child.getTop() + nodeTop;
            // In a single-item list both ends are at nodeY, so the segment has zero length.
            float top = position == 0 ? nodeY : child.getTop();
            float bottom = position == count - 1 ? nodeY : child.getBottom();
            c.drawLine(centerX, top, centerX, bottom, linePaint);
            boolean current = markLast ? position == count - 1 : position == 0;
            if (current && marker != null) {
                // The marker is a markerSize square centred on the node. For example, size 24
                // centred at (32, 100) spans 20..44 across and 88..112 down.
                int half = markerSize / 2;
                marker.setBounds((int) centerX - half, (int) nodeY - half, (int) centerX + half, (int) nodeY + half);
                marker.draw(c);
            } else {
                // Other rows, and the current row when marker is null, get a dot whose radius is a
                // fifth of markerSize; for example, 24 gives 4.8 px.
                c.drawCircle(centerX, nodeY, markerSize / 5f, dotPaint);
            }
        }
    }
}
