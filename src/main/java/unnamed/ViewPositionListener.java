/*
 * Callback that receives an item view together with its position when that view is bound.
 */
package unnamed;

import android.view.View;

public interface ViewPositionListener {
    void onViewBound(View itemView, int position);
}
