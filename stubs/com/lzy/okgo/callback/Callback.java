/*
 * Stand-in for OkGo's Callback (com.lzy.net:okgo, not served): converts the OkHttp response (on the
 * network thread) and receives the result on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
