// Stand-in for ToastUtils (com.hjq:toast, not served): where a toast appears.
package com.hjq.toast;

public interface IToastStyle {
    /** Gravity of the toast on screen (android.view.Gravity). */
    int getGravity();

    /** Offset in pixels from the edge the gravity names. */
    int getYOffset();
}
