/*
 * Copies MarketMyActivity's preItem and currentItem into and out of a Bundle under two fixed keys.
 * restoreState reads the same keys saveState writes, and a missing key reads back as 0.
 */
package com.lanvaria.udiao685216.activity.market;

import android.os.Bundle;

public class MarketMyActivityAutoSaveState {

    public static void restoreState(MarketMyActivity target, Bundle state) {
        {
            String key = "mPreItem";
            target.preItem = state.getInt(key);
        }
        {
            String key = "mCurrentItem";
            target.currentItem = state.getInt(key);
        }
    }

    public static void saveState(MarketMyActivity target, Bundle state) {
        {
            String key = "mPreItem";
            state.putInt(key, target.preItem);
        }
        {
            String key = "mCurrentItem";
            state.putInt(key, target.currentItem);
        }
    }

}
