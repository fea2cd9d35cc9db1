/*
 * Copies BuyHintFragment's balanceModule and cost into a Bundle under "mBalance" and "mCost" and
 * reads them back, so both methods must keep the same keys.
 */
package com.lanvaria.udiao685216.fragment;

import android.os.Bundle;

import com.lanvaria.udiao685216.module.BalanceModule;

public class BuyHintFragmentAutoSaveState {

  public static void saveState(BuyHintFragment target, Bundle state) {
    state.putSerializable("mBalance", target.balanceModule);
    state.putInt("mCost", target.cost);
  }

  public static void restoreState(BuyHintFragment  target, Bundle state) {
    target.balanceModule = (BalanceModule)state.getSerializable("mBalance");
    target.cost = state.getInt("mCost");
  }
}
