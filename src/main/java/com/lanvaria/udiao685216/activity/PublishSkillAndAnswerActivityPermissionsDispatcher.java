package com.lanvaria.udiao685216.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class PublishSkillAndAnswerActivityPermissionsDispatcher {
  public static final int REQUEST_PICKIMAGE = 20;

  public static final String[] PERMISSION_PICKIMAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

  /**
   * If read storage is already granted, this goes straight to pickImage.
   * Otherwise it asks the system, and the answer comes back in onRequestPermissionsResult with
   * request code 20.
   */
  public static void pickImageWithCheck(@NonNull PublishSkillAndAnswerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKIMAGE)) {
      target.pickImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
    }
  }

  public static void onRequestPermissionsResult(@NonNull PublishSkillAndAnswerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickImage();
      } else  {
        // A denial with no rationale to show, as after "don't ask again", leads to
        // onStorageNeverAskAgain. A denial where a rationale may still be shown leads to
        // onStorageDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKIMAGE)) {
          target.onStorageNeverAskAgain();
        } else  {
          target.onStorageDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
