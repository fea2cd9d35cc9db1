/*
 * Sits between the coupon shop screen and RequestCenter. Each load method sends one request, for
 * the cached user or for the current category, sort and filter, and passes the decoded result to
 * the ShopView from the callback. The filter fields are plain state that loadList reads, so
 * setters must run before refresh or loadMore to affect the request. refresh reports through
 * onListRefreshed and loadMore through onMoreListLoaded, and both then call onRequestFinished.
 * After detach, late callbacks are dropped.
 */
package unnamed;

import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.ShopBannerMoudle;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;

/**
 * Coupon shop tab: loads the banner and the categories, and pages the goods of the chosen category
 * with the chosen sort ("0" default, "1" popularity, "2" sales, "3"/"4" price up/down) and coupon
 * filter ("1" coupon goods only). page is the next page to load; the view advances it.
 */
public class ShopPresenter {
    public static final int PAGE_SIZE = 20;

    /**
     * Every callback checks this for null first, so responses that arrive after detach reach
     * nothing.
     */
    public ShopView view;
    public String categoryId = "";
    public String sortType = "0";
    public String couponFilter = "0";
    public int page = 1;

    public ShopPresenter(ShopView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public void loadHeaderData() {
        // The result of getUserInfo() is dereferenced directly, so the user must already be cached
        // before this runs.
        RequestCenter.getShopBanner(Cache.getInstance().getUserInfo().getUserid(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.onBannerLoaded((ShopBannerMoudle) data);
                }
            }
        });
    }

    public void loadNavData() {
        RequestCenter.getShopNav(Cache.getInstance().getUserInfo().getUserid(), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.onShopNavLoaded((ShopNavModule) data);
                }
            }
        });
    }

    public void refresh() {
        // Reset before the request is built, so the first page is fetched. loadMore never changes
        // page.
        page = 1;
        loadList(true);
    }

    public void loadMore() {
        loadList(false);
    }

    private void loadList(final boolean refresh) {
        // The fields, page included, are read here as the request is built, so changing them
        // afterwards does not affect a request already sent.
        RequestCenter.searchShopGoods(categoryId, "", sortType, couponFilter, page, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (view == null) {
                    return;
                }
                if (refresh) {
                    view.onListRefreshed((ShopListModule) data);
                } else {
                    view.onMoreListLoaded((ShopListModule) data);
                }
                // Runs after the list callback, so the rows have already been delivered when the
                // screen is told the request is over.
                view.onRequestFinished();
            }

            // A failed request delivers no list, only onRequestFinished, and page stays as it was.
            @Override
            public void onFailure(Object error) {
                if (view != null) {
                    view.onRequestFinished();
                }
            }
        });
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getCouponFilter() {
        return couponFilter;
    }

    public void setCouponFilter(String couponFilter) {
        this.couponFilter = couponFilter;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * This value is not sent with the request; it only lets the screen compare the size of a
     * returned page.
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }
}
