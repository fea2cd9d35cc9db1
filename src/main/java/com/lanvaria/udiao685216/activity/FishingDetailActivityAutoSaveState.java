/*
 * Saves nine FishingDetailActivity fields into a Bundle and reads them back, pairing each field
 * with a fixed key such as mFishIdParams. saveState and restoreState must use the same key and the
 * same typed put and get for each field. Otherwise the restored field falls back to the Bundle's
 * default: null, 0 or false.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

/**
 * 用于保存Activity状态的辅助工具类。
 */
public class FishingDetailActivityAutoSaveState {
    public static void restoreState(FishingDetailActivity target, Bundle state) {
        target.fishId = state.getString("mFishIdParams");
        target.location = state.getString("mLocationParams");
        target.fishUserid = state.getString("mFishUseridParams");
        target.listIndex = state.getInt("mFishListIndexParams");
        target.currentClassify = state.getInt("mCurrentClassify");
        target.hasMoreComments = state.getBoolean("hasNextPageComment");
        target.commentType = state.getInt("currentCommentType");
        // The needsRefresh field is stored under the key "flag"; changing the key in only one of
        // the two methods loses the value on restore.
        target.needsRefresh = state.getBoolean("flag");
        target.clickComment = state.getBoolean("mIsClickComment");
    }

    public static void saveState(FishingDetailActivity target, Bundle state) {
        state.putString("mFishIdParams", target.fishId);
        state.putString("mLocationParams", target.location);
        state.putString("mFishUseridParams", target.fishUserid);
        state.putInt("mFishListIndexParams", target.listIndex);
        state.putInt("mCurrentClassify", target.currentClassify);
        state.putBoolean("hasNextPageComment", target.hasMoreComments);
        state.putInt("currentCommentType", target.commentType);
        state.putBoolean("flag", target.needsRefresh);
        state.putBoolean("mIsClickComment", target.clickComment);
    }
}
