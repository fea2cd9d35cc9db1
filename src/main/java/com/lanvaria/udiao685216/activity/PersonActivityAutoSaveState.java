/*
 * Saves PersonActivity's user id, tab position, person module and current user into a Bundle, and
 * restores them into the activity from it. Both methods use the same four keys, so anything saved
 * by saveState is read back by restoreState.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;

public class PersonActivityAutoSaveState {

	public static void restoreState(PersonActivity target, Bundle state) {
		target.userId = state.getString("userid");
		target.tabPosition = state.getInt("mTabPosition");
		// A missing key gives null here, and 0 for the tab position. The casts rely on saveState
		// having stored these exact types.
		target.personModule = (PersonModule) state.getSerializable("mPersonModule");
		target.currentUser = (UserinfoContent) state.getSerializable("userInfoData");
	}

	public static void saveState(PersonActivity target, Bundle state) {
		state.putString("userid",target.userId);
		state.putInt("mTabPosition",target.tabPosition);
		state.putSerializable("mPersonModule",target.personModule);
		state.putSerializable("userInfoData",target.currentUser);
	}

}
