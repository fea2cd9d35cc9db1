/*
 * Puts two FishingPublishActivity actions behind runtime permissions: publishWithLocation needs
 * the location pair, and startRecord needs the media set. Each request method runs its action at
 * once if every permission is held; otherwise it asks the system under its own request code.
 * onRequestResult then uses that code to choose which action, denial handler or never-ask-again
 * handler to call.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class FishingPublishActivityPermissionsDispatcher {
  /**
   * The two codes must differ, because onRequestResult tells the location flow from the media flow
   * only by this number.
   */
  public static final int LOCATION_REQUEST_CODE = 8;

  public static final int MEDIA_REQUEST_CODE = 9;

  public static final String[] LOCATION_PERMISSIONS = new String[] {"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * The media set repeats both location permissions, so startRecord also requires location
   * access.
   */
  public static final String[] MEDIA_PERMISSIONS = new String[] {"android.permission.CAMERA","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION","android.permission.RECORD_AUDIO"};

  public static void requestLocationWithCheck(@NonNull FishingPublishActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
      target.publishWithLocation();
    } else {
      ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
    }
  }

  public static void requestMediaWithCheck(@NonNull FishingPublishActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, MEDIA_PERMISSIONS)) {
      target.startRecord();
    } else {
      ActivityCompat.requestPermissions(target, MEDIA_PERMISSIONS, MEDIA_REQUEST_CODE);
    }
  }

  public static void onRequestResult(@NonNull FishingPublishActivity target, int requestCode,
       int[] grantResults) {
    switch (requestCode) {
      case LOCATION_REQUEST_CODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.publishWithLocation();
      } else  {
        // With no rationale left to show after a denial, the system will not ask again, so the
        // never-ask-again handler runs; otherwise the plain denial handler runs.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
          target.onLocationNeverAskAgain();
        } else {
          target.onLocationDenied();
        }
      }
      break;
      case MEDIA_REQUEST_CODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startRecord();
      } else  {
        // This rationale check covers all four media permissions, the two location ones included.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, MEDIA_PERMISSIONS)) {
          target.onRecordNeverAskAgain();
        } else {
          target.onRecordDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
