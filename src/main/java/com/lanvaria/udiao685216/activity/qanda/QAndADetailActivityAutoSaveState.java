/*
 * Copies the activity's question id and question data into a Bundle and back, using the same keys
 * both ways.
 */
package com.lanvaria.udiao685216.activity.qanda;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.AnswerListModule;

/**
 * 问答详情页状态的保存与恢复
 */
public class QAndADetailActivityAutoSaveState {
    public static void restoreState(QAndADetailActivity activity, Bundle savedInstanceState) {
        activity.questionId = savedInstanceState.getString("mQuestionId");
        // A missing key gives null here, so questionInfo stays unset until a page reply fills it.
        activity.questionInfo = (AnswerListModule.DataBean)savedInstanceState.getSerializable("questionInfo");
    }

    public static void saveState(QAndADetailActivity activity, Bundle outState) {
        outState.putString("mQuestionId" , activity.questionId);
        outState.putSerializable("questionInfo" , activity.questionInfo);
    }
}
