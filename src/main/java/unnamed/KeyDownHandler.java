/*
 * One-method hook an activity can forward key events to.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * A fragment that wants the key presses of its activity first (a web page going back in its own
 * history). Returns true when it consumed the key.
 */
public interface KeyDownHandler {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
