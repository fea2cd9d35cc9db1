// Stand-in for NetEase NIM's UserInfoProvider: the app's source of user names and avatars for IM.
package com.netease.nimlib.sdk.uinfo;

import android.graphics.Bitmap;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
    String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType);
    Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId);
}
