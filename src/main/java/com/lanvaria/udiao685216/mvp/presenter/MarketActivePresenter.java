/*
 * Loads the seckill session list, caches it in secModule and passes it to the view.
 * getCurrentIndex picks which session to show first by comparing the device clock with each
 * session's end time.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.module.market.MarketSecModule;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import unnamed.ActiveContracts;
import unnamed.RequestCallback;

public class MarketActivePresenter extends BaseMvpPresenter<ActiveContracts.ActiveView> implements ActiveContracts.ActivePresenter {
    public MarketSecModule secModule;

    public void loadActive() {
        RequestCenter.getSeckillList(false, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                secModule = (MarketSecModule) response;
                if (view != null) {
                    view.showActives(response);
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

    public MarketSecModule getSecModule() {
        return secModule;
    }

    public void setSecModule(MarketSecModule secModule) {
        this.secModule = secModule;
    }

    // Index of the first session that has not ended yet (times are in seconds), or 0
    public int getCurrentIndex(MarketSecModule secModule) {
        // The millisecond clock is divided by 1000 to compare in seconds. Example: with now at
        // 1000 and end times 900, 1200 and 1500, session 0 has ended and index 1 is returned; if
        // every session has ended, 0 is returned, the same as when the first session is still
        // running.
        long currentTime = System.currentTimeMillis() / 1000;
        for (int i = 0; i < secModule.getData().size(); i++) {
            if (currentTime>=secModule.getData().get(i).getEndtime()){

            }else {
                if (currentTime>secModule.getData().get(i).getStartime()){

                }
                return i;
            }
        }
        return 0;
    }
}
