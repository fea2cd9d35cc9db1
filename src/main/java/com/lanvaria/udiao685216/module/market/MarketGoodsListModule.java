/*
 * Carries a product-list response whose data is a list of MarketGoodListItem entries, added to
 * BaseMarketModule.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class MarketGoodsListModule extends BaseMarketModule {
    public ArrayList<MarketGoodListItem> data;

    public ArrayList<MarketGoodListItem> getData() {
        return data;
    }

    public void setData(ArrayList<MarketGoodListItem> data) {
        this.data = data;
    }
}
