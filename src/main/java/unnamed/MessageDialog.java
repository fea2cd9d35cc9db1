/*
 * Dialog that shows an optional message in a custom layout at 90% window opacity and consumes
 * every key press. The message is applied once in the constructor: a null or empty message hides
 * the text view. setMessage later sets the text and makes the view visible again. The cancelable
 * flag, true unless the three-argument constructor passes otherwise, drives both setCancelable and
 * cancelling on an outside touch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elreria.baselib.R;

/**
 * 显示提示文字的弹窗，拦截按键
 */
public class MessageDialog extends Dialog {

    /**
     * A boxed Boolean that is unboxed when passed to setCancelable; it is read only during
     * initView, so changing it afterwards has no effect.
     */
    public Boolean cancelable = true;

    public String message;

    public TextView messageView;

    public MessageDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        this.message = message;
        initView();
    }

    public MessageDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.CustomDialog);
        this.message = message;
        this.cancelable = cancelable;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_view);

        messageView = (TextView) findViewById(R.id.tvcontent);
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.9f;
        getWindow().setAttributes(params);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
        this.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks every key-down as handled, which is how the dialog intercepts key
        // presses.
        return true;
    }
}
