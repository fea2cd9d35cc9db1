/*
 * Wraps the static android.hardware.Camera API to count cameras, give each one a generated name
 * string, and list the preview sizes a camera supports. getCameraNameByIndex builds each name from
 * the camera's index, facing and sensor orientation. getCameraIndexByName and
 * getCameraNameByFacing find a camera by rebuilding these names, so a name matches only while that
 * camera still reports the same info. Failures from getCameraInfo or Camera.open are logged and
 * turned into -1, false, null or an empty list instead of being thrown.
 */
package com.netease.vcloud.video.capture.impl;

import android.hardware.Camera;
import android.text.TextUtils;

import com.netease.vcloud.video.AbstractLog;
import com.netease.vcloud.video.capture.CaptureConfig;
import com.netease.vcloud.video.effect.vcloud.core.Size;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Camera1Helper {
    public static final String TAG = "Camera1Helper_J";
    public static int getCameraCount() {
        return android.hardware.Camera.getNumberOfCameras();
    }

    /**
     * Linear search that rebuilds each index's name and compares it. Returns -1 for a null or
     * empty name, when there are no cameras, or when nothing matches. For example, "Camera[Index
     * 1, Facing front, Orientation 270]" maps back to 1 only if camera 1 still reports front
     * facing and 270.
     */
    public static int getCameraIndexByName(String cameraName) {
        if (TextUtils.isEmpty(cameraName)) { return -1; }
        if (Camera1Helper.getCameraCount() == 0) { return -1; }
        for (int i = 0; i < Camera1Helper.getCameraCount(); ++i) {
            if (cameraName.equals(Camera1Helper.getCameraNameByIndex(i))) { return i; }
        }
        return -1;
    }

    public static boolean isFrontCamera(int cameraIndex) {
        // The range check comes first, so an out-of-range index returns false without calling
        // getCameraInfo.
        if (cameraIndex < 0 || cameraIndex >= getCameraCount()) {
            return false;
        }
        android.hardware.Camera.CameraInfo camInfo = new android.hardware.Camera.CameraInfo();
        try {
            android.hardware.Camera.getCameraInfo(cameraIndex, camInfo);
            return camInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (Exception ex) {
            AbstractLog.e(Camera1Helper.TAG, "getCameraInfo failed on index "  + cameraIndex + " :" + ex.getMessage());
            return false;
        }
    }

    /**
     * Returns the name of the lowest-index camera with the given facing, or null if there is none.
     * An index whose getCameraInfo fails is logged and skipped.
     */
    public static String getCameraNameByFacing(int facing) {
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); ++i) {
            try {
                android.hardware.Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    return getCameraNameByIndex(i);
                }
            } catch (Exception e) {
                AbstractLog.e(Camera1Helper.TAG, "getCameraInfo() failed on index "  + i + " :" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * getCameraIndexByName compares these exact strings, so any change to the format must match
     * there. Any facing other than front is labelled back.
     */
    public static String getCameraNameByIndex(int cameraIndex) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        try {
            android.hardware.Camera.getCameraInfo(cameraIndex, info);
        } catch (Exception ex) {
            AbstractLog.e(Camera1Helper.TAG, "getCameraInfo failed on index "  + cameraIndex + " :" + ex.getMessage());
            return null;
        }
        return "Camera[Index " + cameraIndex + ", Facing "
                + (Camera1Helper.isFrontFacing(info) ? "front" : "back")
                + ", Orientation " + info.orientation + "]";
    }

    /**
     * An index whose info lookup fails leaves a null entry in the array. With no cameras, the
     * array is empty.
     */
    public static String[] getCameraNames() {
        String[] names = new String[android.hardware.Camera.getNumberOfCameras()];
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); ++i) {
            names[i] = getCameraNameByIndex(i);
        }
        return names;
    }

    public static String getNameOfBackFacingCamera() {
        return getCameraNameByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static String getNameOfFrontFacingCamera() {
        return getCameraNameByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static  boolean isBackFacing(android.hardware.Camera.CameraInfo camInfo) {
        return camInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public static boolean isFrontFacing(android.hardware.Camera.CameraInfo camInfo) {
        return camInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * The camera is opened only long enough to read its Parameters, and the finally block releases
     * it on both paths. The reads below use the Parameters object after release. If the open
     * fails, the result is an empty list.
     */
    public static List<CaptureConfig> getCameraConfigByIndex(int index) {
        Camera camera = null;
        Camera.Parameters params;

        try {
            AbstractLog.i(TAG, "Opening camera with index " + index);
            camera = Camera.open(index);
            params = camera.getParameters();
        } catch (RuntimeException exp) {
            AbstractLog.e(TAG, "Open camera failed on camera index " + index + " :" + exp.getMessage());
            return new ArrayList<>();
        } finally {
            if (camera != null) { camera.release(); }
        }

        List<CaptureConfig> formats = new ArrayList<>();
        try {
            // Get the supported fps ranges of the camera.
            int maxMinFps = 0;
            int maxMaxFps = 0;
            List<int[]> supportedFpsRanges = params.getSupportedPreviewFpsRange();
            // An empty list makes get(-1) throw; the catch below then returns the sizes added so
            // far, which here is none.
            if (supportedFpsRanges != null) {
                // The fps range with the highest max will be at the end of the list.
                int[] range = supportedFpsRanges.get(supportedFpsRanges.size() - 1);
                maxMinFps = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
                maxMaxFps = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            }
            // Every preview size gets the same fps pair, taken from the last range. For example,
            // ranges [[15000,15000],[15000,30000]] give each size min 15000 and max 30000. An
            // exception partway through returns the sizes added before it.
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                formats.add(new CaptureConfig(size.width, size.height, maxMinFps, maxMaxFps));
            }
        } catch (Exception ex) {
            AbstractLog.e(Camera1Helper.TAG, "getSupportedFormats() failed on camera index " + index + " :" + ex.getMessage());
        }
        return formats;
    }

    /**
     * Reads element 0 of each pair as the minimum and element 1 as the maximum, keeping input
     * order.
     */
    public static List<CaptureConfig.FrameRateRange> toCustomFrameRateRange(List<int[]> ranges) {
        List<CaptureConfig.FrameRateRange> frameRangeSet = new ArrayList<>();
        for (int[] range : ranges) {
            frameRangeSet.add(new CaptureConfig.FrameRateRange(range[0], range[1]));
        }
        return frameRangeSet;
    }

    public static List<Size> toCustomSize(List<android.hardware.Camera.Size> androidSizeSet) {
        List<Size> sizeSet = new ArrayList<>();
        for (android.hardware.Camera.Size size : androidSizeSet) {
            sizeSet.add(new Size(size.width, size.height));
        }
        return sizeSet;
    }
}
