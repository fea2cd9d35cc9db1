/*
 * Copies the six @Arg fields of a ShareDialogFragment to and from a Bundle under its own
 * "m"-prefixed keys, separate from the keys the fragment writes itself. saveState is called from
 * onSaveInstanceState and restoreState from onActivityCreated, so every key written here must
 * match the one read back.
 */
package com.lanvaria.udiao685216.fragment;

import android.os.Bundle;

/**
 * State restoring and state saving for fragment variables.
 */
public class ShareDialogFragmentAutoSaveState {

    /**
     * A key missing from the Bundle yields its default: false, 0 or null.
     */
    public static void restoreState(final ShareDialogFragment target,
            final Bundle savedInstanceState) {

        target.showReport = savedInstanceState.getBoolean("mIsShowReport");
        target.cover = savedInstanceState.getString("mCover");
        target.describe = savedInstanceState.getString("mDescribe");
        target.shareId = savedInstanceState.getString("mShareId");
        target.shareType = savedInstanceState.getInt("mShareType");
        target.pageName = savedInstanceState.getString("mPageName");
    }

    public static void saveState(final ShareDialogFragment target,
            final Bundle outState) {

        outState.putBoolean("mIsShowReport", target.showReport);
        outState.putString("mCover", target.cover);
        outState.putString("mDescribe", target.describe);
        outState.putString("mShareId", target.shareId);
        outState.putInt("mShareType", target.shareType);
        outState.putString("mPageName", target.pageName);
    }

}
