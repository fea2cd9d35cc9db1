/*
 * Full-screen dialog with a layout chosen at construction and an optional message line. A message
 * set before show is stored and applied in onCreate once the layout is inflated. updateMessage
 * puts new text on the view while the dialog exists.
 */
package com.lanvaria.udiao685216.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;

public class EasyProgressDialog extends Dialog {


    public String message;
    public TextView messageView;
    public Context context;
    public int layoutId;

    public EasyProgressDialog(Context context, int layoutId, String message) {
        this(context, R.style.easy_dialog_style, layoutId);
        setMessage(message);
    }

    public EasyProgressDialog(Context context, String message) {
        this(context, R.style.easy_dialog_style, R.layout.nim_easy_progress_dialog);
        setMessage(message);
    }

    public EasyProgressDialog(Context context) {
        this(context, R.style.easy_dialog_style, R.layout.nim_easy_progress_dialog);
    }

    public EasyProgressDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.context = context;
        // The window is sized to match the parent in both directions before any content is set.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
        this.layoutId = layoutId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reaches the screen only after onCreate has found the message view. Before that, the text is
     * kept and applied in onCreate.
     */
    public void updateMessage(String message) {
        this.message = message;
        refreshMessageView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        // The layout must contain this id. Otherwise messageView stays null and no message is ever
        // shown.
        messageView = (TextView) findViewById(R.id.easy_progress_dialog_message);
        refreshMessageView();
    }


    private void refreshMessageView() {
        // An empty or null message leaves the view as the layout defined it.
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }
}
