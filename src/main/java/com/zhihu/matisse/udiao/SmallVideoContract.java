/*
 * Groups the callback a camera screen implements and the abstract controller it calls, so the two
 * sides meet through these types.
 */
package com.zhihu.matisse.udiao;

import android.hardware.Camera;

/** The app camera's controller (VideoRecordController) and what it tells its screen. */
public interface SmallVideoContract {

    /** The screen's side: the raw camera is previewing and ready for a picture. */
    interface VideoCallback2 {
        void onCameraReady();

        /**
         * Gives the opened Camera together with its rotation and the chosen picture size.
         */
        void onCameraOpened(Camera camera, int rotation, Camera.Size pictureSize);
    }

    /**
     * Photo mode drives the raw camera on the preview surface (bindSurface, openCamera,
     * stopCamera); video mode hands the camera to the recorder (initRecord, startPreview,
     * startRecording, stopRecording).
     */
    abstract class SmallVideoControllerBase {
        /**
         * Set by the screen; the controller reports camera readiness and the opened camera through
         * it.
         */
        public VideoCallback2 callback;

        public abstract void initRecord();

        public abstract void startPreview();

        public abstract void stopVideoPreview();

        public abstract void startRecording(String path);

        public abstract void stopRecording();

        public abstract void toggleFlash();

        public abstract void switchCamera();

        public abstract void destroy();

        public abstract void bindSurface();

        public abstract void pauseCamera();

        public abstract void stopCamera();

        public abstract void openCamera();
    }
}
