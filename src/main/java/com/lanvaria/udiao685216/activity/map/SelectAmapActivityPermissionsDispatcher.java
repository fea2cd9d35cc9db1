/*
 * Runs the location permission flow for SelectAmapActivity. It checks for, or requests, both
 * location permissions under request code 22. It then routes the outcome to the activity's
 * granted, denied or never-ask-again method.
 */
package com.lanvaria.udiao685216.activity.map;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class SelectAmapActivityPermissionsDispatcher {
    public static final int REQUEST_LOCATION = 22;
    public static final String[] PERMISSION_LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * If the permissions are already held, the granted method is called at once. Otherwise the
     * answer arrives later through the activity's onRequestPermissionsResult.
     */
    public static void requestWithPermissionCheck(@NonNull SelectAmapActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSION_LOCATION)) {
            activity.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_LOCATION, 22);
        }
    }

    public static void onRequestPermissionsResultDispatch(@NonNull SelectAmapActivity activity, int requestCode, int[] grantResults) {
        // Other request codes are ignored. A denial with no rationale allowed goes to
        // onLocationNeverAskAgain, and any other denial goes to onLocationDenied.
        if (requestCode == 22) {
            // Counts as granted only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_LOCATION)) {
                activity.onLocationNeverAskAgain();
            } else {
                activity.onLocationDenied();
            }
        }
    }
}
