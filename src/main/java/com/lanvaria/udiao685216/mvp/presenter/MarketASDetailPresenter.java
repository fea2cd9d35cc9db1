/*
 * Loads one after-sales record identified by order, goods and SKU ids, and hands the reply to the
 * view unchanged, or the error to showError.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.module.market.MarketOrderASDetailModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import unnamed.MarketASDetailContract;
import unnamed.RequestCallback;

public class MarketASDetailPresenter extends BaseMvpPresenter<MarketASDetailContract.View> implements MarketASDetailContract.Presenter {
    public String orderId;

    public void loadDetail(String order_id, String goods_id, String sku_id) {
        // Stored before the request is sent, so it holds the order id even when the request fails.
        this.orderId = order_id;
        RequestCenter.getAfterSalesDetail(order_id, goods_id, sku_id, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                MarketOrderASDetailModule marketOrderASDetailModule = (MarketOrderASDetailModule) response;
                if (view != null) {
                    view.showDetail(response);
                }
            }

            @Override
            public void onError(Object error) {
                if (view != null) {
                    view.showError(error);
                }
            }
        });
    }
}
