/*
 * Bridges OkHttp's background callbacks to a RequestCallback on the main thread. Network failures
 * become ApiError(-1, exception). Non-2xx replies become ApiError(status, body). Successful
 * replies pass as text when no target class is set; otherwise they are parsed into that class. A
 * failed parse becomes ApiError(-2, body). Callback and class are taken from the handle once, at
 * construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lanvaria.udiao685216.okhttp.ResponseEntityToModule;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands a reply over as it is, with no envelope check: the bean made from the JSON body when a class
 * is given, else the body text. An HTTP error status or a network failure goes to onError. Runs the
 * callback on the main looper.
 */
public class ResponseCallback implements Callback {

    public final RequestCallback callback;
    public final Class<?> dataClass;
    /**
     * Every result is posted through this handler, so callbacks always run on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ResponseCallback(DisposeDataHandle handle) {
        callback = handle.callback;
        dataClass = handle.targetClass;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        mainHandler.post(() -> {
            // A null callback drops the failure without reporting it.
            if (callback != null) callback.onError(new ApiError(-1, e));
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final int status = response.code();
        final boolean ok = response.isSuccessful();
        // The body is read on OkHttp's thread before posting, so no network read runs on the main
        // thread; a missing body becomes an empty string.
        final String body = response.body() == null ? "" : response.body().string();
        mainHandler.post(() -> {
            if (callback == null) {
                // With no callback the reply is read and discarded.
                return;
            }
            if (!ok) {
                // For example, a 404 arrives as ApiError(404, body) with the raw reply text.
                callback.onError(new ApiError(status, body));
            } else if (dataClass == null) {
                callback.onSuccess(body);
            } else {
                // A parse that yields null is treated as a failure with code -2, not as an empty
                // success.
                Object data = ResponseEntityToModule.fromJson(body, dataClass);
                if (data != null) callback.onSuccess(data);
                else callback.onError(new ApiError(-2, body));
            }
        });
    }
}
