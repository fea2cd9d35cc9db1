/*
 * A message dialog under another name; the two-argument form leaves cancelable to MessageDialog's
 * default, while the three-argument form sets it.
 */
package unnamed;

import android.content.Context;

/**
 * The "please wait" dialog of the base activity: the message dialog, which swallows keys and may
 * be closed only by a touch outside while cancelable.
 */
public class LoadingDialog extends MessageDialog {

    public LoadingDialog(Context context, String message) {
        super(context, message);
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
    }
}
