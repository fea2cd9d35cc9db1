/*
 * Copies the search keyword and the current page number between FindSearchActivity and a Bundle
 * under fixed keys; restoreState reads back exactly the keys that saveState writes.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

/**
 * 用于保存Activity状态的辅助工具类。
 */
public class FindSearchActivityAutoSaveState {
    public static void restoreState(FindSearchActivity target, Bundle state) {
        target.keyword = state.getString("mSearchKey");
        target.page = state.getInt("currentPage");
    }

    public static void saveState(FindSearchActivity target, Bundle state) {
        state.putString("mSearchKey", target.keyword);
        state.putInt("currentPage", target.page);
    }
}
