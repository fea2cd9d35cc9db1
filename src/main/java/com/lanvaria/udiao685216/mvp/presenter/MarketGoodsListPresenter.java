package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.widget.MarketFilterClick;

import unnamed.MarketGoodsListContract;
import unnamed.RequestCallback;

/**
 * Loads one category's goods, filtered by keyword and by the shared MarketFilterClick filter and
 * sort, a page at a time.
 */
public class MarketGoodsListPresenter extends BaseMvpPresenter<MarketGoodsListContract.GoodsListView>
        implements MarketGoodsListContract.Presenter {


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int pageNum = 1;
    public int pageSize = 10;
    public int categoryId;
    public String keyword = "";

    /**
     * Asks for page pageNum. categoryId is sent as text, so an unset id is
     * sent as "0".
     */
    public void loadGoodsList(int pageNum) {
        this.pageNum = pageNum;
        RequestCenter.getMarketGoodsList(categoryId + "", keyword, MarketFilterClick.getInstance().getFilterType(), MarketFilterClick.getInstance().getSortType(), pageNum, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.onSuccess(data);
                }
            }

            @Override
            public void onError(Object data) {
                if (view != null) {
                    view.onFailure(data);
                }
            }
        });
    }
}
