/*
 * Runs the runtime permission flow for camera and storage access before PublishFishingSpotActivity
 * picks images. proceedWithPermissionCheck either picks at once when every permission is held,
 * shows a rationale backed by a PublishFishingSpotPermissionRequest, or asks the system directly.
 * The activity's own result callback has to pass results to onRequestPermissionsResult, which
 * matches REQUEST_CODE and then dispatches to picking, the never-ask handler or the denied
 * handler.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

import permissions.dispatcher.PermissionRequest;

public final class PublishFishingSpotActivityPermissionsDispatcher {
    public static final int REQUEST_CODE = 17;
    /**
     * All three permissions are checked and requested as one group, so picking proceeds only when
     * every one of them is granted.
     */
    public static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    public static void proceedWithPermissionCheck(@NonNull PublishFishingSpotActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.pickImagesWithPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showRationale(new PublishFishingSpotPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(@NonNull PublishFishingSpotActivity target, int requestCode, int[] grantResults) {
        // Results that carry another request code are ignored, so other permission requests in the
        // same activity cannot start image picking.
        if (requestCode != REQUEST_CODE) return;

        // Passes only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.pickImagesWithPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onCameraPermissionNeverAsk();
        } else {
            target.onCameraPermissionDenied();
        }
    }

    public static final class PublishFishingSpotPermissionRequest implements PermissionRequest {
        /**
         * Holds the activity weakly, so a rationale that is still pending does not keep a
         * destroyed activity in memory.
         */
        public final WeakReference<PublishFishingSpotActivity> weakTarget;

        public PublishFishingSpotPermissionRequest(@NonNull PublishFishingSpotActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PublishFishingSpotActivity target = weakTarget.get();
            // If the activity has already been collected, the request is dropped without doing
            // anything.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PublishFishingSpotActivityPermissionsDispatcher.getPermissions(), REQUEST_CODE);
        }

        @Override
        public void cancel() {
            PublishFishingSpotActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling from the rationale goes to the never-ask handler, not to
            // onCameraPermissionDenied.
            target.onCameraPermissionNeverAsk();
        }
    }
}
