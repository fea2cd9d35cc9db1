/*
 * Checks and requests the camera and storage permissions the comment editor needs before it opens
 * the image picker, then routes the system's answer back to the editor.
 */
package com.lanvaria.udiao685216.activity.market;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class MarketCommentGoodsEditActivityPermissionsDispatcher {

    /**
     * The three permissions are requested and verified as one group, so all must be granted.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code matched in onRequestPermissionsResult; other codes are ignored.
     */
    public static final int REQUEST_CODE = 14;

    public static void checkAndPickImage(@NonNull MarketCommentGoodsEditActivity target) {

        // If the permissions are already granted, the picker opens at once. Otherwise the system
        // dialog is shown, and the answer arrives through the activity's
        // onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.pickImages();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(@NonNull MarketCommentGoodsEditActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImages();
                } else {

                    // If no rationale should be shown after a refusal, the user has chosen never
                    // ask again, so the never-ask handler runs instead of the denied one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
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
