/*
 * Copies userId into and out of a Bundle under its own key, so the fragment's user id survives
 * when its state is saved and restored.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.os.Bundle;

public class MarketHomeFragmentAutoSaveState {
    public static final void restoreState(final MarketHomeFragment target, final Bundle savedInstanceState) {
        target.userId = savedInstanceState.getString("mUserid");
    }

    public static final void saveState(final MarketHomeFragment target, final Bundle savedInstanceState) {
        savedInstanceState.putString("mUserid", target.userId);
    }
}
