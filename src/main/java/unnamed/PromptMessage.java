/*
 * Carries a message with an optional title and a display type, and show() dispatches it to a
 * toast, a dialog or nothing.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PromptMessage {

  public static final int TYPE_TOAST = 0;
  public static final int TYPE_DIALOG = 1;
  public static final int TYPE_SILENT = 2;

  @Retention(RetentionPolicy.SOURCE)
  public @interface MessageType {
  }

  public int type;
  public String title;
  public String message;

  /**
   * Constructors without a type default to TYPE_TOAST; title stays null unless given.
   */
  public PromptMessage(String message) {
    this.type = TYPE_TOAST;
    this.message = message;
  }

  public PromptMessage(String title, String message) {
    this.type = TYPE_TOAST;
    this.title = title;
    this.message = message;
  }

  public PromptMessage(@MessageType int type, String message) {
    this.type = type;
    this.message = message;
  }

  public PromptMessage(@MessageType int type, String title, String message) {
    this.type = type;
    this.title = title;
    this.message = message;
  }

  public static void show(Context context, PromptMessage message) {
    // A null message is ignored, so a result that carries no prompt can be passed without a check.
    if (message == null) {
      return;
    }
    switch (message.type) {
      case TYPE_DIALOG:
        // The dialog path needs context to be a FragmentActivity; any other Context fails the
        // cast.
        IncapableDialog.newInstance(message.title, message.message)
            .show((((FragmentActivity) context)).getSupportFragmentManager(),
                IncapableDialog.class.getName());
        break;
      case TYPE_SILENT:
        break;
      case TYPE_TOAST:
      // Unknown type values fall through to a toast that shows only the message, dropping the
      // title.
      default:
        ToastUtils.show(message.message);
    }
  }

}
