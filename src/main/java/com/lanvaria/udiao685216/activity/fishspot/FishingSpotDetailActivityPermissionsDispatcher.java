/*
 * Lets FishingSpotDetailActivity pick images only once camera, read and write access are all held.
 * The check calls pickImages straight away or asks the system under REQUEST_CODE. The activity
 * must forward its results to onRequestPermissionsResult, which ends in pickImages or in one of
 * two denial handlers.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission flow for FishingSpotDetailActivity's image picker: camera, storage read and storage
 * write are requested together under REQUEST_CODE.
 */
public final class FishingSpotDetailActivityPermissionsDispatcher {
    public static final int REQUEST_CODE = 18;
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void pickImagesWithPermissionCheck(@NonNull FishingSpotDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.pickImages();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(@NonNull FishingSpotDetailActivity target, int requestCode, int[] grantResults) {
        // Results for other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode != REQUEST_CODE) return;
        // One denied permission out of the three counts as not granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.pickImages();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onCameraPermissionNeverAsk();
        } else {
            target.onCameraPermissionDenied();
        }
    }
}
