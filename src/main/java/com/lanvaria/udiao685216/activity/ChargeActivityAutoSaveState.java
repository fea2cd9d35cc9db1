/*
 * Copies payContent and orderType between ChargeActivity and a Bundle under the keys
 * "mMoneyContent" and "orderType"; restoreState expects a bundle written by saveState.
 */
package com.lanvaria.udiao685216.activity;

import android.os.Bundle;

public class ChargeActivityAutoSaveState {
    public static void restoreState(ChargeActivity target, Bundle savedInstanceState) {
        target.payContent = (com.lanvaria.udiao685216.bean.MoneyContent) savedInstanceState.getSerializable("mMoneyContent");
        // getInt yields 0 when the key is absent.
        target.orderType = savedInstanceState.getInt("orderType");
    }

    public static void saveState(ChargeActivity target, Bundle outState) {
        outState.putSerializable("mMoneyContent", target.payContent);
        outState.putInt("orderType", target.orderType);
    }
}
