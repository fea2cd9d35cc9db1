/*
 * The contract of a camera source. initialize binds it to a CapturerObserver and a preview
 * SurfaceView, and startCapture takes the wanted size and frame rate. Frames and start/stop
 * results go to the observer, while errors, freezes, opening, first frame and closing go to the
 * CameraEventsHandler. switchCamera reports its result later through a CameraSwitchHandler, and
 * setFocusArea through the AreaFocusCallback. The focus, zoom, exposure and flash calls adjust the
 * running camera.
 */
package com.netease.vcloud.video.capture;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.SurfaceView;

/**
 * A camera that delivers preview frames to a CapturerObserver (Camera1Capturer is the one
 * implementation), with its events reported through CameraEventsHandler.
 */
public interface CameraVideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(int cameraId);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Told the focused area after a setFocusArea; null when focusing failed. */
    interface AreaFocusCallback {
        void FocusArea(Rect rect);
    }

    void initialize(Context applicationContext, CapturerObserver capturerObserver, SurfaceView renderView);

    void startCapture(int width, int height, int framerate);

    /**
     * Callers must handle the interrupt; MediaRecord logs it and continues.
     */
    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    void onConfigurationChanged();

    SurfaceTexture getCameraTexture();

    void setCallbackBufferNum(int num);

    void setSupportedSizeRatio(boolean onOff);

    void setFocus();

    void setAutoFocus(boolean autoFocus);

    void setFocusArea(float x, float y, int diameter);

    void setFocusAreaCallback(AreaFocusCallback areaFocusCallback);

    int getMaxZoom();

    void setZoom(int value);

    int getCurrentZoom();

    int getMaxExposureCompensation();

    int getMinExposureCompensation();

    void setExposureCompensation(int value);

    int getExposureCompensation();

    /**
     * Returns a status code rather than a boolean; MediaRecord treats 2 as "no flash on this
     * camera".
     */
    int setFlash(boolean flashOn);
}
