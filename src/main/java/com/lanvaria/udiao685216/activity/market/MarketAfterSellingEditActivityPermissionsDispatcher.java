package com.lanvaria.udiao685216.activity.market;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Requests camera and storage access for MarketAfterSellingEditActivity.
 * pickImages runs only once all three are granted.
 */
public final class MarketAfterSellingEditActivityPermissionsDispatcher {
  public static final int REQUEST_CODE_PERMISSIONS = 13;

  public static final String[] PERMISSIONS = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  public static void performWithPermissionCheck(@NonNull MarketAfterSellingEditActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.pickImages();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
    }
  }

  public static void onRequestPermissionsResult(@NonNull MarketAfterSellingEditActivity target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_PERMISSIONS:
        // Any denied permission fails this check. A denial that still allows a rationale leads to
        // onCameraPermissionDenied; otherwise, as after "don't ask again", it leads to
        // onCameraPermissionNeverAsk.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickImages();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
          target.onCameraPermissionDenied();
        } else {
          target.onCameraPermissionNeverAsk();
        }
        break;

      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
