/*
 * Drives a market goods detail screen: each method issues one RequestCenter call and, on reply,
 * passes the result to the attached view, checking first that the view is not null. The goods id,
 * goods info, spec list, chosen spec item and quantity are kept in fields that later calls read.
 * One of the detail loads sets goodsId before loadSpecificate and loadRelatedGoods send it.
 * updateQuantity reads the sku id of the spec item stored by setSpecificateData. The cart and
 * buy-now confirmations take their inputs from a MarketGoodsDelegrate and send the reply to
 * showOrderConfirm.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.bean.MarketGoodsDelegrate;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.module.market.MarketGoodsInfo;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.MarketGoodsDetailContract;
import unnamed.RequestCallback;

public class MarketGoodsDetailPresenter extends BaseMvpPresenter<MarketGoodsDetailContract.I_View>

        implements MarketGoodsDetailContract.Presenter {
    /**
     * Set by loadGoodsDetail, loadGoodsInfoWithRetry and setGoodsId, and sent by loadRelatedGoods
     * and loadSpecificate, so one of the setters must run before those requests.
     */
    public String goodsId;
    /**
     * Null until either detail request succeeds; the success response is stored here before the
     * view check, so it is kept even with no view attached.
     */
    public MarketGoodsInfo goodsInfo;
    /**
     * Filled only by a successful loadSpecificate, and null before that.
     */
    public MarketGoodsSpecificate specificate;

    public int quantity = 1;//当前数量 默认为1
    public MarketGoodsSpecificate.Data specificateData;//当前选择的规格商品信息

    public void loadRelatedGoods() {
        // Sends goodsId as text together with the fixed arguments 1 and 2. The reply goes to
        // view.showComments, and failures are dropped without notice.
        RequestCenter.getMarketRelatedGoods(goodsId + "", 1, 2, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showComments(data);
                }
            }

            @Override
            public void onError(Object data) {
            }
        });
    }

    public void loadNotice() {
        // The notice reply is handed to view.showCartNum, and errors are ignored.
        RequestCenter.getMarketNotice(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showCartNum(data);
                }
            }

            @Override
            public void onError(Object data) {
            }
        });
    }


    /**
     * Plain detail request, also used as the fallback when loadGoodsInfoWithRetry fails with code
     * 41308; it stores goodsId first so that the spec and related requests use the same id.
     */
    public void loadGoodsDetail(String goodsId) {
        this.goodsId = goodsId;
        RequestCenter.getMarketGoodsDetail(goodsId, new RequestCallback() {
            public void onSuccess(Object data) {
                goodsInfo = (MarketGoodsInfo) data;
                if (view != null) {
                    // This path does not look at the discount, so the seckill state is always
                    // reported as off before the info is shown.
                    view.showSeckillState(false);
                    view.showGoodsInfo(data);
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

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public MarketGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public MarketGoodsSpecificate getSpecificate() {
        return specificate;
    }

    public int getQuantity() {
        return quantity;
    }

    public MarketGoodsSpecificate.Data getSpecificateData() {
        return specificateData;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Preferred load: the seckill state is on when the returned data has a non-null market
     * discount. On error code 41308 it retries once through loadGoodsDetail with the same id; any
     * other code toasts the message and closes the view.
     */
    public void loadGoodsInfoWithRetry(final String goodsId) {
        this.goodsId = goodsId;
        RequestCenter.getMarketGoodsInfo(goodsId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                goodsInfo = (MarketGoodsInfo) data;
                if (view != null) {
                    view.showSeckillState(goodsInfo.getData().getMarketGoodsDiscount() != null);
                    view.showGoodsInfo(data);
                }
            }

            @Override
            public void onError(Object data) {
                // The error object is cast to ApiError, so errors must arrive in that type.
                ApiError error = (ApiError) data;
                // 41308: fall back to the plain goods detail request
                if (error.getCode() == 41308) {
                    loadGoodsDetail(goodsId);
                } else {
                    // Appending "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    ToastUtils.show(error.getMessage() + "");
                    if (view != null) {
                        view.finish();
                    }
                }

            }
        });
    }

    /**
     * isShowDialog picks between showSpecificateDialog and showSpecificate; the spec list is
     * stored either way.
     */
    public void loadSpecificate(boolean isShowDialog) {
        RequestCenter.getMarketGoodsSpecificate(goodsId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                specificate = (MarketGoodsSpecificate) data;
                if (view != null) {
                    if (isShowDialog) {
                        view.showSpecificateDialog(data);
                    } else {
                        view.showSpecificate(data);
                    }
                }
            }

            @Override
            public void onError(Object data) {
                if (view != null) {
                    // The error toast appears only while a view is attached.
                    ApiError apiError = (ApiError) data;
                    ToastUtils.show(apiError.getMessage() + "");
                }
            }

        });

    }

    /**
     * Stores the new quantity, then adds that many of the chosen sku to the cart. specificateData
     * must be set first. On success it posts EventMessage code 83 on the default EventBus and
     * toasts the server message, even with no view attached.
     */
    public void updateQuantity(int quantity) {
        this.quantity = quantity;
        RequestCenter.addMarketCart(quantity, specificateData.getSku_id(), new RequestCallback() {

            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new EventMessage(83));
                ToastUtils.show(((BaseMarketModule) data).getMsg());
            }

            @Override
            public void onError(Object data) {
                if (view != null) {
                    ToastUtils.show(((ApiError) data).getMessage() + "");
                }
            }
        });
    }

    /**
     * Only stores the value; unlike updateQuantity it sends no request.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void addToCart(MarketGoodsDelegrate goodsDelegrate) {
        // Sends the delegate's item list, address id, coupon id, default-coupon flag and cart id.
        // An error hides the loading indicator before the error is shown.
        RequestCenter.confirmMarketCartOrder(goodsDelegrate.getMlists(), goodsDelegrate.getAddress_id(), goodsDelegrate.getCoupon_id(), goodsDelegrate.isCouponDefault(), goodsDelegrate.getCart_id(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showOrderConfirm(data);
                }
            }

            @Override
            public void onError(Object data) {
                if (view != null) {
                    view.dismissLoading();
                    view.showError(data);
                }
            }
        });
    }

    public void submitOrder(MarketGoodsDelegrate goodsDelegrate) {
        // Uses only the first item's sku id, so the item list must not be empty. The coupon flag
        // is sent as 1 or 0, and the last argument is an empty string.
        RequestCenter.confirmMarketBuyNow(goodsDelegrate.getMlists().get(0).getSku_id(), goodsDelegrate.getCoupon_id(), goodsDelegrate.getAddress_id(), goodsDelegrate.isCouponDefault() ? 1 : 0, "", new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showOrderConfirm(data);
                }
            }

            @Override
            public void onError(Object data) {
                ApiError apiError = ((ApiError) data);
                if (view != null) {
                    view.dismissLoading();
                    // Codes 41204 and 41205 get fixed limit-one-purchase notices, and any other
                    // code shows the server message.
                    switch (apiError.getCode()) {
                        case 41204:
                            view.showNotice("此商品为促销商品限购一件，您当前有一笔秒杀订单未支付，请支付秒杀订单");
                            break;
                        case 41205:
                            view.showNotice("此商品为促销商品限购一件，您已购买过此商品，无法再次购买");
                            break;
                        default:
                            view.showNotice(apiError.getMessage() + "");
                            break;
                    }
                }

            }
        });
    }

    /**
     * Must be called before updateQuantity, which reads the sku id from this item.
     */
    public void setSpecificateData(MarketGoodsSpecificate.Data specificateData) {
        this.specificateData = specificateData;
    }
}
