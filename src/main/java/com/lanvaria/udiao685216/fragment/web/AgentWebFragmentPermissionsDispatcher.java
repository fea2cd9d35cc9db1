/*
 * Runs two runtime-permission flows for AgentWebFragment: storage read alone, and camera plus
 * storage. Each request method calls the fragment's resume method at once if every permission is
 * already held. Otherwise it asks the system, tagged with that flow's request code.
 * onRequestPermissionsResult maps the code back to its flow and calls resume, denied or
 * never-ask-again on the fragment.
 */
package com.lanvaria.udiao685216.fragment.web;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

public final class AgentWebFragmentPermissionsDispatcher {
  public static final String[] STORAGE_PERMISSIONS = {
    "android.permission.READ_EXTERNAL_STORAGE"
  };

  /**
   * Request codes 2 and 3 are how the result handler tells the flows apart, so they must stay
   * distinct from each other.
   */
  public static final int REQUEST_STORAGE = 2;

  /**
   * When the permissions are missing, nothing is resumed here; the outcome arrives later through
   * onRequestPermissionsResult.
   */
  public static void requestStoragePermission(@NonNull AgentWebFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), STORAGE_PERMISSIONS)) {
      target.resumeWithStorage();
    } else {
      target.requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE);
    }
  }


  public static final String[] CAMERA_STORAGE_PERMISSIONS = {
    "android.permission.CAMERA",
    "android.permission.READ_EXTERNAL_STORAGE",
    "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  public static final int REQUEST_CAMERA_STORAGE = 3;

  public static void requestCameraAndStoragePermission(@NonNull AgentWebFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), CAMERA_STORAGE_PERMISSIONS)) {
      target.resumeWithCameraAndStorage();
    } else {
      target.requestPermissions(CAMERA_STORAGE_PERMISSIONS, REQUEST_CAMERA_STORAGE);
    }
  }

  public static void onRequestPermissionsResult(@NonNull AgentWebFragment target, int requestCode,
                                                int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STORAGE:
        // An empty grantResults, as when the request is cancelled, fails verification and is
        // treated as a denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.resumeWithStorage();
        } else {
          // After a denial, a false rationale flag means the system will no longer show the
          // prompt, so the never-ask-again callback runs instead of the plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageNeverAskAgain();
          } else {
            target.onStorageDenied();
          }
        }
        break;
      case REQUEST_CAMERA_STORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.resumeWithCameraAndStorage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_STORAGE_PERMISSIONS)) {
            target.onCameraAndStorageNeverAskAgain();
          } else {
            target.onCameraAndStorageDenied();
          }
        }
        break;
      // Unknown codes are ignored, so other permission requests the fragment makes pass through
      // untouched.
      default:
        break;
    }
  }
}
