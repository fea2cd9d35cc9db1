/*
 * Runs DakaEditActivity's photo picker only after the external storage permissions are granted.
 * withStoragePermissionCheck calls pickPhotos at once if both permissions are already held;
 * otherwise it asks the system with request code 4. The activity must pass its permission results
 * to onStoragePermissionResult, which calls pickPhotos on success, onStorageNeverAskAgain when the
 * system will no longer show a rationale, and onStorageDenied otherwise.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class DakaEditActivityPermissionsDispatcher {
  public static final int STORAGE_REQUEST_CODE = 4;

  public static final String[] STORAGE_PERMISSIONS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  public static void withStoragePermissionCheck(@NonNull DakaEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
      target.pickPhotos();
    } else {
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }
  }

  public static void onStoragePermissionResult(@NonNull DakaEditActivity target, int requestCode,
      int[] grantResults) {
    // Results for any request code other than STORAGE_REQUEST_CODE are ignored.
    switch (requestCode) {
      case STORAGE_REQUEST_CODE:
        // Succeeds only when every entry in grantResults is granted, so denying either storage
        // permission counts as a denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickPhotos();
        } else {
          // Never asked again was selected
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageNeverAskAgain();
          } else {
            // Denied
            target.onStorageDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
