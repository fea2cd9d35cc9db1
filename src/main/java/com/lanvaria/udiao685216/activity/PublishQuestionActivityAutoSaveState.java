/*
 * Copies questionId and editDataModule to and from the Bundle under the keys mQuestionId and
 * mEditDataModule. The activity calls saveState from onSaveInstanceState and calls restoreState in
 * onCreate before super.onCreate.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.EditDataModule;

public class PublishQuestionActivityAutoSaveState {
    public static void restoreState(PublishQuestionActivity target, Bundle savedInstanceState) {
        target.questionId = savedInstanceState.getString("mQuestionId");
        target.editDataModule = (EditDataModule) savedInstanceState.getSerializable("mEditDataModule");
    }

    public static void saveState(PublishQuestionActivity target, Bundle outState) {
        outState.putString("mQuestionId", target.questionId);
        outState.putSerializable("mEditDataModule", target.editDataModule);
    }
}
