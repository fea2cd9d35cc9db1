// Stand-in for the Sobot customer-service SDK's ZCSobotApi: no chat service here, a chat request is only recorded.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    private static String appKey;
    /** The last chat asked for, or null. */
    public static Information lastChat;

    /**
     * The partnerId argument is ignored here.
     */
    public static void initSobotSDK(Context context, String key, String partnerId) {
        appKey = key;
    }

    public static void openZCChat(Context context, Information info) {
        lastChat = info;
        Log.d("ZCSobotApi", "no customer-service chat here");
    }
}
