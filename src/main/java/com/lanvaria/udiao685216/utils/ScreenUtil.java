/*
 * Reads the display metrics of a context. initScreenInfo caches width, height and density in
 * static fields for code without a context at hand, while the other methods read the metrics fresh
 * on each call.
 */
package com.lanvaria.udiao685216.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Screen size and dp conversion for the app. screenWidth is filled once by initScreenInfo when
 * the application starts, and read directly by list adapters sizing their cells.
 */
public class ScreenUtil {

    public static final String TAG = "ScreenUtil";

    /** Screen width in pixels; 0 until initScreenInfo has run. */
    public static int screenWidth;

    /**
     * Like screenWidth, this is 0 until initScreenInfo has run; only that method writes these
     * fields, so they keep the values from that moment.
     */
    public static int screenHeight;

    public static float density;

    public static void initScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    public static void logScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Log.d(TAG, "screen " + dm.widthPixels + "x" + dm.heightPixels + " density " + dm.density
                + " dpi " + dm.densityDpi);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when the name is
        // not there, and the height is then 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** dp to pixels with the system density, rounded. */
    public static int dpToPx(float dp) {
        // Uses the system resources rather than a context: at density 2.625, 10 dp is 26.25 and
        // rounds to 26.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
