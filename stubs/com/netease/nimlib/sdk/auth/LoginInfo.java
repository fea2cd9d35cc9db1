// Stand-in for NetEase NIM's LoginInfo: an IM account, token and app key.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;
    private final String appKey;

    /**
     * Keeps the three values without getters in this stub, unlike NIM's LoginInfo, which returns
     * them from getAccount, getToken and getAppKey.
     */
    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }
}
