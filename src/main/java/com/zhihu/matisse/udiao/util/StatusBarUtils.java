/*
 * Applies a status bar colour or transparency to an activity's window. Both methods need API 21,
 * where Window.setStatusBarColor exists.
 */
package com.zhihu.matisse.udiao.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and see-through status bar for a screen.
 */
public class StatusBarUtils {

    /** Paints the status bar with the colour resource colorRes. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and the colour takes effect only while the
        // window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id and is resolved to a colour value here.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The flags are added to the existing ones: LAYOUT_FULLSCREEN puts the content under the
        // status bar, and LAYOUT_STABLE keeps the insets the same when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
