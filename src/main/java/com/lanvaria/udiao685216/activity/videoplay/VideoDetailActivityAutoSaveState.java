/*
 * Copies four VideoDetailActivity fields into a Bundle and back so they outlive recreation; both
 * methods must use identical keys, and autoExpand travels under "hasNextPage".
 */
package com.lanvaria.udiao685216.activity.videoplay;

import android.os.Bundle;

public class VideoDetailActivityAutoSaveState {
    public static void restoreState(VideoDetailActivity target, Bundle state) {
        // A missing key yields null for strings and false for booleans.
        target.videoId = state.getString("mVideoId");
        target.videoType = state.getString("videoType");
        target.autoExpand = state.getBoolean("hasNextPage");
        target.expanded = state.getBoolean("mExpanded");
    }

    public static void saveState(VideoDetailActivity target, Bundle state) {
        state.putString("mVideoId", target.videoId);
        state.putString("videoType", target.videoType);
        state.putBoolean("hasNextPage", target.autoExpand);
        state.putBoolean("mExpanded", target.expanded);
    }
}
