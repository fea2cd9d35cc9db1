// Stand-in for ToastUtils (com.hjq:toast, not served): the default style, a toast in the middle of the
// screen. The context is taken for the callers' constructor; this style needs nothing from it.
package com.hjq.toast.style;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {

    public ToastBlackStyle(Context context) {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
