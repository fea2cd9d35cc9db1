// Stand-in for the NetEase NOS upload SDK's CallRet: outcome of an upload (HTTP code and the server's reply: the file's address).
package com.netease.cloud.nos.android.core;

public class CallRet {
    private final int httpCode;
    private final String callbackRetMsg;

    public CallRet(int httpCode, String callbackRetMsg) {
        this.httpCode = httpCode;
        this.callbackRetMsg = callbackRetMsg;
    }

    public int getHttpCode() { return httpCode; }

    /** On success the uploaded file's address, otherwise what went wrong. */
    public String getCallbackRetMsg() { return callbackRetMsg; }
}
