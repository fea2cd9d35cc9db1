/*
 * A JavaScript interface object. Its three annotated methods are callable from the page and arrive
 * off the main thread, so each posts its work to mainHandler; activities therefore start, and
 * toasts show, on the main looper. openUser and openUrl drop calls with a null or empty argument
 * before posting, while toast posts whatever it receives.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;

/**
 * The object an article or answer page reaches as window.udiao: it lets the page open a user's
 * home page or another page in the app, and show a short message. Calls arrive on the WebView's
 * thread and are passed to the main thread.
 */
public class WebBridge {

    public final AgentWeb agentWeb;
    public final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    @JavascriptInterface
    public void openUser(final String userid) {
        // Checked on the calling thread, so nothing is posted for empty input.
        if (context == null || userid == null || userid.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PersonActivity.start(context, userid);
            }
        });
    }

    @JavascriptInterface
    public void openUrl(final String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonAgentWebActivity.start(context, 2, url);
            }
        });
    }

    @JavascriptInterface
    public void toast(final String message) {
        // No null check here: the message reaches ToastUtils.show exactly as the page sent it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }
}
