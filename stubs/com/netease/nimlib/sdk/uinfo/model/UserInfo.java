// Stand-in for NetEase NIM's UserInfo: one IM user.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
}
