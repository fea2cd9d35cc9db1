/*
 * Handles the retry button on the failed-load view by calling loadContent, which sends the detail
 * request again for the item kept in the failed callback.
 */
package com.lanvaria.udiao685216.activity.shop;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final RequestCallback callBack;

    public RetryClickListener(RequestCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View view) {
        GoodsDetailActivity.loadContent(callBack.activity, callBack.content);
    }
}
