/*
 * The single place a capturer is built. Callers depend only on CameraVideoCapturer, and the
 * facing, event handler and textureFrameCapture flag are passed unchanged to Camera1Capturer.
 */
package com.netease.vcloud.video.capture;

import com.netease.vcloud.video.capture.impl.Camera1Capturer;

/** Creates the camera capturer: the Camera1 one is the only kind there is. */
public final class VideoCapturerFactory {

    private VideoCapturerFactory() {
    }

    public static CameraVideoCapturer createCameraCapturer(boolean frontFacing,
                                                           CameraVideoCapturer.CameraEventsHandler eventsHandler,
                                                           boolean textureFrameCapture) {
        return new Camera1Capturer(frontFacing, eventsHandler, textureFrameCapture);
    }
}
