// Stand-in for NetEase NIM's SessionTypeEnum: kinds of chat session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only P2P and Team here; NIM's enum has further session kinds such as ChatRoom.
     */
    P2P, Team
}
