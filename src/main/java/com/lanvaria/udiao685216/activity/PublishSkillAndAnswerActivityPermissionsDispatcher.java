package com.lanvaria.udiao685216.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class PublishSkillAndAnswerActivityPermissionsDispatcher {
  public static final int REQUEST_CHECKREADSTORAGE = 20;

  public static final String[] PERMISSION_CHECKREADSTORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

  /**
   * If read storage is already granted, this goes straight to checkAndRequestPermissions.
   * Otherwise it asks the system, and the answer comes back in onRequestPermissionsResult with
   * request code 20.
   */
  public static void checkReadStorageWithCheck(@NonNull PublishSkillAndAnswerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADSTORAGE)) {
      target.checkAndRequestPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADSTORAGE, REQUEST_CHECKREADSTORAGE);
    }
  }

  public static void onRequestPermissionsResult(@NonNull PublishSkillAndAnswerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKREADSTORAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.checkAndRequestPermissions();
      } else  {
        // A denial with no rationale to show, as after "don't ask again", leads to initDeviceInfo.
        // A denial where a rationale may still be shown leads to startSplashActivity.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADSTORAGE)) {
          target.initDeviceInfo();
        } else  {
          target.startSplashActivity();
        }
      }
      break;
      default:
      break;
    }
  }
}
