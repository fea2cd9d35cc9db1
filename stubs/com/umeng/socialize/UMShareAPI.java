// Stand-in for Umeng share's UMShareAPI: a platform login starts and then fails, as the platform app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Umeng's action code for fetching the user's profile. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                new Throwable(platform + " is not installed")));
    }

    /**
     * Empty here, while Umeng's UMShareAPI passes the platform app's result on to its callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void release() { }
}
