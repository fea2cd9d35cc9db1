/*
 * Saves and restores the fragment's two page indexes in a Bundle. restoreState dereferences the
 * Bundle, so it needs a non-null one, and keys that are absent read back as 0.
 */
package com.lanvaria.udiao685216.fragment.udiaomain;

import android.os.Bundle;

public class SecondFragmentAutoSaveState {

    public static void restoreState(final SecondFragment fragment, final Bundle savedInstanceState) {
        fragment.preItem = savedInstanceState.getInt("mPreItem");
        fragment.currentItem = savedInstanceState.getInt("mCurrentItem");
    }

    public static void saveState(final SecondFragment fragment, final Bundle outState) {
        outState.putInt("mPreItem", fragment.preItem);
        outState.putInt("mCurrentItem", fragment.currentItem);
    }
}
