/*
 * Lets EditInfoActivity's album and camera actions run only once their permissions are held. Each
 * ...WithPermissionCheck method calls the action directly when every permission in its array is
 * already granted. Otherwise it asks the system under that flow's request code. The activity must
 * forward its permission results to onRequestPermissionsResult, which uses the code to choose the
 * array and then the granted, denied or never-ask-again handler.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Checks permissions before calling EditInfoActivity's annotated methods (picking from the album,
 * taking a photo), and routes the grant results back to them.
 */
public final class EditInfoActivityPermissionsDispatcher {
    /**
     * The request codes are how onRequestPermissionsResult tells the album flow from the camera
     * flow, so the two values must differ.
     */
    public static final int REQUEST_STORAGE = 20;

    public static final int REQUEST_CAMERA_STORAGE = 21;

    /**
     * The album needs read access only. The camera flow also needs CAMERA and write access, and
     * all three must be granted before onCameraPermissionGranted runs.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    public static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void storageWithPermissionCheck(@NonNull EditInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.pickFromAlbum();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    public static void cameraStorageWithPermissionCheck(@NonNull EditInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_STORAGE_PERMISSIONS)) {
            target.onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_STORAGE_PERMISSIONS, REQUEST_CAMERA_STORAGE);
        }
    }

    /**
     * A denial without a rationale to show goes to the never-ask-again handler, one with a
     * rationale to the denied handler.
     */
    public static void onRequestPermissionsResult(@NonNull EditInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // verifyPermissions needs every entry to be granted, so one denied entry out of
                // three fails the whole camera request. An empty result array also counts as not
                // granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromAlbum();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case REQUEST_CAMERA_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_STORAGE_PERMISSIONS)) {
                    target.onCameraPermissionNeverAsk();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            // Results for other request codes are left untouched, so the activity can pass every
            // result through here.
            default:
                break;
        }
    }
}
