/*
 * Holds wallet income totals in a GainAll object of four String amounts, as public fields with no
 * accessors or defaults.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.module.market.BaseMarketModule;

public class MyWalletModule extends BaseMarketModule {

    /**
     * gainall : {"incomeall":"72","incomecharge":"0","incomeearn":"0","incomereward":"0"}
     */

    public GainAll gainall;

    /**
     * GainAll has no getters, so its values are read directly, as in gainall.incomeall.
     */
    public static class GainAll {
        /**
         * incomeall : 72
         * incomecharge : 0
         * incomeearn : 0
         * incomereward : 0
         */

        public String incomeall;
        public String incomecharge;
        public String incomeearn;
        public String incomereward;


    }
}
