// Stand-in for Umeng analytics' MobclickAgent: events are logged locally, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    /**
     * The mode is stored but changes nothing here.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        Log.d("MobclickAgent", eventId + " " + properties);
    }
}
