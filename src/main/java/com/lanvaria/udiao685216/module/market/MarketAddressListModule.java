/*
 * Carries an address-list response whose data is a list of MarketAddressInfo entries, on top of
 * BaseMarketModule.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

public class MarketAddressListModule extends  BaseMarketModule{
    public ArrayList<MarketAddressInfo> data;

    public ArrayList<MarketAddressInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MarketAddressInfo> data) {
        this.data = data;
    }
}
