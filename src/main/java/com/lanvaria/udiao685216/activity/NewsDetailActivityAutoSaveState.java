/*
 * Copies four NewsDetailActivity fields into a Bundle and reads them back under fixed string keys.
 * saveState and restoreState must use the same key for each field, and the keys don't match the
 * current field names.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.SkillDetailsModule;

public class NewsDetailActivityAutoSaveState {

    public static void saveState(final NewsDetailActivity target, Bundle state) {
        state.putString("mDataId", target.dataId);
        // putSerializable needs SkillDetailsModule to be Serializable, and the whole object graph
        // is written into the bundle.
        state.putSerializable("mSkillDetails", target.detailModule);
        state.putString("mSAndr", target.sourceType);
        state.putBoolean("hasNextPage", target.hasMoreComments);
    }

    public static void restoreState(final NewsDetailActivity target, Bundle state) {
        target.dataId = state.getString("mDataId");
        target.detailModule = (SkillDetailsModule) state.getSerializable("mSkillDetails");
        target.sourceType = state.getString("mSAndr");
        // getBoolean returns false when the key is absent, so hasMoreComments resets to false for
        // a bundle that saveState never filled.
        target.hasMoreComments = state.getBoolean("hasNextPage");
    }
}
