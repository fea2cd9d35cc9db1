/*
 * Linear layout manager whose smooth scrolls run at a fixed duration per inch of screen. This
 * keeps perceived speed the same across screen densities.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLayoutManager extends LinearLayoutManager {

    /**
     * Time in milliseconds to scroll one inch of screen.
     */
    public static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLayoutManager(Context context, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(rv.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts to milliseconds per pixel: at 400 dpi this is 100 / 400 = 0.25 ms, so
                // 400 pixels take 100 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        // Each call builds a fresh scroller and starts it toward the target position.
        startSmoothScroll(smoothScroller);
    }
}
