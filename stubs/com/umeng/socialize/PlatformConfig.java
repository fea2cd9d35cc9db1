// Stand-in for Umeng share's PlatformConfig: keeps the third-party platform keys.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    /**
     * Only ids are kept; the secrets and the redirect URL are dropped.
     */
    static final Map<SHARE_MEDIA, String> appIds = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        appIds.put(SHARE_MEDIA.WEIXIN, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        appIds.put(SHARE_MEDIA.SINA, appKey);
    }

    public static void setQQZone(String appId, String appKey) {
        appIds.put(SHARE_MEDIA.QQ, appId);
    }
}
