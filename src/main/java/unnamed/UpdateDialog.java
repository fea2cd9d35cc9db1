/*
 * Upgrade prompt dialog whose constructor inflates the given layout; for a required upgrade it
 * also makes the dialog uncancelable and hides its cancel button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanvaria.udiao685216.R;

/**
 * The upgrade prompt: shows the given layout (its message in tv_msg, the buttons the version
 * checker wires up by id). A required upgrade hides the cancel button and cannot be dismissed.
 */
public class UpdateDialog extends Dialog {

    public boolean isMust;

    public UpdateDialog(Context context, int themeResId, int layoutResId, boolean isMust) {
        super(context, themeResId);
        this.isMust = isMust;
        setContentView(layoutResId);
        // A back press can dismiss only an optional upgrade; touching outside never does.
        setCancelable(!isMust);
        setCanceledOnTouchOutside(false);
        View cancel = findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (cancel != null) {
            cancel.setVisibility(isMust ? View.GONE : View.VISIBLE);
        }
    }
}
