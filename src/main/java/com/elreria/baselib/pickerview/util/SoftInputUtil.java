/*
 * Closes the keyboard through InputMethodManager using a view's window token. It guesses whether
 * the keyboard is open from how much of the window's root is covered at the bottom. isSoftShowing
 * is another name for isSoftInputShown.
 */
package com.elreria.baselib.pickerview.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard and tells whether it is showing.
 */
public class SoftInputUtil {

    /** Hides the keyboard opened for the activity's focused view (or its window). */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the keyboard covers the window: the visible part of the window ends more than a
     * quarter of the root height above its bottom.
     */
    public static boolean isSoftInputShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decor.getRootView().getHeight();
        // Root 2000 px with the visible frame ending at 1200 gives 800 covered, more than 500, so
        // true; a 130 px navigation bar alone stays under the quarter.
        return rootHeight - visible.bottom > rootHeight / 4;
    }

    public static boolean isSoftShowing(Activity activity) {
        return isSoftInputShown(activity);
    }
}
