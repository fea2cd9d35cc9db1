/*
 * Gates five actions of UdiaoMainActivity behind Android runtime permissions. Each ...WithCheck
 * method runs its action at once when every permission in its array is already granted. Otherwise
 * it asks the system for that array under its own request code. Given that code and the grant
 * results, onRequestPermissionsResult picks the same action on a full grant, or else a
 * never-ask-again or a denied callback. Codes 24 to 28 must stay distinct, because the code is the
 * only thing that links a result back to its action.
 */
package com.lanvaria.udiao685216.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

public final class UdiaoMainActivityPermissionsDispatcher {

    /**
     * Request codes 24 to 28 each identify one kind of pending request. ALL_PERMISSIONS is the
     * six-permission set asked for before openVideoShooting.
     */
    public static final int REQUEST_ALL_PERMISSIONS = 24;

    public static final String[] ALL_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final int REQUEST_LOCATION_25 = 25;
    /**
     * Codes 25, 26 and 27 carry identical fine and coarse location arrays. The separate codes are
     * what let a result choose between showLeftCity, fetchWeatherByLocation and
     * setupMapSubmitListener.
     */
    public static final String[] LOCATION_PERMISSIONS_25 = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static final int REQUEST_LOCATION_26 = 26;
    public static final String[] LOCATION_PERMISSIONS_26 = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static final int REQUEST_LOCATION_27 = 27;

    public static final String[] LOCATION_PERMISSIONS_27 = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public static final int REQUEST_CAMERA_LOCATION_28 = 28;
    /**
     * Holds the same six permissions as ALL_PERMISSIONS in a different order. It differs only in
     * its request code and in having denial callbacks.
     */
    public static final String[] CAMERA_LOCATION_STORAGE_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    /**
     * hasSelfPermissions is true only when every listed permission is granted, so a single missing
     * one triggers a request for the whole array. In that case the action runs later from
     * onRequestPermissionsResult, not here.
     */
    public static void requestAllPermissionsWithCheck(@NonNull UdiaoMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, ALL_PERMISSIONS)) {
            target.openVideoShooting();
        } else {
            ActivityCompat.requestPermissions(target, ALL_PERMISSIONS, REQUEST_ALL_PERMISSIONS);
        }
    }

    public static void showLocationWithCheck(@NonNull UdiaoMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS_25)) {
            target.showLeftCity();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS_25, REQUEST_LOCATION_25);
        }
    }

    public static void showLocationTwoWithCheck(@NonNull UdiaoMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS_26)) {
            target.fetchWeatherByLocation();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS_26, REQUEST_LOCATION_26);
        }
    }

    public static void showLocationThreeWithCheck(@NonNull UdiaoMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS_27)) {
            target.setupMapSubmitListener();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS_27, REQUEST_LOCATION_27);
        }
    }

    public static void showCameraLocationStorageWithCheck(@NonNull UdiaoMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_LOCATION_STORAGE_PERMISSIONS)) {
            target.openUdiaoCameraWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_LOCATION_STORAGE_PERMISSIONS, REQUEST_CAMERA_LOCATION_28);
        }
    }

    /**
     * verifyPermissions passes only when every grant result is PERMISSION_GRANTED. Example: code
     * 25 with one granted and one denied result fails that check. If
     * shouldShowRequestPermissionRationale is then false for the location array, as it is after
     * the user picks don't ask again, onLocationNeverAskAgain runs; otherwise
     * onWeatherPermissionDenied runs.
     */
    public static void onRequestPermissionsResult(@NonNull UdiaoMainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // There is no denial branch here. If any permission is refused, the video shooting
            // screen is not opened and nothing else happens.
            case REQUEST_ALL_PERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openVideoShooting();
                }
                break;
            case REQUEST_LOCATION_25:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showLeftCity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS_25)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onWeatherPermissionDenied();
                }
                break;
            case REQUEST_LOCATION_26:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.fetchWeatherByLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS_26)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onWeatherPermissionDenied();
                }
                break;
            // The map case shares its denial callbacks, onLocationNeverAskAgain and
            // onWeatherPermissionDenied, with codes 25 and 26.
            case REQUEST_LOCATION_27:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.setupMapSubmitListener();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS_27)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onWeatherPermissionDenied();
                }
                break;
            // A camera, location and storage denial goes to its own pair of callbacks instead of
            // the location ones.
            case REQUEST_CAMERA_LOCATION_28:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openUdiaoCameraWithPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_LOCATION_STORAGE_PERMISSIONS)) {
                    target.onRecordCameraNeverAskAgain();
                } else {
                    target.onRecordCameraPermissionDenied();
                }
                break;

            // Any request code not issued by this class is ignored here.
            default:
                break;
        }
    }
}
