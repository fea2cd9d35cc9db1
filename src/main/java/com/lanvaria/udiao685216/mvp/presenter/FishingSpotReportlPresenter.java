/*
 * Sends a report about one fishing spot: the spot id and report type are set on the presenter
 * first, then reportSpot submits the chosen item and free text. On success the view's loading
 * state is dismissed and the screen is finished; on failure the loading state is dismissed and the
 * server's message is shown.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import unnamed.ApiError;
import unnamed.ReportContracts;
import unnamed.RequestCallback;

public class FishingSpotReportlPresenter extends BaseMvpPresenter<ReportContracts.ReportView> implements ReportContracts.ReportPresenter {
    public String spotId;
    /**
     * Report type sent with every report; it stays 4 unless setReportType changes it before
     * reportSpot.
     */
    public int reportType = 4;

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public void reportSpot(String reportItem, String content) {
        RequestCenter.reportFishingSpot(spotId, reportType, reportItem, content, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (view != null) {
                    ToastUtils.show("上报成功");
                    view.dismissLoading();
                    view.finish();
                }
            }

            @Override
            public void onError(Object error) {
                if (view != null) {
                    view.dismissLoading();
                    ToastUtils.show(((ApiError) error).getMessage().toString());
                }
            }
        });
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
