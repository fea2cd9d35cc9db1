/*
 * Starts PublishFishActivity's image picker only when read and write storage permissions are held,
 * and asks for them otherwise. The activity must forward its permission results here: a grant
 * opens the picker, and a denial calls either the refused or the denied callback.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class PublishFishActivityPermissionsDispatcher {
  /**
   * The result handler acts only on results that carry this request code.
   */
  public static final int REQUEST_STORAGE_CODE = 16;

  public static final String[] STORAGE_PERMISSIONS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  public static void storageWithPermissionCheck(@NonNull PublishFishActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
      target.openPicker();
    } else {
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE_CODE);
    }
  }

  public static void onStoragePermissionResult(@NonNull PublishFishActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STORAGE_CODE:
      // verifyPermissions needs every entry in grantResults to be granted, so granting read but
      // not write still counts as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openPicker();
        } else {
        // After a denial, a false rationale means the system will not show the dialog again, for
        // example after "don't ask again", and that case goes to the refused callback. A true
        // rationale goes to the denied callback.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
          target.onStoragePermissionRefused();
        } else {
          target.onStoragePermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
