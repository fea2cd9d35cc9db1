// Stand-in for the NetEase short-video SDK's app key verification (a licence check against the
// vendor's server). Like every licence server here it refuses: verify() answers false, so the
// engine stays unverified and its calls return "not verified".
package com.netease.transcoding;

import android.content.Context;
import android.util.Log;

public final class Verifier {

    public static final class Holder {
        public static final Verifier INSTANCE = new Verifier();
    }

    public volatile boolean verified = false;
    public Context context;

    public void init(Context context) {
        this.context = context;
    }

    public boolean verify(String appKey) {
        Log.w("Verifier", "app key not accepted by the licence service");
        verified = false;
        return false;
    }
}
