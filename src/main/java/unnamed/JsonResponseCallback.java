/*
 * Turns an OkHttp response into calls on a RequestCallback on the Android main thread. Network
 * failures and response bodies are both posted through one main-looper Handler, so callback
 * methods never run on OkHttp's worker thread. A body is parsed as JSON, checked for a re-login
 * message or a success marker, and then either passed on as a JSONObject or converted to the
 * target class from the DisposeDataHandle. When the callback also implements CookieCallback, the
 * Set-Cookie values from the headers are delivered after the body has been handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lanvaria.udiao685216.okhttp.ResponseEntityToModule;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JsonResponseCallback implements Callback {

    public RequestCallback callback;
    public Class<?> dataClass;
    public final String codeKey = "code";
    public final String successKey = "success";
    public final int successCode = 0;
    public final String msgKey = "msg";
    public final String emptyString = "";
    public final String cookieHeader = "Set-Cookie";
    /**
     * Negative error codes used when the server sent no usable code of its own.
     */
    public final int errorNetwork = -1;
    public final int errorEmpty = -2;
    public final int errorParse = -3;
    public Handler mainHandler;

    public JsonResponseCallback(DisposeDataHandle handle) {
        callback = handle.callback;
        dataClass = handle.targetClass;
        mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void onFailure( Call call, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The null check runs at post time on the main thread, not when the failure
                // arrives.
                if (callback != null) callback.onError(new ApiError(errorNetwork, e));
            }
        });
    }

    @Override
    public void onResponse( Call call,  Response response) throws IOException {
        // The body and headers are read here on the calling thread before posting, so the Runnable
        // only captures plain values.
        final String body = response.body().string();
        final ArrayList<String> cookies = parseCookies(response.headers());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchResponse(body);
                // Cookies are delivered after dispatchResponse, so a CookieCallback sees its
                // success or error call first.
                if (callback != null && callback instanceof CookieCallback) {
                    ((CookieCallback) callback).onCookies(cookies);
                }
            }
        });
    }

    /**
     * Header names are matched without regard to case, and each Set-Cookie line becomes one entry;
     * with no such header the list is empty.
     */
    private ArrayList<String> parseCookies(Headers headers) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            if (headers.name(i).equalsIgnoreCase(cookieHeader)) {
                result.add(headers.value(i));
            }
        }
        return result;
    }

    private void dispatchResponse(Object body) {
        if (callback == null) {
            return;//为空则不处理任何回调
        }
        // An empty or whitespace-only body is reported with the network error code, -1, not the
        // parse code.
        if (body == null || emptyString.equals(body.toString().trim())) {
            callback.onError(new ApiError(errorNetwork, emptyString));
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(decodeEntities(body.toString()));
                // A message containing the re-login phrase posts event 69 on the EventBus instead
                // of calling the callback at all.
                if (jsonObject.has("message") && jsonObject.getString("message").contains("重新登录")) {
                    EventBus.getDefault().post(new EventMessage(69, jsonObject.getString("message")));
                } else if ((jsonObject.has("status") && jsonObject.optInt("status", errorParse) == successCode)
                        || jsonObject.has(codeKey) && jsonObject.optInt(codeKey, errorParse) == successCode
                        || jsonObject.has("success") && jsonObject.optBoolean("success")) {
                    //看看是否需要转换
                    if (dataClass == null) {
                        // With no target class the parsed JSONObject itself is the result.
                        callback.onSuccess(jsonObject);
                    } else {
                        Object data = ResponseEntityToModule.toObject(jsonObject, dataClass);
                        // A conversion that yields null is reported as errorEmpty (-2).
                        if (data != null) callback.onSuccess(data);
                        else callback.onError(new ApiError(errorEmpty, emptyString));
                    }
                } else {
                    // Any of three markers counts as success: status 0, code 0 or success true; a
                    // non-numeric status or code reads as -3 and fails. For example
                    // {"code":5,"msg":"x"} gives ApiError(5, "x"), and {"msg":"x"} with no code
                    // gives ApiError(-3, "x").
                    callback.onError(new ApiError(jsonObject.has(codeKey) ? jsonObject.optInt(codeKey, errorParse) : errorParse, jsonObject.has(msgKey) ? jsonObject.get(msgKey) : emptyString));
                }
            } catch (Exception e) {
                // When the JSON had parsed and no class is set, the exception is only printed and
                // no callback runs.
                if (dataClass == null && jsonObject != null) {
                    e.printStackTrace();
                } else if (dataClass == null) {
                    // A body that is not JSON is handed back as the raw string when no target
                    // class is set.
                    callback.onSuccess(body.toString());
                } else {
                    callback.onError(new ApiError(errorParse, emptyString));
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops a leading BOM, which would otherwise sit before the opening brace, then rewrites the
     * {@code &amp;}, {@code &gt;} and {@code &lt;} entities.
     */
    private String decodeEntities(String text) {
        //去掉bom格式
        if (text != null && text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        if (text != null && text.contains("&amp;")) {
            text = text.replaceAll("&amp;", "&");
        }
        if (text != null && text.contains("&gt;")) {
            text = text.replaceAll("&gt;", ">");
        }
        if (text != null && text.contains("&lt;")) {
            text = text.replaceAll("&lt;", "<");
        }
        return text;
    }
}
