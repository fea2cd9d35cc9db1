/*
 * Writes ad events to the debug log under the AdReporter tag. Both methods build a single log line
 * and leave the context unused.
 */
package com.mirinor.ad_lib.report;

import android.content.Context;
import android.util.Log;

/** Records ad events (request results, exposures, clicks, rewards) of the ad loaders in the log. */
public class AdReporter {
    private static final String TAG = "AdReporter";

    /** One ad event: position, channel (sdk id), ad id, error ("" when none), call type and timing info. */
    public static void report(Context context, String positionId, int channel, String adId, String error, String callType, String info) {
        // error is empty for successful events, so a line reads like "p1 channel=1 ad= error=
        // call=c1 draw_1350".
        Log.d(TAG, positionId + " channel=" + channel + " ad=" + adId + " error=" + error + " call=" + callType + " " + info);
    }

    /** A reward was granted to userId after a reward video; onlineApi is the app's reward callback address. */
    public static void reportReward(Context context, String onlineApi, String userId) {
        Log.d(TAG, "reward user=" + userId + " api=" + onlineApi);
    }
}
