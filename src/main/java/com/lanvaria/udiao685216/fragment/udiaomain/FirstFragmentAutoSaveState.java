/*
 * Saves FirstFragment's fish banner as a Serializable under "bannerData" and restores it through
 * setFishBanner, casting it back to FishBannerModule.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.FishBannerModule;

public class FirstFragmentAutoSaveState {
    public static void restoreState(FirstFragment target, Bundle state) {
        target.setFishBanner((FishBannerModule) state.getSerializable("bannerData"));
    }

    public static void saveState(FirstFragment source, Bundle state) {
        state.putSerializable("bannerData", source.getFishBanner());
    }
}
