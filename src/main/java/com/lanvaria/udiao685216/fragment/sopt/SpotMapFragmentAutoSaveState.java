/*
 * Copies a SpotMapFragment's location and fishingId into a Bundle under "mLocation" and "mFishId"
 * and back; restoreState reads exactly the keys saveState writes.
 */
package com.lanvaria.udiao685216.fragment.sopt;

import android.os.Bundle;

public class SpotMapFragmentAutoSaveState {
    public static void restoreState(SpotMapFragment target, Bundle state) {
        target.location = state.getString("mLocation");
        target.fishingId = state.getString("mFishId");
    }

    public static void saveState(SpotMapFragment source, Bundle state) {
        state.putString("mLocation", source.location);
        state.putString("mFishId", source.fishingId);
    }
}
