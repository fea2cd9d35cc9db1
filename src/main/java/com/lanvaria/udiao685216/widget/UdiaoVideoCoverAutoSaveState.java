/*
 * Saves and restores a UdiaoVideoCover's charge flag and detail data through a Bundle. The parent
 * view state travels in that same Bundle under a fixed key. saveSuperState builds the Bundle, and
 * restoreSuperState unpacks it and returns the parent state.
 */
package com.lanvaria.udiao685216.widget;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanvaria.udiao685216.module.VideoDetailModule;

public class UdiaoVideoCoverAutoSaveState {

	public static void restoreState(UdiaoVideoCover instance, Bundle bundle) {
		    instance.isCharge = bundle.getBoolean("mIsChagre");
    instance.teachDetail = (VideoDetailModule.DataBean) bundle.getSerializable("mDetailData");
	}

	public static void saveState(UdiaoVideoCover instance, Bundle bundle) {
		    bundle.putBoolean("mIsChagre", instance.isCharge);
    bundle.putSerializable("mDetailData", instance.teachDetail);
	}

	/**
	 * Anything other than a Bundle is returned unchanged, and the cover's fields are left as they
	 * were.
	 */
	public static Parcelable restoreSuperState(UdiaoVideoCover instance, Parcelable myState) {
		if (myState instanceof Bundle) {
			Bundle bundle = (Bundle) myState;
			Parcelable superState = bundle.getParcelable("io.github.prototypez.savastate.super_state");
			restoreState(instance, bundle);
			return superState;
		}
		return myState;
	}

	public static Parcelable saveSuperState(UdiaoVideoCover instance, Parcelable superState) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("io.github.prototypez.savastate.super_state", superState);
		saveState(instance, bundle);
		return bundle;
	}
}
