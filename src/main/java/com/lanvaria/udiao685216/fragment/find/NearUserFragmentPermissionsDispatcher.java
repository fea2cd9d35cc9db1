/*
 * Gates requestLocation behind the fine and coarse location permissions. If both are held it calls
 * requestLocation directly; otherwise it asks for them with request code 15. The fragment forwards
 * the answer to onRequestPermissionsResult, which calls requestLocation on a grant or one of the
 * two denial handlers. Other request codes are ignored.
 */
package com.lanvaria.udiao685216.fragment.find;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

public final class NearUserFragmentPermissionsDispatcher {
    public static final int REQUEST_REQUESTLOCATION = 15;

    public static final String[] PERMISSION_REQUESTLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static void requestLocationPermissionWithCheck(@NonNull NearUserFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }

    public static void onRequestPermissionsResult(@NonNull NearUserFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)){
                    target.onLocationNeverAskAgain();
                } else {
                        target.onLocationPermissionDenied();
                }
                break;
        }
    }
}
