/*
 * Copies the activity's userInfo into a Bundle under the key "userInfo" and reads it back.
 * restoreState expects a Bundle that saveState filled, and it overwrites the field with whatever
 * that key holds.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;

/**
 * 编辑资料页状态的保存与恢复: the @Arg field of EditInfoActivity.
 */
public class EditInfoActivityAutoSaveState {

    public static void restoreState(EditInfoActivity activity, Bundle savedInstanceState) {
        activity.userInfo = (UserinfoContent) savedInstanceState.getSerializable("userInfo");
    }

    public static void saveState(EditInfoActivity activity, Bundle outState) {
        outState.putSerializable("userInfo", activity.userInfo);
    }
}
