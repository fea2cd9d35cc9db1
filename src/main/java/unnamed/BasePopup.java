/*
 * Wraps one PopupWindow whose life is driven by hooks a subclass overrides; the inflated layout is
 * shared through contentView and the window through popupWindow. The set-up hooks run from inside
 * this constructor, before any subclass constructor body or field initialiser, so a subclass field
 * set in its declaration still holds its default value when they run. show and showAt store the
 * caller's DismissListener and call onShow before the window appears.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. The constructor inflates the layout, makes the window
 * (focusable, closed by a touch outside) and then runs the set-up hooks a subclass overrides, in
 * this order: onCreate, initView, initListener, initWindow. Until a hook sets its own dismiss
 * listener, dismissing the window runs onDismiss and onDestroy.
 */
public class BasePopup {

    /** Callbacks for whoever opened a popup. */
    public interface OnPopupListener {
        void onShow();

        void onDismiss();
    }

    /** Passed to show: what the popup was opened for, kept as {@link #getCode()}. */
    public static class DismissListener {
        private final int code;

        public DismissListener(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public Context context;
    public PopupWindow popupWindow;
    public View contentView;
    public DismissListener dismissListener;

    public BasePopup(Context context, int layoutId, int width, int height) {
        this.context = context;
        // Inflated without a parent, so layout_ sizes on the layout's root are ignored; the width
        // and height given to the constructor size the window instead.
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window on platform versions that need one for it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopup.this.onDismiss();
                onDestroy();
            }
        });
        onCreate();
        initView();
        initListener();
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Opens the popup below the anchor, moved by the offsets. */
    public void show(View anchor, DismissListener listener, int xoff, int yoff) {
        // Stored before onShow, so the hook can already read dismissListener and its code.
        dismissListener = listener;
        onShow();
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /** Opens the popup at the anchor's bottom-left corner on screen, moved by the offsets. */
    public void showAt(View anchor, DismissListener listener, int xoff, int yoff) {
        dismissListener = listener;
        onShow();
        // getLocationOnScreen fills x, then y. Adding the anchor's height puts the popup's top at
        // the anchor's bottom: an anchor at (40, 300) with height 50 and zero offsets gives (40,
        // 350).
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, location[1] + anchor.getHeight() + yoff);
    }

    public void onCreate() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initWindow() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onDestroy() {
    }
}
