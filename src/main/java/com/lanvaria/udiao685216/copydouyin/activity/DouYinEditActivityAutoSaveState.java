package com.lanvaria.udiao685216.copydouyin.activity;

import android.os.Bundle;

/**
 * Auto Saving State for DouYinEditActivity
 */
public class DouYinEditActivityAutoSaveState {

    /**
     * Read and restore each field from savedInstanceState
     */
    public static void a(DouYinEditActivity state, Bundle savedInstanceState) {
        // Restores only uniqueId. The key must match the one written in b. If the key is absent,
        // uniqueId becomes null.
        state.uniqueId = savedInstanceState.getString("uniqueId");
    }

    /**
     * Write each field to saveInstanceState
     */
    public static void b(DouYinEditActivity state, Bundle savedInstanceState) {
        // Writes uniqueId under the same key that a reads back.
        savedInstanceState.putString("uniqueId", state.uniqueId);
    }
}
