/*
 * Receives what a capturer produces. A frame arrives either as an NV21 byte buffer with its
 * CaptureConfig or as a texture id with its SurfaceTexture, and both carry orientation, layout,
 * mirror flag and timestamp. onOutputFormatRequest carries a requested output size and rate.
 */
package com.netease.vcloud.video.capture;

import android.graphics.SurfaceTexture;

/** Receives what a CameraVideoCapturer captures: its start and stop, and each frame. */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onByteBufferFrameCaptured(int format, byte[] data, CaptureConfig captureConfig, int orientation,
                                   int layout, boolean mirror, long timestamp);

    void onTextureFrameCaptured(int texId, SurfaceTexture surfaceTexture, int width, int height, int orientation,
                                int layout, boolean mirror, long timestamp);

    void onOutputFormatRequest(int width, int height, int framerate);
}
