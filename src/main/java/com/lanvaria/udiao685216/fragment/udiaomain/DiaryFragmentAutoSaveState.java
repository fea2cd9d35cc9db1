/*
 * Saves DiaryFragment's banner into a Bundle as a Serializable under "mShopBannerMoudle" and
 * restores it with a cast back to ShopBannerMoudle.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.ShopBannerMoudle;

public class DiaryFragmentAutoSaveState {
    public static void restoreState(DiaryFragment target, Bundle state) {
        target.banner = (ShopBannerMoudle) state.getSerializable("mShopBannerMoudle");
    }

    public static void saveState(DiaryFragment source, Bundle state) {
        state.putSerializable("mShopBannerMoudle", source.banner);
    }
}
