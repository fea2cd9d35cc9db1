/*
 * Its single method lets a lambda or method reference serve as the handler.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that layouts with a back button (title bars, coupon tabs) bind to: every bound
 * view calls onClick with itself, and the handler tells them apart by id.
 */
public interface BackHandler {
    void onClick(View view);
}
