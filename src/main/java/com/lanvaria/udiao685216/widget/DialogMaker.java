/*
 * Keeps one shared EasyProgressDialog and one shared system ProgressDialog in static fields and
 * shows, updates and dismisses them for callers. Every EasyProgressDialog show method funnels into
 * showProgressDialog. It reuses the current dialog while the context stays the same and replaces
 * it when the context changes. The update and dismiss methods for it act only while that dialog is
 * showing.
 */
package com.lanvaria.udiao685216.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanvaria.udiao685216.utils.log.LogUtil;

/**
 * 兼容会刷新的加载进度 和 不会刷新的普通加载进度
 */
public class DialogMaker {
    /**
     * The shared dialog. It is set to null only after a dismiss that succeeds while it is showing;
     * otherwise it is kept for reuse.
     */
    public static EasyProgressDialog easyDialog;
    public static ProgressDialog systemDialog;
    private static Context systemDialogContext;
    /**
     * 显示会刷新的加载进度
     *
     * @param context context
     * @param message 文字
     */
    public static EasyProgressDialog showProgress(Context context, String message) {
        return showProgressDialog(context, null, message, true, null);
    }

    /**
     * 判断是否正在加载
     *
     * @return boolean
     */
    public static boolean isProgressShowing() {
        // Local copy so the null check and isShowing read the same reference.
        Dialog dialog = easyDialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * 取消加载进度显示
     */
    public static void dismissProgress() {
        Dialog dialog = easyDialog;
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            try {
                // If dismiss throws, the exception is ignored and the reference stays set.
                easyDialog.dismiss();
                easyDialog = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 修改加载进度文字
     */
    public static void setProgressMessage(String message) {
        // Only stores the text. EasyProgressDialog.setMessage doesn't refresh its view, so a
        // showing dialog keeps its old text. Empty or null text is ignored.
        Dialog dialog = easyDialog;
        if (dialog != null && dialog.isShowing()) {
            if (!TextUtils.isEmpty(message))
                easyDialog.setMessage(message);
        }
    }

    /**
     * Unlike setProgressMessage, this also changes the text on screen; empty or null text is
     * ignored.
     */
    public static void updateProgressMessage(String message) {
        Dialog dialog = easyDialog;
        if (dialog != null && dialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                easyDialog.updateMessage(message);
            }
        }
    }

    public static void showSystemProgress(Context context, String message) {
        // Created with the given context and reused while the context stays the same.
        if (systemDialog == null || systemDialogContext != context) {
            systemDialog = new ProgressDialog(context);
            systemDialogContext = context;
            systemDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        systemDialog.setMessage(message);
        // Always cancelable, whatever was set on an earlier call.
        systemDialog.setCancelable(true);
        systemDialog.show();
    }

    public static void dismissSystemProgress() {
        // Only hides the dialog; the instance stays for reuse with the same context.
        if (systemDialog != null && systemDialog.isShowing()) {
            systemDialog.dismiss();
        }
    }

    /**
     * 显示加载进度，参数可以设置
     *
     * @param context    context
     * @param message    文字
     * @param cancelable 可否取消
     * @return EasyProgressDialog对象
     */
    public static EasyProgressDialog showProgressCancelable(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, null, message, cancelable, null);
    }

    /**
     * 显示加载进度，参数可以设置
     *
     * @param context  context
     * @param message  文字
     * @param listener 取消监听
     * @return EasyProgressDialog对象
     */
    public static EasyProgressDialog showProgressWithListener(Context context, String message, DialogInterface.OnCancelListener listener) {
        return showProgressDialog(context, null, message, true, listener);
    }

    /**
     * 显示加载进度，所有参数可以设置
     */
    @Deprecated
    public static EasyProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // A reused dialog keeps its earlier message. The message argument applies only when a new
        // dialog is built here.
        if (easyDialog == null) {
            easyDialog = new EasyProgressDialog(context, message);
        } else if (easyDialog.getContext() != context) {
            LogUtil.e("dialog", "there is a leaked window here,orign context: " + easyDialog.getContext() + " now: " + context);
            dismissProgress();
            easyDialog = new EasyProgressDialog(context, message);
        }
        easyDialog.setCancelable(cancelable);
        // Touches outside never cancel it. When cancelable, cancelling with the back key calls the
        // listener.
        easyDialog.setCanceledOnTouchOutside(false);
        easyDialog.setOnCancelListener(listener);
        easyDialog.show();
        return easyDialog;
    }
}
