/*
 * Saves and restores MessageListActivity's pageType under the "mKey" Bundle key; a missing key
 * restores 0.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

public class MessageListActivityAutoSaveState {

    public static void saveState(MessageListActivity target, Bundle state) {
        state.putInt("mKey", target.pageType);
    }

    public static void restoreState(MessageListActivity target, Bundle state) {
        target.pageType = state.getInt("mKey");
    }

}
