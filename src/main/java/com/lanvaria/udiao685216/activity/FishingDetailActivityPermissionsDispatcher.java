/*
 * Puts FishingDetailActivity.openPublishForm behind five runtime permissions. requestWithCheck
 * calls it at once when every permission is already held; otherwise it asks the system, and the
 * activity must pass the answer back through onRequestResult.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class FishingDetailActivityPermissionsDispatcher {
  /**
   * onRequestResult acts only on this code, so another permission request in the same activity
   * needs a different number.
   */
  public static final int REQUEST_CODE = 7;

  public static final String[] PERMISSIONS = new String[] {"android.permission.CAMERA","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

  public static void requestWithCheck(@NonNull FishingDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.openPublishForm();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  /**
   * The publish form opens only if verifyPermissions accepts every entry of grantResults; any
   * denial goes to one of the two handlers below.
   */
  public static void onRequestResult(@NonNull FishingDetailActivity target, int requestCode,
       int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openPublishForm();
      } else  {
        // No rationale to show after a denial means the system will not ask again, so
        // onPermissionsNeverAskAgain runs. Otherwise onPermissionsDenied runs.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
          target.onPermissionsNeverAskAgain();
        } else {
          target.onPermissionsDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
