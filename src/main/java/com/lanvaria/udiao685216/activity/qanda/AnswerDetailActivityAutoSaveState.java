/*
 * Copies four AnswerDetailActivity fields into an instance-state Bundle and back; the keys written
 * in saveState must match those read in restoreState.
 */
package com.lanvaria.udiao685216.activity.qanda;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.AnswerDetailModule;

/**
 * 回答详情页状态的保存与恢复: the @Arg fields of AnswerDetailActivity.
 */
public class AnswerDetailActivityAutoSaveState {

    public static void restoreState(AnswerDetailActivity activity, Bundle savedInstanceState) {
        // On a Bundle without these keys, the getters give null, false and 0.
        activity.answerDetail = (AnswerDetailModule) savedInstanceState.getSerializable("answerDetail");
        // answerId is kept under the key "mAnswerId", not under its own field name.
        activity.answerId = savedInstanceState.getString("mAnswerId");
        activity.hasMoreComments = savedInstanceState.getBoolean("hasMoreComments");
        activity.listPosition = savedInstanceState.getInt("listPosition");
    }

    public static void saveState(AnswerDetailActivity activity, Bundle outState) {
        outState.putSerializable("answerDetail", activity.answerDetail);
        outState.putString("mAnswerId", activity.answerId);
        outState.putBoolean("hasMoreComments", activity.hasMoreComments);
        outState.putInt("listPosition", activity.listPosition);
    }
}
