/*
 * Holds the order quantity for the confirm view, starting at 1 and changed only through
 * setQuantity; it sends no requests.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;

import unnamed.MarketOrderConfirmContract;

public class MarketOrderConfirmPresenter extends BaseMvpPresenter<MarketOrderConfirmContract.View>
        implements MarketOrderConfirmContract.Presenter {

    public int quantity = 1;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

}
