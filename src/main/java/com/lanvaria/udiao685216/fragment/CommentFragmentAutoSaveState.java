/*
 * Copies CommentFragment's four argument fields into a Bundle and back, using keys that differ
 * from the fragment's argument keys.
 */
package com.lanvaria.udiao685216.fragment;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.VideoDetailModule;

public class CommentFragmentAutoSaveState {

    /**
     * Reads the keys that saveState writes; any missing key leaves position at 0 and the other
     * fields null.
     */
    public static void restoreState(CommentFragment target, Bundle state) {
        target.position = state.getInt("mPosition");
        target.videoId = state.getString("mVideoId");
        target.videoType = state.getString("mVideoType");
        target.videoDetail = (VideoDetailModule.DataBean) state.getSerializable("mVideoData");
    }

    public static void saveState(CommentFragment target, Bundle state) {
        state.putInt("mPosition", target.position);
        state.putString("mVideoId", target.videoId);
        state.putString("mVideoType", target.videoType);
        state.putSerializable("mVideoData", target.videoDetail);
    }

}
