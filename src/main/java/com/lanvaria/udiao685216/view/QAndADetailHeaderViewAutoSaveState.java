/*
 * Saves and restores QAndADetailHeaderView.mQuestionInfo alongside the view's parent state.
 * saveState puts the parent state and the field into a new Bundle. restoreState reads both back,
 * copies the field only while autoRestoreEnabled is true, and returns the inner parent state; a
 * non-Bundle state passes through unchanged.
 */
package com.lanvaria.udiao685216.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanvaria.udiao685216.module.AnswerListModule;

public class QAndADetailHeaderViewAutoSaveState {
  public static void restoreQuestionInfo(QAndADetailHeaderView target, Bundle savedState) {
    // A Bundle without this key sets the field to null.
    target.mQuestionInfo = (AnswerListModule.DataBean)savedState.getSerializable("mQuestionInfo");
  }
  public static void saveQuestionInfo(QAndADetailHeaderView target, Bundle savedState) {
    savedState.putSerializable("mQuestionInfo", target.mQuestionInfo);
  }
  public static Parcelable restoreState(QAndADetailHeaderView target, Parcelable state) {
    if (state instanceof Bundle) {
      Bundle savedState = (Bundle) state;
      Parcelable superState = savedState.getParcelable("io.github.prototypez.savastate.super_state");

      if (QAndADetailHeaderView.autoRestoreEnabled) restoreQuestionInfo(target, savedState);

      return superState;
    }

    return state;
  }
  public static Parcelable saveState(QAndADetailHeaderView target, Parcelable superState) {
    Bundle savedState = new Bundle();

    savedState.putParcelable("io.github.prototypez.savastate.super_state", superState);

    saveQuestionInfo(target, savedState);

    return savedState;
  }
}
