/*
 * Copies the launch fields of WeatherActivity into and out of its saved-state Bundle, so they
 * survive recreation. The string and boolean keys match the intent extra names, and user info is
 * stored as a Serializable.
 */
package com.lanvaria.udiao685216.activity.weather;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;

public class WeatherActivityAutoSaveState {

    public static void restoreState(WeatherActivity activity, final Bundle savedInstanceState) {
        activity.cityId = savedInstanceState.getString("cityid");
        activity.location = savedInstanceState.getString("location");
        activity.isSelectCity = savedInstanceState.getBoolean("isSelectCity");
        activity.myRoad = savedInstanceState.getString("myroad");
        activity.randomCode = savedInstanceState.getString("randomcode");
        // Read back as a Serializable under "userInfoData", the one key that is not also a launch
        // extra name.
        activity.userInfo = (UserinfoContent) savedInstanceState.getSerializable("userInfoData");
    }

    public static void saveState(WeatherActivity activity, final Bundle outState) {
        outState.putString("cityid", activity.cityId);
        outState.putString("location", activity.location);
        outState.putBoolean("isSelectCity", activity.isSelectCity);
        outState.putString("myroad", activity.myRoad);
        outState.putString("randomcode", activity.randomCode);
        outState.putSerializable("userInfoData", activity.userInfo);
    }
}
