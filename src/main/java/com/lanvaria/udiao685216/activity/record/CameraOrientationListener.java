/*
 * Rounds raw orientation readings to the nearest quarter turn; readings arrive only while the
 * listener is enabled.
 */
package com.lanvaria.udiao685216.activity.record;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Tracks how the device is held, in quarter turns (0, 90, 180, 270), for turning camera pictures
 * upright; lockOrientation keeps the value at the moment a picture is taken.
 */
public class CameraOrientationListener extends OrientationEventListener {
    public int currentOrientation;
    /**
     * Stays 0 until lockOrientation is first called.
     */
    public int lockedOrientation;

    public CameraOrientationListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN, reported when the device lies flat, keeps the last value.
        if (orientation != ORIENTATION_UNKNOWN) {
            // Each bucket spans 90 degrees around its value: for example 50 gives 90, 300 gives
            // 270, and both 350 and 30 give 0.
            currentOrientation = orientation > 315 || orientation <= 45 ? 0
                    : orientation <= 135 ? 90 : orientation <= 225 ? 180 : 270;
        }
    }

    public void lockOrientation() {
        lockedOrientation = currentOrientation;
    }

    public int getLockedOrientation() {
        return lockedOrientation;
    }
}
