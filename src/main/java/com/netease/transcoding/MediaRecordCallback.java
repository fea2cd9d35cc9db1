/*
 * Five camera events, one method each, with a captured snapshot delivered as a Bitmap.
 */
package com.netease.transcoding;

import android.graphics.Bitmap;

/** What VideoManager reports about its camera to the recorder (MediaRecordImpl). */
public interface MediaRecordCallback {
    void onCameraOpened();

    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraNotSupportFlash();

    void onCameraError(String error);

    void onCameraCapture(Bitmap snapshot);
}
