/*
 * Writes MainActivity's user info, weather-loaded flag and current page into a Bundle, and
 * restores them from it under the same three keys. Missing keys restore as null, false and 0.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;

public class MainActivityAutoSaveState {

    public static void saveState(MainActivity target, Bundle state) {
        state.putSerializable("userInfoData", target.getUserInfo());
        state.putBoolean("hasWetherData", target.getWeatherLoaded());
        state.putInt("currentPage",target.getCurrentPage());
    }

    public static void restoreState(MainActivity target, Bundle state) {
        target.setUserInfo((UserinfoContent) state.getSerializable("userInfoData"));
        target.setWeatherLoaded(state.getBoolean("hasWetherData"));
        target.setCurrentPage(state.getInt("currentPage"));

    }

}
