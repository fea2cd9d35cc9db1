package com.lanvaria.udiao685216.copydouyin.activity;

import android.os.Bundle;

/**
 * Auto Saving State for DouYinEditActivity
 */
public class DouYinEditActivityAutoSaveState {

    /**
     * Read and restore each field from savedInstanceState
     */
    public static void restoreState(DouYinEditActivity target, Bundle savedInstanceState) {
        // Restores only uniqueId. The key must match the one written in saveState. If the key is
        // absent, uniqueId becomes null.
        target.uniqueId = savedInstanceState.getString("uniqueId");
    }

    /**
     * Write each field to outState
     */
    public static void saveState(DouYinEditActivity target, Bundle outState) {
        // Writes uniqueId under the same key that restoreState reads back.
        outState.putString("uniqueId", target.uniqueId);
    }
}
