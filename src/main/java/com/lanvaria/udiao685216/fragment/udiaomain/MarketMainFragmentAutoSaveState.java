/*
 * Copies the fragment's preItem and currentItem to and from a Bundle under the keys mPreItem and
 * mCurrentItem.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;

public class MarketMainFragmentAutoSaveState {

    /**
     * A key missing from savedState reads back as 0.
     */
    public static void restoreState(MarketMainFragment target, Bundle savedState) {
        target.preItem = savedState.getInt("mPreItem");
        target.currentItem = savedState.getInt("mCurrentItem");
    }

    public static void saveState(MarketMainFragment target, Bundle state) {
        state.putInt("mPreItem", target.preItem);
        state.putInt("mCurrentItem", target.currentItem);
    }

}
