/*
 * Shows a dimmed, bottom-docked dialog with one text field and a send button for writing a
 * comment. onCreateDialog builds the window, blocks surrogate characters in the field and tints
 * the send button by whether there is text. On send it passes non-blank text to the
 * CommentListener, clears the field and dismisses. Dismissal hides the soft keyboard after 200 ms.
 * hint is read once when the dialog is built, while the listener is read at send time and is
 * dropped in onDestroyView, onDestroy and onDetach.
 */
package com.lanvaria.udiao685216.widget.living;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.log.LogUtil;

public class KeyMapDailog extends DialogFragment {
    /**
     * The same Dialog that onCreateDialog returns; the send handler dismisses through it.
     */
    public Dialog dialog;
    public EditText input;

    /**
     * Read at send time; once it is cleared, a send only clears the field and dismisses.
     */
    public CommentListener listener;

    public int maxLength = 300;

    public String hint;

    public String defaultText = null;


    public ProgressDialog progressDialog;

    /**
     * 清理文本框得内容
     */
    public void clearInput() {
        // Does nothing before onCreateDialog has set input.
        if (input != null) {
            input.setText("");
        }
    }

    public void cancelProgress() {
        progressDialog.cancel();
    }

    /**
     * Runs from the delayed dismiss callback. A missing activity or no focused view raises
     * NullPointerException, which is swallowed, so the keyboard is simply left alone.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException npe) {
        }
    }


    /**
     * Values set here live only on this instance. A fragment the system recreates comes back
     * through the no-argument constructor without them, and setHintAndCallback can supply them
     * again.
     */
    @SuppressLint("ValidFragment")
    public KeyMapDailog(String hint, CommentListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    public KeyMapDailog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        View view = View.inflate(getActivity(), R.layout.dialog_comment_layout, null);//加载弹出框样式
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//点击外部是否关闭弹出框

        Window window = dialog.getWindow();//设置位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;//透明度
        wl.dimAmount = 0.5f;//背景透明度0-1之间

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // 背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        input = (EditText) view.findViewById(R.id.dialog_comment_content);
        input.setHint(hint);
        final TextView sendView = (TextView) view.findViewById(R.id.dialog_comment_send);

        // Rejects the whole insertion if any character in it is a surrogate. For example, one
        // typed emoji arrives as a two-char surrogate pair, and a paste of two letters plus one
        // emoji is dropped entirely. Returning null accepts the text unchanged.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                        ToastUtils.show("不支持输入表情");
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces any filters set by the layout, so this is the only filter on the
        // field.
        input.setFilters(new InputFilter[]{emojiFilter});

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a space, switches the send button to its can-send
                // background; the send click applies the stricter blank check.
                if (s.length() > 0) {
                    sendView.setBackgroundResource(R.drawable.corners_review_cansend);
                } else {
                    sendView.setBackgroundResource(R.drawable.corners_review_send);
                }
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input, e.g. three spaces, trims to length 0 and is refused;
                // accepted text is sent untrimmed.
                if (KeyMapDailog.this.input.getText() == null ||
                        TextUtils.isEmpty(KeyMapDailog.this.input.getText().toString()) ||
                        KeyMapDailog.this.input.getText().toString().trim().length() <= 0) {
                    ToastUtils.show("输入内容为空");
                    return;
                }

                if (listener != null) {
                    listener.onSend(KeyMapDailog.this.input.getText().toString());
                }
                if (KeyMapDailog.this.input != null) {
                    KeyMapDailog.this.input.setText("");
                }
                dialog.dismiss();
            }
        });

        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();

        // Handler() binds to the looper of the thread running onCreateDialog, the main thread, so
        // the delayed hide runs there.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            InputMethodManager inputMethodManager;

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 200 ms after dismissal, through hideKeyboard's null-tolerant
                // path.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard();
                    }
                }, 200);
            }
        });

        return dialog;

    }

    /**
     * The listener is also cleared in onDestroyView and onDetach, so no callback outlives the
     * fragment's view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void initialize() {
    }

    /**
     * super.show throws IllegalStateException once the fragment manager has saved its state; that
     * case is logged under "do_comment" and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            LogUtil.log("do_comment", e.toString());
        }
    }

    /**
     * The hint only takes effect if set before onCreateDialog; the listener can be swapped at any
     * time before send.
     */
    public void setHintAndCallback(String hint, CommentListener listener) {
        this.hint = hint;
        this.listener = listener;
    }

    public interface CommentListener {
        void onSend(String content);
    }

}
