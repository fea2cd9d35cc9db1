/*
 * Saves seven UdiaoMainActivity fields into a Bundle and restores them under the same keys when
 * the activity is recreated. The key strings differ from the field names, so a rename must change
 * both methods alike. Missing keys restore as null, or as 0, 0.0 or false for primitive fields.
 * restoreState also needs a non-null Bundle.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;

public class UdiaoMainActivityAutoSaveState {
  public static void restoreState(UdiaoMainActivity t, Bundle savedInstanceState) {
    t.cityId = savedInstanceState.getString("currentCityId");
    t.currentLng = savedInstanceState.getDouble("mCurrentLocationLongitude");
    t.currentLat = savedInstanceState.getDouble("mCurrentLocationLatitude");
    t.userInfo = (UserinfoContent) savedInstanceState.getSerializable("userInfoData");
    t.weatherLoaded = savedInstanceState.getBoolean("hasWetherData");
    t.billingToken = savedInstanceState.getString("knowPrice");
    t.billingTime = savedInstanceState.getLong("canChatTime");
  }

  public static void saveState(UdiaoMainActivity t, Bundle savedInstanceState) {
    savedInstanceState.putString("currentCityId", t.cityId);
    savedInstanceState.putDouble("mCurrentLocationLongitude", t.currentLng);
    savedInstanceState.putDouble("mCurrentLocationLatitude", t.currentLat);
    savedInstanceState.putSerializable("userInfoData", t.userInfo);
    savedInstanceState.putBoolean("hasWetherData", t.weatherLoaded);
    savedInstanceState.putString("knowPrice", t.billingToken);
    savedInstanceState.putLong("canChatTime", t.billingTime);
  }
}
