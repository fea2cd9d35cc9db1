/*
 * Implements tap-to-focus for a Camera1 device. focusArea converts a screen tap into focus and
 * metering rectangles in the camera's -1000..1000 area space, switches to auto focus and starts a
 * focus run. The shared auto-focus callback reports the tapped screen rectangle, or null on
 * failure, to the registered AreaFocusCallback. It then returns the camera to continuous video
 * focus when the device supports it. setCamera must be called before focusArea does anything, and
 * destory clears every reference, after which focusArea returns immediately.
 */
package com.netease.vcloud.video.capture.impl;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.capture.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.List;

public class AreaFocus {

    public String TAG = "AreaFocus";
    public Camera mCamera;
    public Context mContext;
    /**
     * The screen-pixel square around the last tap, passed to the callback on success.
     */
    public Rect mCurrentRect;
    public CameraVideoCapturer.AreaFocusCallback mCallback;
    public Camera.AutoFocusCallback mAutoFocusCallback;

    public AreaFocus(Context context) {
        mContext = context;
        mAutoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                AbstractLog.i(TAG, "Camera AreaFocus success:" + success + " Rect: " + mCurrentRect);
                if (mCallback != null) {
                    mCallback.FocusArea(success ? mCurrentRect : null);
                }
                // Cancels the finished run and issues autoFocus with no callback before restoring
                // the focus mode. Errors from any of these steps are logged, not thrown.
                try {
                    camera.cancelAutoFocus();
                    camera.autoFocus(null);
                    Camera.Parameters parameters = camera.getParameters();
                    List<String> focusModes = parameters.getSupportedFocusModes();
                    if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        AbstractLog.i(TAG, "set focus mode " + Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    // Parameters read from the callback's camera argument are applied through
                    // mCamera.
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    AbstractLog.e(TAG, "Camera AreaFocus reset FOCUS_MODE_CONTINUOUS_VIDEO failed:", e);
                }

            }
        };
    }

    public void destory() {
        mContext = null;
        mCamera = null;
        mAutoFocusCallback = null;
        mCallback = null;
    }

    /**
     * Returns a square of side focusAreaSize*coefficient in camera area coordinates, clamped to
     * -1000..1000, or null when there is no context. It also overwrites mCurrentRect with the
     * unscaled screen square.
     */
    private Rect calculateTapArea(float x, float y, float coefficient, int focusAreaSize) {
        if (mContext == null) return null;
        float focusAreaSize2 = (float) focusAreaSize * coefficient;
        int areaSize = Float.valueOf(focusAreaSize2).intValue();
        int width, height;
        int rotation = getRotation();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // Map the tap position to the camera's -1000..1000 area coordinates
        float centerX;
        float centerY;
        // Example: on a 1080x1920 display at ROTATION_0, a tap at (540, 960) maps to (0, 0). At
        // ROTATION_90 and ROTATION_180 both axes are mirrored, at ROTATION_270 only x is. Unknown
        // rotations use the centre.
        switch (rotation) {
            case Surface.ROTATION_0:
                centerX = (x / width) * 2000 - 1000;
                centerY = (y / height) * 2000 - 1000;
                break;
            case Surface.ROTATION_90:
                centerX = (-x / width) * 2000 + 1000;
                centerY = (-y / height) * 2000 + 1000;
                break;
            case Surface.ROTATION_180:
                centerX = (-x / width) * 2000 + 1000;
                centerY = (-y / height) * 2000 + 1000;
                break;
            case Surface.ROTATION_270:
                centerX = (-x / width) * 2000 + 1000;
                centerY = (y / height) * 2000 - 1000;
                break;
            default:
                centerX = 0;
                centerY = 0;
        }

        // Integer halving of the size, as used for the on-screen rectangle
        float halfSize = focusAreaSize / 2;
        // Built from focusAreaSize rather than the scaled areaSize, so the 1.5x metering call
        // leaves the same screen rectangle as the focus call.
        mCurrentRect = new Rect(Math.round(x - halfSize), Math.round(y - halfSize), Math.round(x + halfSize), Math.round(y + halfSize));
        // The axes are crossed: left comes from centerY and top from centerX. Example: centre (0,
        // 0) with areaSize 200 gives -100,-100,100,100. Near an edge the far side is clamped as
        // well, so the square can shrink; centerY 980 gives left 880 and right 1000.
        int left = clamp((int) centerY - areaSize / 2, -1000, 1000);
        int top = clamp((int) centerX - areaSize / 2, -1000, 1000);
        RectF rectF = new RectF(left,
                top,
                clamp(left + areaSize, -1000, 1000),
                clamp(top + areaSize, -1000, 1000));
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }


    /**
     * Falls back to ROTATION_0 when the context has been cleared.
     */
    private int getRotation() {
        if (mContext == null) return Surface.ROTATION_0;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getRotation();
    }

    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    public void setFocusCallback(CameraVideoCapturer.AreaFocusCallback callback) {
        mCallback = callback;
    }

    /**
     * Does nothing until setCamera has supplied a camera, and nothing after destory. Focus and
     * metering areas both get weight 1000, with the metering square 1.5 times larger. Parameters
     * are applied and autofocus is started only when the device supports at least one focus area.
     */
    public void focusArea(float x, float y, int focusAreaSize) {
        if (mCamera == null || mAutoFocusCallback == null) return;
        mCamera.cancelAutoFocus();
        Rect focusRect = calculateTapArea(x, y, 1f, focusAreaSize);
        Rect meteringRect = calculateTapArea(x, y, 1.5f, focusAreaSize);
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);

            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
            try {
                // A rejected parameter set is logged, and the focus run below still starts.
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                AbstractLog.e(TAG, "focusArea failed", e);
            }
            mCamera.autoFocus(mAutoFocusCallback);
        }
    }

}
