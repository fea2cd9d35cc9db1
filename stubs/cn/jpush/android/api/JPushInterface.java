// Stand-in for JPush's JPushInterface: the push alias is recorded locally; there is no push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias set last, or null after deleteAlias. */
    public static String alias;

    public static void setAlias(Context context, int sequence, String newAlias) {
        // No JPushMessageReceiver alias callback follows, unlike JPush.
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
