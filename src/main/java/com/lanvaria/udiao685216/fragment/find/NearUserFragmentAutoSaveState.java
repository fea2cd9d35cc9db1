/*
 * Copies the fragment's location into a Bundle under "mAMapLocation" and reads it back with a
 * cast. No other field, such as pageIndex, is kept.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;

public class NearUserFragmentAutoSaveState {

    public static void saveState(com.lanvaria.udiao685216.fragment.find.NearUserFragment instance, Bundle outState) {
        outState.putParcelable("mAMapLocation", instance.location);

    }

    public static void restoreState(com.lanvaria.udiao685216.fragment.find.NearUserFragment instance, Bundle inState) {

        instance.location = (AMapLocation) inState.getParcelable("mAMapLocation");

    }
}
