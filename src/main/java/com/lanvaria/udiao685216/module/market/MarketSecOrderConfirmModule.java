/*
 * Adds a recommend list to the order-confirm model, reusing the cart item type MarketMyCart.Data
 * for recommended items; it stays null until set.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

public class MarketSecOrderConfirmModule extends MarketOrderConfirmModule {

    public ArrayList<MarketMyCart.Data> recommend;

    public ArrayList<MarketMyCart.Data> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<MarketMyCart.Data> recommend) {
        this.recommend = recommend;
    }

}
