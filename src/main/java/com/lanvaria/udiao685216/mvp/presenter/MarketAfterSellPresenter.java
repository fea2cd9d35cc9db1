/*
 * Binds the after-sell view to the shared presenter base without adding any state or requests of
 * its own.
 */
package com.lanvaria.udiao685216.mvp.presenter;

import com.lanvaria.udiao685216.mvp.BaseMvpPresenter;

import unnamed.AfterSellContracts;

public class MarketAfterSellPresenter extends BaseMvpPresenter<AfterSellContracts.AfterSellView> implements AfterSellContracts.AfterSellPresenter {
}
