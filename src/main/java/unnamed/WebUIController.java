/*
 * AgentWeb UI controller that keeps the base class's behaviour, except that page messages appear
 * as the app's toasts.
 */
package unnamed;

import android.app.Activity;

import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWebUIControllerImplBase;

/**
 * The app's web-page UI for AgentWeb: the default error page and JS dialogs, with page messages
 * shown as the app's own toasts.
 */
public class WebUIController extends AgentWebUIControllerImplBase {

    public WebUIController(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowMessage(String message, String intent) {
        // A null message shows nothing.
        if (message != null) {
            ToastUtils.show(message);
        }
    }
}
