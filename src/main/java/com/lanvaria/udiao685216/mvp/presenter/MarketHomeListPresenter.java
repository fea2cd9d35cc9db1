/*
 * Serves the market home screen. loadHomeList records the page and requests a fixed goods query,
 * sending the reply or the error to the view. loadVipEndTime does not use the view: it posts
 * EventMessage code 94, carrying the VIP end time from the home module, on the default EventBus,
 * and ignores failures.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.module.market.MarketHomeModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventMessage;
import unnamed.MarketHomeContract;
import unnamed.RequestCallback;

public class MarketHomeListPresenter extends BaseMvpPresenter<MarketHomeContract.View>
        implements MarketHomeContract.Presenter {
    /**
     * Last page asked for by loadHomeList, starting at 1; setPageNum changes it without sending a
     * request.
     */
    public int pageNum = 1;

    public void loadVipEndTime() {
        RequestCenter.getMarketHome(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                MarketHomeModule module = (MarketHomeModule) data;
                EventBus.getDefault().post(new EventMessage(94, module.getVip_endtime()));
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    public int getPageNum() {
        return pageNum;
    }


    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * This request is fixed: category "1", empty keyword and filter, sort "0"; it asks for page
     * pageNum.
     */
    public void loadHomeList(int pageNum) {
        this.pageNum = pageNum;
        RequestCenter.getMarketGoodsList("1", "", "", "0", pageNum, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showHomeList(data);
                }
            }

            @Override
            public void onError(Object data) {
                if (view != null) {
                    view.showError(data);
                }
            }
        });
    }
}
