/*
 * A per-frame hook that turns one raw camera buffer into the GL texture id used for display and
 * recording.
 */
package com.netease.transcoding.record;

/**
 * Processes each camera frame (a byte buffer of the given format) and returns the texture to show
 * and record.
 */
public interface VideoCallback {
    int onVideoCapture(byte[] data, int format, int width, int height, int orientation);
}
