/*
 * Copies MyQandAFragment's currentPage and mUserid into and out of a Bundle under their field
 * names; restoring from a Bundle without these keys gives 0 and null.
 */
package com.lanvaria.udiao685216.fragment.my;

import android.os.Bundle;

public class MyQandAFragmentAutoSaveState {
    public static void restoreState(MyQandAFragment target, Bundle savedInstanceState) {
        target.currentPage = savedInstanceState.getInt("currentPage");
        target.mUserid = savedInstanceState.getString("mUserid");
    }

    public static void saveState(MyQandAFragment target, Bundle outState) {
        outState.putInt("currentPage", target.currentPage);
        outState.putString("mUserid", target.mUserid);
    }
}
