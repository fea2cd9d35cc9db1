// Stand-in for ToastUtils (com.hjq:toast, not served): shows a text as an Android Toast on the main
// thread, placed by the style, replacing the toast still showing.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;
    private static IToastStyle style;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
        if (style == null) {
            style = new ToastBlackStyle(app);
        }
    }

    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    /** Shows the text (nothing for an empty one); a text longer than 20 characters stays longer. */
    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        // The stub makes a plain system toast, so only the style's gravity and y offset apply;
        // ToastUtils instead builds its own toast view from the style.
        current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.setGravity(style.getGravity(), 0, style.getYOffset());
        current.show();
    }
}
