/*
 * Registers a global layout listener on the activity's decor view and compares each visible
 * display-frame height with the last one it accepted. The first layout only records a baseline.
 * After that, any change larger than MIN_KEYBOARD_HEIGHT in either direction is reported with its
 * size and becomes the new baseline, while smaller changes are ignored and leave the baseline in
 * place. setListener is the only entry point and builds the instance itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity, by watching the visible height of
 * its window: a drop of more than 200 px is the keyboard showing, the height coming back is it
 * hiding.
 */
public class SoftKeyboardListener {

    public interface OnKeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide(int keyboardHeight);
    }

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnKeyboardChangeListener listener;

    private SoftKeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Zero means no layout has been seen yet: the first height becomes the baseline
                // and is never reported.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // Example: with a baseline of 2000 and a new height of 1150, the 850 px drop is
                // reported as the keyboard height and 1150 becomes the baseline. A 100 px change
                // is not reported, and the baseline stays at 2000.
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.onKeyboardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.onKeyboardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnKeyboardChangeListener listener) {
        // Nothing is returned; the instance stays reachable through the layout listener it
        // registered in its constructor.
        new SoftKeyboardListener(activity).listener = listener;
    }
}
