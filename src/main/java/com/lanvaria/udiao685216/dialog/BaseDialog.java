/*
 * Builds a dimmed, padding-free dialog from a layout resource, with optional title, message, OK
 * and Cancel views. Every constructor ends in setupWindow, which sets the content view, styles the
 * window, looks up the views by id and binds the two button layouts. setLayoutId and
 * setAnimationEnabled rerun that whole pass and replace every view, so they should be called
 * before any text setter. Button clicks dismiss the dialog first and then notify whatever
 * DialogListener is set at the moment of the click.
 */
package com.lanvaria.udiao685216.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;

public class BaseDialog extends Dialog {
    public TextView titleView;
    public TextView onlyTitleView;
    public TextView messageView;
    public RelativeLayout okLayout;
    public TextView okView;
    public RelativeLayout cancelLayout;
    public TextView cancelView;
    /**
     * Read when a button is clicked, so it may be set or replaced after the dialog is built; when
     * null, clicks only dismiss.
     */
    public DialogListener listener;
    public Context context;

    /**
     * Still false while a constructor runs setupWindow, so the scale animation takes effect only
     * through setAnimationEnabled(true).
     */
    public boolean animationEnabled = false; // 是否开启弹窗动画，默认关闭
    public int layoutId = R.layout.card_dialog_layout2; // 默认加载的布局文件


    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        setupWindow();
    }

    /**
     * Like the other text setters, this assumes the current layout has this id; otherwise
     * findViewById has left the field null and setText throws.
     */
    public void setOnlyTitle(String title) {
        onlyTitleView.setText(title);
    }

    /**
     * 创建一个带有布局的Dialog
     *
     * 参数：
     * - context：上下文（Context）对象。
     * - layoutId：布局文件的资源ID（Int类型）。
     *
     */
    public BaseDialog(Context context, int layoutId) {
        super(context);
        this.context = context;
        // Assigned before setupWindow so that the given layout, not the default one, is inflated.
        this.layoutId = layoutId;
        setupWindow();
    }

    /**
     * 创建一个带有取消功能的Dialog
     *
     * 参数：
     * - context：上下文（Context）对象。
     * - cancelable：是否可以取消Dialog（Boolean类型）。
     * - cancelListener：用于处理Dialog被取消时的回调接口（OnCancelListener类型）。
     *
     */
    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        setupWindow();
    }

    /**
     * Returns the same object as the public listener field, or null when none has been set.
     */
    public static DialogListener getListener(BaseDialog baseDialog) {
        return baseDialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A field stays null when the current layout lacks that id; rerunning this after a new
     * setContentView points the fields at the fresh views.
     */
    private void initViews() {
        onlyTitleView = findViewById(R.id.onlytitle);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        okLayout = findViewById(R.id.rl_ok);
        cancelView = findViewById(R.id.dialog_cancel);
        okView = findViewById(R.id.dialog_ok);
        cancelLayout = findViewById(R.id.rl_cancel);
    }

    private void setClickListeners() {
        // 设置取消按钮点击事件
        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In both handlers dismissal comes before the listener call, so callbacks run
                    // after the dialog has been asked to close.
                    dismiss();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }

        // 设置确认按钮点击事件
        if (okLayout != null) {
            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        }
    }


    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOkText(String okText) {
        okView.setText(okText);
    }
    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        setupWindow();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    private void setupWindow() {
        // Inflates a fresh view tree on every pass, discarding any text or visibility set on the
        // previous views.
        setContentView(layoutId);

        // 去除Dialog默认的背景
        getWindow().getDecorView().setBackground(null);
        WindowManager.LayoutParams params = getWindow().getAttributes();

        //调节灰色背景透明度[0-1]
        params.dimAmount = 0.7f;
        // With FLAG_DIM_BEHIND added next, 0.7 dims what lies behind the dialog on a scale from 0
        // (no dimming) to 1 (fully dark).
        getWindow().setAttributes(params);
        //背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 消除dialog 窗口默认的padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // 始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 窗口动画，XML文件见style
        if (animationEnabled) { getWindow().setWindowAnimations(R.style.anim_scale); }


        // 初始化找布局
        initViews();
        // Must follow initViews, because it binds listeners to the layouts that initViews has just
        // looked up.
        setClickListeners();

    }

    /**
     * GONE removes the cancel area from the layout instead of leaving a gap; nothing happens when
     * the layout has no rl_cancel.
     */
    public void setCancelVisible(boolean x) {
        if (cancelLayout != null) {
            cancelLayout.setVisibility(x ? View.VISIBLE : View.GONE);
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        setupWindow();
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface DialogListener{
      void onConfirm();
      void cancel();
    }
}
