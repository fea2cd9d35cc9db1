/*
 * Drives a shopping-cart screen: it loads and caches the cart, removes selected items, sends a
 * changed item quantity, fetches a product's specifications, and computes an order from chosen
 * SKUs. Each request goes through RequestCenter, and its outcome reaches the view through
 * callbacks, each guarded by a null check on view. Only loadCart keeps its result, in cart, which
 * setCart can also replace.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.bean.MarketGoodsDelegrate;
import com.lanvaria.udiao685216.module.market.MarketGoodsDiscount;
import com.lanvaria.udiao685216.module.market.MarketGoodsSpecificate;
import com.lanvaria.udiao685216.module.market.MarketMyCart;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.MarketUtils;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.MarketCartContract;
import unnamed.RequestCallback;

public class MarketCartPresenter extends BaseMvpPresenter<MarketCartContract.CartView> implements MarketCartContract.CartPresenter {
    public MarketMyCart cart;
    public MarketGoodsDelegrate goodsDelegate;
    public MarketMyCart.Data editingItem;
    public ArrayList<String> selectedIds = new ArrayList<>();

    public void loadCart() {
        RequestCenter.getCart(new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                cart = (MarketMyCart) response;
                if (view != null) {
                    view.onCartLoaded(cart);
                }
            }

            @Override
            public void onError(Object errror) {
                if (view != null) {
                    view.onCartLoadFailed(errror);
                }
            }
        });
    }

    public MarketMyCart getCart() {
        return cart;
    }

    /**
     * Sends the SKUs, address, coupon, details flag and remark to RequestCenter.computeOrder; the
     * reply goes to onOrderCreated and a failure to onRequestFailed.
     */
    public void createOrder(ArrayList<MarketSkus> skus, String address_id, String coupon_id, boolean details, String remark) {
        RequestCenter.computeOrder(skus, address_id, coupon_id, details, remark, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (view != null) {
                    view.onOrderCreated(response);
                }
            }

            @Override
            public void onError(Object error) {
                if (view != null) {
                    view.onRequestFailed(error);
                }
            }
        });
    }

    /**
     * Deletes the chosen cart entries in a single request. On success the same DeleteItem list is
     * handed back to the view so it can drop those rows; on failure a fixed retry message is
     * shown.
     */
    public void deleteItems(final ArrayList<DeleteItem> selectedItems) {
        // Comma-separated ids of the items to remove
        StringBuffer ids = new StringBuffer();
        // A comma goes only between ids: for ids 7, 9 and 12 the string is "7,9,12". An empty
        // selection sends an empty string.
        int i = 0;
        while (i < selectedItems.size()) {
            ids.append(selectedItems.get(i).id);
            if (i < selectedItems.size() - 1) {
                ids.append(",");
            }
            i++;
        }
        RequestCenter.deleteCartItem(ids.toString(), new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (view != null) {
                    view.onItemsDeleted(selectedItems);
                }
            }

            @Override
            public void onError(Object error) {
                if (view != null) {
                    view.showMessage("删除失败，请重试");
                }
            }
        });
    }

    /**
     * Fetches the product's SKU specifications. When a discount is given, the reply is flagged as
     * discount goods and the discount price is subtracted from both the common and the VIP price
     * of every SKU through MarketUtils.subtractPrice, so the view receives already-reduced prices.
     */
    public void loadSpecification(final MarketGoodsDiscount discount, String goods_id) {
        RequestCenter.getGoodsSpecs(goods_id, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                MarketGoodsSpecificate specifaction = (MarketGoodsSpecificate) response;
                int i;
                if (discount != null) {
                    specifaction.setDiscountGoods(true);
                    for (i = 0; i < specifaction.getData().size(); i++) {
                        specifaction.getData().get(i).setCommon_price(MarketUtils.subtractPrice(specifaction.getData().get(i).getCommon_price(), discount.getDiscount_price()));
                        specifaction.getData().get(i).setVip_price(MarketUtils.subtractPrice(specifaction.getData().get(i).getVip_price(), discount.getDiscount_price()));
                    }
                }
                if (view != null) {
                    view.onSpecificationLoaded(specifaction);
                }
            }

            @Override
            public void onError(Object error) {
            }
        });
    }

    /**
     * Sends the quantity currently set on item, so the caller changes the count on item before
     * calling. isSub is not sent; it is only passed back to onCartItemUpdated.
     */
    public void updateCartItem(final MarketMyCart.Data item, final boolean isSub) {
        RequestCenter.updateCartNum(item.getId(), item.getSku_id(), item.getNum(), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (view != null) {
                    view.onCartItemUpdated(item, isSub);
                }
            }

            @Override
            public void onError(final Object error) {
                // The error must be an ApiError; the view is told through onStatusChanged(false)
                // that the change did not go through, and the server's message is shown.
                ApiError error2 = (ApiError) error;
                if (view != null) {
                    view.onStatusChanged(false);
                    ToastUtils.show("" + error2.getMessage());
                }
            }
        });
    }

    public void setCart(MarketMyCart cart) {
        this.cart = cart;
    }

    /**
     * Pairs a cart entry id with a count; only the id goes into the delete request, while the
     * count travels back to the view with the list.
     */
    public static class DeleteItem {
        public String id;
        public int count;

        public DeleteItem(String id, int count) {
            this.id = id;
            this.count = count;
        }
    }
}
