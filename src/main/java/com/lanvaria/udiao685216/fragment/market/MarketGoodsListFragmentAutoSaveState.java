/*
 * Copies MarketGoodsListFragment.userId into a Bundle under "mUserid" and reads it back from that
 * key on restore.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;

public class MarketGoodsListFragmentAutoSaveState {
    public static void restoreUserId(MarketGoodsListFragment target, Bundle savedInstanceState) {
        target.userId = savedInstanceState.getString("mUserid");
    }

    public static void saveUserId(MarketGoodsListFragment target, Bundle bundle) {
        bundle.putString("mUserid", target.userId);
    }

}
