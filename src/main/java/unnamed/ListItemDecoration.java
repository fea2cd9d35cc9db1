/*
 * Reserves space under each row but the last and paints a bar of that height into it.
 * getItemOffsets pushes the next row down by the dp height converted to pixels, and onDraw fills
 * the same strip with the paint's colour, inset by the parent's padding. The Builder takes the
 * height and an optional colour and hands both to the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line of the given height (dp) under every row but the last, drawn in the divider
 * colour. Made through its Builder.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    public final int heightDp;
    public final Paint paint = new Paint();

    public ListItemDecoration(Builder builder) {
        heightDp = builder.heightDp;
        paint.setColor(builder.color);
    }

    public static class Builder {
        public final int heightDp;
        /**
         * Default colour used when color() is not called.
         */
        public int color = 0xFFEEEEEE;

        public Builder(int heightDp) {
            this.heightDp = heightDp;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public ListItemDecoration build() {
            return new ListItemDecoration(this);
        }
    }

    private int heightPx(View view) {
        // Converts dp to px with rounding; for example, 2 dp at density 2.75 gives 5.5, which
        // rounds to 6.
        return Math.round(heightDp * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last position gets no gap: with 5 items rows 0 to 3 get one, and an empty or
        // single-item list gets none. The NO_POSITION check excludes views without an adapter
        // position.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = heightPx(view);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            float top = child.getBottom();
            canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + heightPx(child), paint);
        }
    }
}
