/*
 * Single callback carrying the new height together with the orientation.
 */
package unnamed;

/**
 * Told by KeyboardHeightProvider when the soft keyboard's height changes (0 when it closed).
 */
public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
