// Stand-in for NetEase NIM's SDKOptions: IM settings (kept only; there is no IM service here).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public boolean preloadAttach;
    public boolean reducedIM;
    public UserInfoProvider userInfoProvider;
}
