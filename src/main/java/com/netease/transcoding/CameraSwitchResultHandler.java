/*
 * Reports how a camera switch ended for one VideoManager. After a successful switch, the manager's
 * listener is told the new facing, the manager's frame-skip counter is reset and the result is
 * logged.
 */
package com.netease.transcoding;

import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.capture.CameraVideoCapturer;

/**
 * Handles camera switch results. A successful switch makes the frame paths discard their next 4
 * frames.
 */
public final class CameraSwitchResultHandler implements CameraVideoCapturer.CameraSwitchHandler {
    public final VideoManager manager;

    public CameraSwitchResultHandler(VideoManager videoManager) {
        manager = videoManager;
    }

    @Override
    public final void onCameraSwitchDone(boolean isFrontCamera) {
        // The listener may be null, and then nothing is forwarded. The skip counter is still set
        // afterwards, so frames dropped after a switch do not depend on anyone listening.
        MediaRecordCallback recordCallback = manager.listener;
        if (recordCallback != null) {
            recordCallback.onCameraSwitchDone(isFrontCamera);
        }
        manager.skipFrames = 4;
        LogUtil.instance().i(manager.TAG, "switchCamera done isFrontCamera: " + isFrontCamera);
    }

    @Override
    public final void onCameraSwitchError(String err) {
        // Errors are only logged. The listener is not told, and skipFrames is left unchanged.
        LogUtil.instance().i(manager.TAG, "switchCamera error: " + err);
    }
}
