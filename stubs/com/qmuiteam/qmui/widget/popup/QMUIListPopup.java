/*
 * Stand-in for QMUI 1.x's QMUIListPopup (com.qmuiteam:qmui), which the served QMUI 2.0.1 no longer has.
 * The app names it only as the type of an unused field; it is QMUI's popup with a list inside.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;

public class QMUIListPopup extends QMUIPopup {

    /**
     * Only the constructor here; QMUI 1.x's class also has create methods that build its list.
     */
    public QMUIListPopup(Context context, int width, int height) {
        super(context, width, height);
    }
}
