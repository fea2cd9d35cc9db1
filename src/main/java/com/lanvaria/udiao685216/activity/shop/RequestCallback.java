/*
 * Receives the detail request result for one activity and item. Success hides the empty view,
 * shows the scroll view, stores the module, rebinds the banner and seller, and loads the
 * recommendations into the grid. Failure swaps the views back and offers a retry that sends the
 * request again for the same item.
 */
package com.lanvaria.udiao685216.activity.shop;

import android.view.View;

import com.lanvaria.udiao685216.module.GoodsDetailModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;

public class RequestCallback implements unnamed.RequestCallback {

    public final GoodsDetailActivity activity;
    public final ShopListContent content;

    public RequestCallback(GoodsDetailActivity activity, ShopListContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(Object data) {
        // Visibility is changed only when it differs from the wanted state.
        if (activity.mEmptyView.getVisibility() != View.GONE) {
            activity.mEmptyView.setVisibility(View.GONE);
        }
        if (activity.scrollView.getVisibility() != View.VISIBLE) {
            activity.scrollView.setVisibility(View.VISIBLE);
        }

        //设置详情数据，刷新商品详情
        GoodsDetailActivity.setDetailModule(activity, (GoodsDetailModule) data);
        GoodsDetailActivity.refreshDetail(activity);
        // The cast relies on onCreate having installed a RecommendAdapter.
        GoodsDetailActivity.RecommendAdapter adapter = (GoodsDetailActivity.RecommendAdapter) activity.goodRecommendList.getAdapter();
        adapter.setNewData(GoodsDetailActivity.getDetailModule(activity).getRecomment());
    }

    @Override
    public void onFailure(Object e) {
        activity.scrollView.setVisibility(View.GONE);
        activity.mEmptyView.setVisibility(View.VISIBLE);
        // The retry listener gets this callback so it can reuse the same activity and content.
        activity.mEmptyView.show(false, "加载失败", null, "点击重试", new RetryClickListener(this));
    }
}
