/*
 * Runs the activity's camera and gallery actions behind runtime permission checks. Each request
 * method runs its action at once when every permission in its set is already granted; otherwise it
 * asks the system, using its own request code. The activity forwards onRequestPermissionsResult
 * here, and the request code selects which action or which denial callback runs.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class PublishQuestionActivityPermissionsDispatcher {
    /**
     * These request codes connect each prompt to its result in onPermissionsResult.
     */
    public static final int REQUEST_STORAGE = 18;

    public static final int REQUEST_CAMERA = 19;

    public static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * The camera set includes both storage permissions, so a camera prompt can also ask for
     * storage access.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void requestStoragePermission(@NonNull PublishQuestionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.pickFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }


    public static void requestCameraPermission(@NonNull PublishQuestionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }


    /**
     * If any permission is refused and the system no longer offers a rationale, the user chose not
     * to be asked again, so the never-ask callback runs; otherwise the plain denial callback runs.
     * Unknown request codes are ignored.
     */
    public static void onPermissionsResult(@NonNull PublishQuestionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickFromGallery();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                        target.onCameraPermissionNeverAsk();
                    } else {
                        target.onCameraPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
