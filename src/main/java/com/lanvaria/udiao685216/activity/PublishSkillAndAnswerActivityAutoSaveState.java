/*
 * Copies five fields of PublishSkillAndAnswerActivity into a Bundle and back, so that they survive
 * when the activity is recreated. saveState and restoreState must use the same key strings,
 * because a key renamed on one side only restores as null. restoreState needs a non-null Bundle,
 * and any absent key restores as null.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.EditDataModule;

public class PublishSkillAndAnswerActivityAutoSaveState {
  public static void restoreState(PublishSkillAndAnswerActivity t, 
      Bundle savedInstanceState) {
    t.problemId = savedInstanceState.getString("mProblemId");
    t.publishType = savedInstanceState.getString("mPublishtType");
    t.questionTitle = savedInstanceState.getString("questionTitle");
    t.editId = savedInstanceState.getString("mId");
    t.editData = (EditDataModule) savedInstanceState.getSerializable("mEditDataModule");
  }

  public static void saveState(PublishSkillAndAnswerActivity t, 
      Bundle savedInstanceState) {
    savedInstanceState.putString("mProblemId", t.problemId);
    savedInstanceState.putString("mPublishtType", t.publishType);
    savedInstanceState.putString("questionTitle", t.questionTitle);
    savedInstanceState.putString("mId", t.editId);
    savedInstanceState.putSerializable("mEditDataModule", t.editData);
  }
}
