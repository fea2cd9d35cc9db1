/*
 * Wraps ShopListRecommendView's parent state in a Bundle under a fixed key and unwraps it on
 * restore; a non-Bundle state passes through unchanged. restoreFields and saveFields are empty, so
 * no field of the view is stored. autoRestoreEnabled only decides whether the empty restoreFields
 * runs.
 */
package com.lanvaria.udiao685216.view;

import android.os.Bundle;
import android.os.Parcelable;

public class ShopListRecommendViewAutoSaveState {
  public static void restoreFields(ShopListRecommendView target, Bundle savedState) {
  }
  public static void saveFields(ShopListRecommendView target, Bundle savedState) {
  }
  public static Parcelable restoreState(ShopListRecommendView target, Parcelable state) {
    if (state instanceof Bundle) {
      Bundle savedState = (Bundle) state;
      Parcelable superState = savedState.getParcelable("io.github.prototypez.savastate.super_state");

      if (ShopListRecommendView.autoRestoreEnabled) restoreFields(target, savedState);

      return superState;
    }

    return state;
  }
  public static Parcelable saveState(ShopListRecommendView target, Parcelable superState) {
    Bundle savedState = new Bundle();

    savedState.putParcelable("io.github.prototypez.savastate.super_state", superState);

    saveFields(target, savedState);

    return savedState;
  }
}
