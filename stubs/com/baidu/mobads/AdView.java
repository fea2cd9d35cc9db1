// Stand-in for Baidu Mobads' banner AdView: an empty view whose automatic load answers onAdFailed.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static String appSid;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        // A real banner starts loading when created; here the load finds no ad.
        post(() -> { if (listener != null) listener.onAdFailed("no ad"); });
    }

    /**
     * Only stored here, where the real call sets the app id used for ad requests.
     */
    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
