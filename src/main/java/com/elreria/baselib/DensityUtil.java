/*
 * Converts dp and sp to pixels with TypedValue.applyDimension, rounded to the nearest pixel, and
 * reads screen, system bar and cutout sizes. Methods that take a context use that context's
 * display metrics, while dp2px(float) and dpToPxSystem use Resources.getSystem(), which ignores
 * any density set for the app's own resources. Bar heights are read by name from the framework's
 * own dimen resources. Notch data comes from the decor view's root insets, so it needs an attached
 * window.
 */
package com.elreria.baselib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Unit conversion (dp and sp to pixels, rounded) and screen, bar and notch sizes in pixels.
 */
public class DensityUtil {

    /**
     * Rounds rather than truncates: 10 dp at density 2.625 is 26.25 px and becomes 26.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * dip2px and the context version of dp2px are other names for dpToPx and give the same result.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** dp to pixels with the system density, for code without a context at hand. */
    public static int dp2px(float dp) {
        return dpToPxSystem(dp);
    }

    public static int dpToPxSystem(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * sp also follows the user's font size setting, so 14 sp can be more pixels than 14 dp.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the area apps draw in (without the navigation bar). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Full physical height of the display, navigation bar included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager, falls back to the height of the app area.
            return getScreenHeight(context);
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the system decorations that the plain display metrics leave out.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimenByName(context, "navigation_bar_height");
    }

    /** How far the navigation bar reaches up from the bottom of the display: 0 when it is hidden. */
    public static int getNavigationBarOffset(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Real height minus the height apps see; e.g. 2340 real and 2210 seen gives 130. The
        // result is clamped at 0 when the seen height is not smaller.
        return Math.max(0, getRealScreenHeight(activity) - size.y);
    }

    /** True when the display has a cutout (API 28 and later; the window must be attached). */
    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    /** Width and height of the cutout band at the top: {screen width, safe inset top}; zeros without one. */
    public static int[] getNotchSize(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        if (cutout == null) {
            return new int[]{0, 0};
        }
        return new int[]{getScreenWidth(activity), cutout.getSafeInsetTop()};
    }

    private static DisplayCutout getCutout(Activity activity) {
        // DisplayCutout exists from API 28; earlier versions always report no cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Root insets are null until the view is attached, so before then hasNotch is false and
        // getNotchSize returns zeros.
        return insets == null ? null : insets.getDisplayCutout();
    }

    private static int getDimenByName(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the system defines no dimen of that name, and the height is
        // then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
