/*
 * Receives the texture id, timestamp and transform matrix of each frame.
 */
package com.netease.transcoding;

/** Gets each shown frame's texture, on the GL thread that drew it. */
public interface FrameListener {
    void onFrame(int textureId, long timestamp, float[] transformMatrix);
}
