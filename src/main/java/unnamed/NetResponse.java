/*
 * Result of one network request: either a parsed result with its raw response, or a NetworkError.
 * isSuccess depends only on which constructor ran. errorCode is taken from the raw response on
 * success, or from the error's response or status code on failure. Headers, extras and timing
 * values can be read or set afterwards, and the setters return this so calls can be chained.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

public class NetResponse<T> {
    ///////////////////////////////////////////////////////////////////////////
    // 自定义的一些参数
    ///////////////////////////////////////////////////////////////////////////
    public long errorCode = 0;
    // attachment
    public Map<String, Object> extras;
    public boolean cancelled = false;
    public long delayMs = 0;
    public long timeoutMs = 0;

    public static <T> NetResponse<T> success(T result, com.bytedance.sdk.adnet.face.a_2.a_3 networkResponse) {
        return new NetResponse<T>(result, networkResponse);
    }

    public static <T> NetResponse<T> failure(NetworkError errorResult) {
        return new NetResponse<T>(errorResult);
    }

    /**
     * 返回结果
     */
    public final T result;
    public final com.bytedance.sdk.adnet.face.a_2.a_3 networkResponse;

    /**
     * 错误
     */
    public final NetworkError error;

    /**
     * 成功回调响应的构造函数。
     *
     * @param result 解析的结果
     */
    public NetResponse(T result, com.bytedance.sdk.adnet.face.a_2.a_3 networkResponse) {
        this.result = result;
        this.networkResponse = networkResponse;
        this.error = null;

        if (this.networkResponse != null) {
            // errorCode is copied from networkResponse.a only when a raw response was given;
            // otherwise it stays 0.
            this.errorCode = networkResponse.a;
        }
    }

    /**
     * 错误响应的构造函数
     */
    public NetResponse(NetworkError errorResult) {
        this.result = null;
        this.networkResponse = null;
        this.error = errorResult;

        // The field initializer has already set errorCode to 0 before this body runs, so the test
        // only depends on error being non-null. The code from error.networkResponse takes
        // precedence over getStatusCode.
        if (errorCode == 0 && error != null) {
            if (error.networkResponse != null) {
                errorCode = error.networkResponse.code;
            } else {
                errorCode = error.getStatusCode();
            }
            com.bytedance.sdk.adnet.d.d.b("Response", "Response error code = " + errorCode);
        }
    }

    public boolean isSuccess() {
        // A success built with a null result still counts as success.
        return error == null;
    }

    @Nullable
    public Object getExtra(String key) {
        // An empty key or a missing extras map gives null, the same as an absent key.
        if (!TextUtils.isEmpty(key) && extras != null) {
            return extras.get(key);
        }
        return null;
    }

    public NetResponse setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;

        return this;
    }

    public NetResponse setDelayMs(long delayMs) {
        this.delayMs = delayMs;

        return this;
    }

    public String getHeader(String name, @Nullable String defValue) {
        // defValue is returned when there is no response, no header map, or no entry for name.
        if (networkResponse != null && networkResponse.h != null) {
            String rawValue = networkResponse.h.get(name);
            return rawValue == null ? defValue : rawValue;
        }

        return defValue;
    }


    public interface Listener<T> {
        public void onSuccess(NetResponse<T> response);

        public void onFailure(NetResponse<T> response);
    }
}
