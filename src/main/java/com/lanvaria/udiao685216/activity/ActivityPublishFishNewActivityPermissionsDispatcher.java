/*
 * Runs two actions of ActivityPublishFishNewActivity only once their runtime permissions are held:
 * openRecorder needs the full set of six, and locateFishing needs the two location permissions.
 * Each request method either calls its action at once or shows the system prompt under its own
 * request code. The activity must pass its permission result to onRequestPermissionsResult. That
 * method uses the code to pick the branch, then calls the action, a never-ask-again handler or a
 * plain-denial handler.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class ActivityPublishFishNewActivityPermissionsDispatcher {
    /**
     * Sent with the six-permission prompt and matched in onRequestPermissionsResult to pick the
     * recorder branch, so it must differ from REQUEST_LOCATION_PERMISSIONS.
     */
    public static final int REQUEST_ALL_PERMISSIONS = 0;

    /**
     * Checked as one group: if any single entry is missing, the prompt asks for the whole array
     * again.
     */
    public static final String[] ALL_PERMISSIONS = {
            "android.permission.CAMERA",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",};

    public static final int REQUEST_LOCATION_PERMISSIONS = 1;

    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };


    /**
     * If all six permissions are already held, openRecorder runs at once. Otherwise the
     * system prompt is shown and onRequestPermissionsResult continues the flow.
     */
    public static void requestAllPermissions(@NonNull ActivityPublishFishNewActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, ALL_PERMISSIONS)) {
            target.openRecorder();
        } else {
            ActivityCompat.requestPermissions(target, ALL_PERMISSIONS, REQUEST_ALL_PERMISSIONS);
        }
    }

    /**
     * Works like requestAllPermissions, but only for fine and coarse location and under request
     * code 1.
     */
    public static void requestLocationPermissions(@NonNull ActivityPublishFishNewActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, LOCATION_PERMISSIONS)) {
            target.locateFishing();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS);
        }
    }


    /**
     * The activity calls this with the code it requested under; grantResults holds one entry per
     * requested permission.
     */
    public static void onRequestPermissionsResult(@NonNull ActivityPublishFishNewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ALL_PERMISSIONS:
                // True only if every permission in the prompt was granted, so a single denial
                // sends control to the handlers below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openRecorder();
                } else {
                    // No rationale to show means the user chose "never ask again"
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, ALL_PERMISSIONS)) {
                        target.onCameraPermissionNeverAskAgain();
                    } else {
                        // A plain denial that may be asked again goes to onCameraPermissionDenied.
                        target.onCameraPermissionDenied();
                    }
                }
                break;
            case REQUEST_LOCATION_PERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locateFishing();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                        target.onLocationPermissionNeverAskAgain();
                    } else {
                        target.onLocationPermissionDenied();
                    }
                }
                break;
            // Codes other than 0 and 1 fall through untouched, leaving them to the activity.
            default:
                break;
        }
    }
}
