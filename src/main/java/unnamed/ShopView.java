/*
 * Callbacks through which ShopPresenter hands results to the coupon shop screen. The banner and
 * the categories each arrive on their own, and the goods list is split into a first page and later
 * pages.
 */
package unnamed;

import com.lanvaria.udiao685216.module.ShopBannerMoudle;
import com.lanvaria.udiao685216.module.ShopNavModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.module.shoplist.ShopListModule;

import java.util.List;

/**
 * Coupon shop tab as ShopPresenter sees it.
 */
public interface ShopView {

    void onBannerLoaded(ShopBannerMoudle shopBannerMoudle);

    void onShopNavLoaded(ShopNavModule shopNav);

    void onListRefreshed(ShopListModule result);

    void onMoreListLoaded(ShopListModule result);

    void onListLoaded(List<ShopListContent> rows);

    /** After every list request, whether it succeeded or not. */
    void onRequestFinished();
}
