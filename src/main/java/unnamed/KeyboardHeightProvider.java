/*
 * Measures the soft keyboard's height with an invisible, zero-width popup that fills the window
 * height and resizes for the input method. On every global layout pass it compares the screen
 * height with the bottom of that popup's visible frame. Changes are cached per orientation and
 * reported to one optional listener along with the current orientation. The caller shows the popup
 * once the activity's content view is attached and calls close or destroy when done; only destroy
 * also removes the layout listener and drops the held views and activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elreria.baselib.R;

/**
 * <p>
 * 用于展示键盘的高度，也可以通过一个listener回调给activity，从而动态变更ui，比如 整体上移。
 */

public class KeyboardHeightProvider extends PopupWindow {

    public static final String TAG = "sample_KeyboardHeightProvider";

    /**
     * 上一次计算出的键盘高度
     */
    public int keyboardHeight = 0;
    /**
     * 竖屏时的键盘高度
     */
    public int portraitKeyboardHeight;
    /**
     * 非竖屏时的键盘高度
     */
    public int landscapeKeyboardHeight;

    public View popupView;
    public View parentView;
    public Activity activity;

    public KeyboardHeightListener listener;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.popupView = inflator.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);

        // Adjust-resize makes the popup's visible frame shrink above the keyboard, and that frame
        // is what the measurement reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering content, while full height lets its frame reach
        // the screen bottom.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);


        // globalLayoutListener is set by its field initializer before this constructor body runs,
        // so it is non-null here.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Guards against a layout pass that arrives after destroy has cleared popupView.
            if (popupView != null) {
                updateKeyboardHeight();
            }
        }
    };



    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }



    private void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        //获取应用的可见区域
        popupView.getWindowVisibleDisplayFrame(rect);
        int orientation = getScreenOrientation();
        // 屏幕高度与可见区域底部之差，即被键盘占用的高度
        int keyboardHeight = screenSize.y - rect.bottom;
        // Equal heights, including repeated zeros, are not reported again.
        if (this.keyboardHeight == keyboardHeight) {
            return;
        }
        this.keyboardHeight = keyboardHeight;

        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        } else {
            // Every orientation that is not portrait, including undefined, updates the landscape
            // value.
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                this.landscapeKeyboardHeight = keyboardHeight;
                notifyKeyboardHeightChanged(landscapeKeyboardHeight, orientation);
            } else {
                this.portraitKeyboardHeight = keyboardHeight;
                notifyKeyboardHeightChanged(portraitKeyboardHeight, orientation);
            }
        }
    }



    public void show() {
        // Without a window token the content view is not attached yet, so the call does nothing.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //   指定位置 0  代表当前父容器的位置(parentView)
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        // close leaves the layout listener registered, so show can be called again, but
        // notifications stop until a new listener is set.
        this.listener = null;
        this.dismiss();
    }




    public void destroy() {
        // After this the held references are null, so the instance must not be shown again.
        this.dismiss();
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        this.listener = null;
        this.activity = null;
        this.parentView = null;
        this.popupView = null;
    }



    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }




    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(height, orientation);
        }
    }
}
