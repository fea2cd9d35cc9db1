/*
 * Saves a BuySpotShowFragment's @Arg fields, balance and tip, into a Bundle under "mBalance" and
 * "mTiShi"; restoreState reads those same keys, getting null where one is missing.
 */
package com.lanvaria.udiao685216.fragment.sopt;

import android.os.Bundle;

// 用来自动保存fragment状态的工具类
public class BuySpotShowFragmentAutoSaveState {

	/**
	 * 将fragment的状态保存在Bundle中
	 */
	public static void saveState(BuySpotShowFragment target, Bundle state) {
			state.putSerializable("mBalance", target.balance );
		state.putString("mTiShi", target.tip );
	}

	/**
	 * 将记录的state状态恢复到fragment中
	 */
	public static void restoreState(BuySpotShowFragment target, Bundle state) {
			target.balance = (com.lanvaria.udiao685216.module.BalanceModule)state.getSerializable("mBalance" )	;
		target.tip = state.getString("mTiShi" )	;
	}

}
