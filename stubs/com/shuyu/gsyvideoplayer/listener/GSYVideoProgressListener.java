/*
 * Stand-in for GSYVideoPlayer's GSYVideoProgressListener (com.shuyu:gsyVideoPlayer, not served): playback
 * progress while playing (percentages, then position and duration in ms).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
