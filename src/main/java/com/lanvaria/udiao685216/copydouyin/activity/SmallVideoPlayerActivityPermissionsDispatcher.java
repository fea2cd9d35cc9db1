/*
 * Runs the activity's showVideos only when both fine and coarse location are granted; otherwise it
 * asks for them and routes the outcome to one of three activity callbacks.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Location permission must be granted before showVideos runs. The activity has to
 * forward its permission results to onRequestPermissionsResult.
 */
public final class SmallVideoPlayerActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's result back to this dispatcher; the switch ignores results
   * with any other code.
   */
  public static final int REQUEST_LOCATION_PERMISSION = 23;

  public static final String[] LOCATION_PERMISSIONS = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  public static void showVideosWithPermissionCheck(@NonNull SmallVideoPlayerActivity target) {
    // If either permission is missing, both are requested, and showVideos then runs only from the
    // result callback.
    if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
      target.showVideos();
    } else {
      ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
    }
  }

  public static void onRequestPermissionsResult(@NonNull SmallVideoPlayerActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION_PERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showVideos();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
        target.onLocationNeverAskAgain();
      } else {
        target.onLocationDenied();
      }
      break;
      default:
      break;
    }
  }
}
