/*
 * Runs the permission check for recording short video. If all six permissions in PERMISSIONS are
 * held, it opens the recorder at once. Otherwise it asks for them under REQUEST_CODE 21 and
 * finishes in handlePermissionResult, which SecondFragment calls from onRequestPermissionsResult.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

public final class SecondFragmentPermissionsDispatcher {
    public static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final int REQUEST_CODE = 21;

    public static void requestVideoPermissionsWithPermissionCheck(@NonNull SecondFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSIONS)) {
            target.openVideoShooting();
        } else {
            target.requestPermissions(PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void handlePermissionResult(@NonNull SecondFragment target, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // verifyPermissions needs every entry granted, so a single refusal takes the else
                // branch. That branch picks the never-ask handler when no rationale would be shown
                // and the denied handler otherwise.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openVideoShooting();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.onPermissionNeverAsked();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            // Results carrying any other request code are ignored.
            default:
                break;
        }
    }
}
