/*
 * Stand-in for OkGo's AbsCallback (com.lzy.net:okgo, not served): a Callback whose error handler only logs.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
