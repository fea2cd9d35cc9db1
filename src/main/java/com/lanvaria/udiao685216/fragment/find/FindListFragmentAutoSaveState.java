/*
 * Copies type and userid to and from a Bundle under the keys "mPosition" and "mUserid", so a
 * recreated FindListFragment keeps its feed type and user id.
 */
package com.lanvaria.udiao685216.fragment.find;

import android.os.Bundle;

public class FindListFragmentAutoSaveState {
    public static void restoreState(FindListFragment target, Bundle state) {
        target.type = state.getInt("mPosition");
        target.userid = state.getString("mUserid");
    }

    public static void saveState(FindListFragment target, Bundle state) {
        state.putInt("mPosition", target.type);
        state.putString("mUserid", target.userid);
    }
}
