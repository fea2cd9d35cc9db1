/*
 * Copies ThirdFragment's bannerData into and out of a Bundle under the key "mShopBannerMoudle", so
 * the banner entries survive fragment recreation.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.ShopBannerMoudle;

public class ThirdFragmentAutoSaveState {
    public static void restoreState(ThirdFragment target, Bundle bundle) {
        target.bannerData = (ShopBannerMoudle) bundle.getSerializable("mShopBannerMoudle");
    }

    public static void saveState(ThirdFragment target, Bundle bundle) {
        bundle.putSerializable("mShopBannerMoudle", target.bannerData);
    }
}
